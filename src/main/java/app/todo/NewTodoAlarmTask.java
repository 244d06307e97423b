package app.todo;

import com.pelvalin.notefairy.components.NewTodoPageFragment;
import app.home.ActionTask;

public final class NewTodoAlarmTask implements Runnable {

  public NewTodoAlarmTask(FinishTodoPresenter owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    FinishTodoPresenter owner = this.owner;
    switch (mode) {
      case 0:
        {
          NewTodoPageFragment fragment = (NewTodoPageFragment) owner.holder.b;
          NewTodoPageFragment.saveInBackground(fragment);
          return;
        }
      default:
        {
          boolean alarmShow =
              ((NewTodoPageFragment) owner.holder.b)
                  .i()
                  .getSharedPreferences("setting", 0)
                  .getBoolean("exact_alarm_dialog_show", true);
          androidx.viewpager2.adapter.b_2 holder = owner.holder;
          if (alarmShow) {
            ((NewTodoPageFragment) holder.b).hideKeyboard();
            com.bumptech.glide.c_2.F1(
                ((NewTodoPageFragment) holder.b).i(), new ActionTask(10, this));
          } else {
            NewTodoPageFragment.saveInBackground(((NewTodoPageFragment) holder.b));
          }
          return;
        }
    }
  }

  public final int mode;

  public final FinishTodoPresenter owner;
}
