package app.todo;

import android.os.Handler;

import app.home.ActionTask;
import app.tasks.TaskRunnable;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import emitter.Emitter;
import entity.TaskEntity;
import loader.LoadTask;
import model.ActionEvent;
import callbacks.ActionListener;
import callbacks.Consumer2;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class FinishedTodoCallback implements Consumer2, ActionListener, LoadTask {

  public FinishedTodoCallback(NewTodoFinishedPageFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void load(Emitter emitter) {
    try {
      MyApplication.instance.database.execute(
          new TaskRunnable(
              this,
              emitter,
              26));
    } catch (Exception e) {
      emitter.onError(e);
    }
    emitter.onComplete();
  }

  @Override
  public final void run() {
    KeyboardUtils.hideKeyboard(fragment.g());
    new Handler().postDelayed(new ActionTask(8, this), 50L);
  }

  @Override
  public final void accept(Object value) {
    switch (this.mode) {
      case 3:
        ActionEvent event = (ActionEvent) value;
        KeyboardUtils.hideKeyboard(fragment.g());
        new Handler().postDelayed(new ActionTask(9, this), 50L);
        return;
      default:
        TaskEntity taskEntity = (TaskEntity) value;
        return;
      case 0:
        break;
    }
    // mode 0 receives the failure
    ((Throwable) value).printStackTrace();
    TodoUtils.showToast(fragment.o(2131886470));
  }

  public final int mode;

  public final NewTodoFinishedPageFragment fragment;
}
