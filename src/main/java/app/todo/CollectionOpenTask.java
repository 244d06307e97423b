package app.todo;

import com.pelvalin.notefairy.R;
import android.content.Context;

import actions.ActionContext;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.NewTodoCollectionActivity;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;
import com.pelvalin.notefairy.components.RepeatDialog;
import com.lxj.xpopup.XPopup;
import entity.TodoItem;
import org.greenrobot.eventbus.EventBus;
import events.MainActivityReloadEvent;
import model.RepeatTodoItem;
import com.lxj.xpopup.core.PopupInfo;
import ui.TodoUtils;

import java.util.ArrayList;

public final class CollectionOpenTask implements Runnable {

  public CollectionOpenTask(NewTodoCollectionPageFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        {
          NewTodoCollectionActivity activity = (NewTodoCollectionActivity) fragment.getActivity();
          if (activity.fromSource.equals("Widget")) {
            if (activity.pageState != null) {
              ArrayList<TodoItem> todoItems = ui.TodoListUtils.getTodos();
              for (TodoItem todoItem : todoItems) {
                if (activity.pageState.getTodos().contains(todoItem.id)) {
                  todoItem.collectionId = activity.pageState.getId();
                  ((RepeatTodoItem) todoItem).collectionName = activity.pageState.getTitle();
                }
              }
              MyApplication.collections.add(0, activity.pageState);
              ui.TodoListUtils.storeTodos(todoItems);
              ui.TodoListUtils.updateWidgetList();
            }
            // These three calls run even when pageState is null, so the main screen reloads and
            // widgets refresh in both widget cases.
            EventBus.getDefault().post(new MainActivityReloadEvent());
            TodoUtils.refreshWidgets(MyApplication.instance, null);
            TodoUtils.backToMain(activity, null);
          } else {
            TodoUtils.refreshWidgets(MyApplication.instance, null);
            // Sets exitState to 2, then animates the cancel button back to full scale and the
            // content back to zero translation, both over ANIMATION_DURATION.
            activity.exitState = 2;
            activity.cancelButtonAnimator
                .scaleY(1.0F)
                .scaleX(1.0F)
                .setDuration(NewTodoCollectionActivity.ANIMATION_DURATION.shortValue())
                .start();
            activity.contentAnimator
                .translationY(0.0F)
                .setDuration(NewTodoCollectionActivity.ANIMATION_DURATION.shortValue())
                .start();
          }
          return;
        }
      default:
        {
          Context context = fragment.requireContext();
          CollectionPopupTask chooseTodosTask = new CollectionPopupTask(this, 0);
          CollectionPopupTask createTask = new CollectionPopupTask(this, 1);
          // The key passed to RepeatDialog is the same preference that CollectionSaveCallback
          // reads before posting this task.
          RepeatDialog dialog =
              new RepeatDialog(context, "collection_chosen_todo_empty_show");
          dialog.title = context.getString(R.string.little_advise_title);
          dialog.hint = context.getString(R.string.collection_chosen_empty);
          dialog.description = context.getString(R.string.choose_todos);
          dialog.subtitle = context.getString(R.string.confirm_create);
          // The listener receives both popup tasks and the dialog; each task holds this task as
          // owner and reaches the fragment through it.
          dialog.dialogBtnClickListener = new ActionContext(chooseTodosTask, createTask, dialog, 18);
          PopupInfo config = new XPopup.Builder(context).popupInfo;
          config.popupAnimation = 1;
          dialog.popupInfo = config;
          dialog.show();
          return;
        }
    }
  }

  /**
   * 0 finishes creation; any other value shows the empty-selection prompt.
   */
  public final int mode;

  public final NewTodoCollectionPageFragment fragment;
}
