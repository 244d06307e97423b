package app.todo;

import android.view.View;
import android.view.ViewStub;

import app.callbacks.InfoCardInflateListener;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CreatePageBaseButton;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class FinishedButtonCallback implements Consumer {

  public FinishedButtonCallback(NewTodoFinishedPageFragment fragment, View view, int mode) {
    this.mode = mode;
    this.fragment = fragment;
    this.view = view;
  }

  /**
   * Every branch follows the same order; each stub is looked up in the view given to the
   * constructor, so that view must contain the stub for its mode.
   */
  public final void updateButton() {
    switch (mode) {
      case 1:
        if (ui.ClickGuard.allowClick()) {
          fragment.hideKeyboard();
          NewTodoFinishedPageFragment.performStepAction(fragment);
          CreatePageBaseButton button = fragment.collectionButton;

          // stub not inflated yet
          if (fragment.collectionInfoCard == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.secondaryStub);
            // A null card means the stub was never inflated; the listener receives this callback,
            // the button and 8, and the step switch below runs only once the card exists.
            viewStub.setOnInflateListener(new InfoCardInflateListener(this, button, 8));
            viewStub.inflate();
          } else {
            // Steps are compared by the button's style; the old step is reset before the new one
            // is shown, so a tap on the current step changes only the selected state.
            if (fragment.currentStep != button.style) {
              fragment.resetStep(fragment.currentStep);
              NewTodoFinishedPageFragment.showStep(fragment, button.style);
            }
          }
          // Selected state is applied on both the inflate path and the switch path.
          button.applySelectedState();
        }
        return;
      default:
        if (ui.ClickGuard.allowClick()) {
          fragment.hideKeyboard();
          NewTodoFinishedPageFragment.performStepAction(fragment);
          CreatePageBaseButton button = fragment.remarkButton;

          // stub not inflated yet
          if (fragment.remarkInfoCard == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.tertiaryStub);
            viewStub.setOnInflateListener(new InfoCardInflateListener(this, button, 9));
            viewStub.inflate();
          } else {
            if (fragment.currentStep != button.style) {
              fragment.resetStep(fragment.currentStep);
              NewTodoFinishedPageFragment.showStep(fragment, button.style);
            }
          }
          button.applySelectedState();
        }
        return;
      // case 0 placed after default still matches mode 0; default only catches values other than 0
      // and 1.
      case 0:
        if (ui.ClickGuard.allowClick()) {
          fragment.hideKeyboard();
          NewTodoFinishedPageFragment.performStepAction(fragment);
          CreatePageBaseButton button = fragment.catalogButton;

          // stub not inflated yet
          if (fragment.catalogComponent == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.primaryStub);
            viewStub.setOnInflateListener(new InfoCardInflateListener(this, button, 7));
            viewStub.inflate();
          } else {
            if (fragment.currentStep != button.style) {
              fragment.resetStep(fragment.currentStep);
              NewTodoFinishedPageFragment.showStep(fragment, button.style);
            }
          }
          button.applySelectedState();
        }
        return;
    }
  }

  @Override
  public final void accept(Object value) {
    // All three cases call updateButton, which does its own switch on mode.
    switch (mode) {
      case 0:
        {
          updateButton();
          return;
        }
      case 1:
        {
          updateButton();
          return;
        }
      default:
        {
          updateButton();
          return;
        }
    }
  }

  public final int mode;

  public final NewTodoFinishedPageFragment fragment;

  /**
   * Root view searched for the stubs; a ViewStub can be inflated only once, which is why the card
   * fields are checked before inflating.
   */
  public final View view;
}
