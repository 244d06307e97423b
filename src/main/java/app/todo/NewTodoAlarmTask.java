package app.todo;

import com.pelvalin.notefairy.components.NewTodoPageFragment1;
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
          NewTodoPageFragment1 fragment = (NewTodoPageFragment1) owner.holder.fragment;
          NewTodoPageFragment1.refreshTodoList(fragment);
          return;
        }
      default:
        {
          boolean alarmShow =
              ((NewTodoPageFragment1) owner.holder.fragment)
                  .requireContext()
                  .getSharedPreferences("setting", 0)
                  .getBoolean("exact_alarm_dialog_show", true);
          newtodo.NewTodoPageCallback holder = owner.holder;
          if (alarmShow) {
            ((NewTodoPageFragment1) holder.fragment).prepareAlarmDialog();
            ui.TodoListUtils.showExactAlarmDialog(
                ((NewTodoPageFragment1) holder.fragment).requireContext(), new ActionTask(10, this));
          } else {
            NewTodoPageFragment1.refreshTodoList(((NewTodoPageFragment1) holder.fragment));
          }
          return;
        }
    }
  }

  public final int mode;

  public final FinishTodoPresenter owner;
}
