package app.todo;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import kotlin.Unit;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import ui.TodoUtils;
import util.KeyboardUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class FinishedSaveCallback implements Consumer {

  public FinishedSaveCallback(NewTodoFinishedPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object o) {
    if (KeyboardUtils.isEmpty(fragment.contentInput)) {
      TodoUtils.showToast(fragment.getString(R.string.new_todo_edit_hint));
      return;
    }
    if (!KeyboardUtils.isWithinLimit(fragment.titleCounter)) {
      YoYo.with(Techniques.Shake).duration(300L).playOn(fragment.titleCounter);
      return;
    }

    // The work callback's subscribe wraps the database transaction and does not read its mode.
    FinishedTodoCallback saveTask = new FinishedTodoCallback(this.fragment, 2);
    Observable observable =
        Observable.create(saveTask)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    // Mode 4 falls into accept's default branch, so emitted items do nothing; mode 0 prints the
    // error and shows a toast; the completion callback's run does not check mode.
    FinishedTodoCallback onNextCallback = new FinishedTodoCallback(this.fragment, 4);
    FinishedTodoCallback onErrorCallback = new FinishedTodoCallback(this.fragment, 0);
    FinishedTodoCallback onCompleteCallback = new FinishedTodoCallback(this.fragment, 1);
    observable.subscribe(onNextCallback, onErrorCallback, onCompleteCallback);
  }

  public final NewTodoFinishedPageFragment fragment;
}
