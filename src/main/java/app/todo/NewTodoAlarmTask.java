package app.todo;

import android.content.Context;
import com.pelvalin.notefairy.components.NewTodoPageFragment1;
import app.home.ActionTask;

public final class NewTodoAlarmTask implements Runnable {

  public NewTodoAlarmTask(FinishTodoPresenter owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          NewTodoPageFragment1 fragment = (NewTodoPageFragment1) owner.holder.b;
          NewTodoPageFragment1.refreshTodoList(fragment);
          return;
        }
      default:
        {
          boolean alarmShow =
              ((NewTodoPageFragment1) owner.holder.b)
                  .i()
                  .getSharedPreferences("setting", Context.MODE_PRIVATE)
                  .getBoolean("exact_alarm_dialog_show", true);
          androidx.viewpager2.adapter.b_2 holder = owner.holder;
          if (alarmShow) {
            ((NewTodoPageFragment1) holder.b).prepareAlarmDialog();
            com.bumptech.glide.c_2.F1(
                ((NewTodoPageFragment1) holder.b).i(), new ActionTask(10, this));
          } else {
            NewTodoPageFragment1.refreshTodoList(((NewTodoPageFragment1) holder.b));
          }
          return;
        }
    }
  }

  public final int mode;

  public final FinishTodoPresenter owner;
}
