package app.todo;

import com.pelvalin.notefairy.R;
import android.os.Handler;

import app.home.ActionTask;
import app.tasks.TaskRunnable;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import io.reactivex.rxjava3.core.ObservableEmitter;
import model.FinishedTodo;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import kotlin.Unit;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class FinishedTodoCallback implements Consumer, Action, ObservableOnSubscribe {

  public FinishedTodoCallback(NewTodoFinishedPageFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    try {
      // TaskRunnable receives this callback, the emitter and 26; an exception escaping the
      // transaction is caught below.
      MyApplication.instance.database.runInTransaction(
          new TaskRunnable(
              this,
              emitter,
              26));
    } catch (Exception e) {
      emitter.onError(e);
    }
    // This runs after the catch too, but once onError has fired the emitter drops onComplete, so
    // the completion action runs only on success.
    emitter.onComplete();
  }

  @Override
  public final void run() {
    KeyboardUtils.hideKeyboard(fragment.getActivity());
    // The ActionTask is posted 50 ms after the keyboard is hidden, on a Handler for the current
    // looper.
    new Handler().postDelayed(new ActionTask(8, this), 50L);
  }

  @Override
  public final void accept(Object value) {
    switch (this.mode) {
      case 3:
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        new Handler().postDelayed(new ActionTask(9, this), 50L);
        return;
      default:
        return;
      // case 0 breaks out of the switch into the failure handling below; every other mode returns
      // inside it.
      case 0:
        break;
    }
    // mode 0 receives the failure
    ((Throwable) value).printStackTrace();
    TodoUtils.showToast(fragment.getString(R.string.save_fail));
  }

  public final int mode;

  public final NewTodoFinishedPageFragment fragment;
}
