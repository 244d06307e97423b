package app.todo;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import ui.TodoUtils;
import util.KeyboardUtils;
import android.content.Context;
import android.os.Handler;

public final class CollectionSaveCallback implements Consumer {

  public CollectionSaveCallback(NewTodoCollectionPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object o) {
    // Only length 0 counts as empty, so a title made of spaces passes this check.
    boolean isNameEmpty = fragment.inputField.getText().toString().length() == 0;
    if (isNameEmpty) {
      TodoUtils.showToast(fragment.getString(R.string.create_new_todo_collection_hint));
      return;
    }
    if (!KeyboardUtils.isWithinLimit(fragment.titleCounter)) {
      YoYo.with(Techniques.Shake).duration(300L).playOn(fragment.titleCounter);
      TodoUtils.showToast(fragment.getString(R.string.collection_title_too_long));
      return;
    }

    // with no chosen todos, ask first unless the prompt was turned off
    if (fragment.addTodosButton.getData().isEmpty()
        && fragment.requireContext()
            .getSharedPreferences("setting", Context.MODE_PRIVATE)
            .getBoolean("collection_chosen_todo_empty_show", true)) {
      fragment.hideKeyboard();
      // The prompt task is posted 100 ms later on a Handler bound to the calling thread's looper.
      new Handler()
          .postDelayed(new CollectionOpenTask(fragment, 1), 100L);
    } else {
      fragment.subscribeData();
    }
    // initCollectionDraft runs on both branches, including the one that only schedules the prompt,
    // but not when validation returns early.
    MyApplication.instance.initCollectionDraft();
  }

  public final NewTodoCollectionPageFragment fragment;
}
