package app.todo;

import android.content.Context;
import com.pelvalin.notefairy.components.NewTodoPageFragment;
import app.home.ActionTask;

public final class NewTodoAlarmTask implements Runnable {

  public NewTodoAlarmTask(NewTodoSaveStep owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          // holder.fragment is cast on each use, so it must be a NewTodoPageFragment.
          NewTodoPageFragment fragment = (NewTodoPageFragment) owner.holder.fragment;
          NewTodoPageFragment.saveInBackground(fragment);
          return;
        }
      default:
        {
          boolean showAlarmDialog =
              ((NewTodoPageFragment) owner.holder.fragment)
                  .requireContext()
                  .getSharedPreferences("setting", Context.MODE_PRIVATE)
                  .getBoolean("exact_alarm_dialog_show", true);
          newtodo.NewTodoPageCallback holder = owner.holder;
          if (showAlarmDialog) {
            ((NewTodoPageFragment) holder.fragment).hideKeyboard();
            ui.TodoListUtils.showExactAlarmDialog(
                ((NewTodoPageFragment) holder.fragment).requireContext(), new ActionTask(10, this));
          } else {
            NewTodoPageFragment.saveInBackground(((NewTodoPageFragment) holder.fragment));
          }
          return;
        }
    }
  }

  /**
   * 0 saves directly; other values may show the exact-alarm dialog first.
   */
  public final int mode;

  public final NewTodoSaveStep owner;
}
