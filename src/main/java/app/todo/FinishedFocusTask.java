package app.todo;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.pelvalin.notefairy.NewFinishedTodoActivity;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;

public final class FinishedFocusTask implements Runnable {

  public FinishedFocusTask(NewTodoFinishedPageFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          fragment.contentInput.requestFocus();
          // The guard covers only the keyboard request; requestFocus above has already run.
          if (fragment.getActivity() != null) {
            InputMethodManager imm =
                (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment.contentInput, InputMethodManager.SHOW_IMPLICIT);
          }
          return;
        }
      // No null check here, unlike mode 0, so the fragment must still be attached to its activity.
      default:
        ((NewFinishedTodoActivity) fragment.getActivity()).finishWithAnimation();
        return;
    }
  }

  public final int mode;

  public final NewTodoFinishedPageFragment fragment;
}
