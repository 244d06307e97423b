package app.todo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.NewTodoActivity;
import com.pelvalin.notefairy.components.NewTodoPageFragment;
import com.umeng.analytics.MobclickAgent;
import app.tasks.TaskRunnable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import entity.TodoItem;
import entity.CollectionEntity;
import model.RepeatTodoItem;
import kotlin.Unit;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import ui.TodoUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class NewTodoSaveCallback implements Consumer, Action, ObservableOnSubscribe {

  public NewTodoSaveCallback(NewTodoPageFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object o) {
    NewTodoPageFragment fragment = this.fragment;
    switch (mode) {
      case 0:
        {
          ((NewTodoActivity) fragment.getActivity()).contentAnimator.cancel();
          ((NewTodoActivity) fragment.getActivity()).cancelButtonAnimator.cancel();
          // The keyboard is hidden through the focused view's window token, so nothing is hidden
          // when no view has focus.
          View view = fragment.getActivity().getCurrentFocus();
          if (view != null) {
            InputMethodManager imm =
                (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
          }
          fragment.onSaveClick();
          fragment.closePageAnimation();
          return;
        }
      case 1:
        {
          TodoItem todoItem = (TodoItem) o;
          NewTodoActivity activity = (NewTodoActivity) fragment.getActivity();
          if (NewTodoActivity.fromSource.equals("Widget")) {
            // Linear scan of collections by id; the first match supplies collectionName and stops
            // the loop, and with no match the name is left unchanged.
            for (CollectionEntity entity : MyApplication.collections) {
              if (entity.getId() == todoItem.collectionId) {
                ((RepeatTodoItem) todoItem).collectionName = entity.getTitle();
                break;
              }
            }
            ArrayList<TodoItem> todoItems = ui.TodoListUtils.getTodos();
            todoItems.add(todoItem);
            ui.TodoListUtils.storeTodos(todoItems);
            ui.TodoListUtils.updateWidgetList();
            TodoUtils.refreshWidgets(MyApplication.instance, null);
          } else {
            fragment.savedTodos.add(todoItem);
          }

          long alarmTime = todoItem.notifyTime;
          HashMap<String, Object> eventParams = fragment.eventParams;
          if (alarmTime != 0L) {
            TodoUtils.setAlarm(fragment.requireContext(), alarmTime, todoItem.mesId, "setAlarmNotify");
            eventParams.put("addNotificationTime", "addNotificationTime");
          }
          long deadlineTime = todoItem.deadLineTime;
          if (deadlineTime != 0L) {
            TodoUtils.setAlarm(fragment.requireContext(), deadlineTime, todoItem.mesId, "setAlarmDeadline");
            eventParams.put("adDeadlineTime", "adDeadlineTime");
          }
          if (todoItem.catalog != 0) {
            eventParams.put("addCatalog", "addCatalog");
          }
          if (todoItem.collectionId != 0L) {
            eventParams.put("addCollection", "addCollection");
          }
          if (eventParams.isEmpty()) {
            eventParams.put("addNothing", "addNothing");
          }
          // taskType 0 is logged as single, and any other value as repeat.
          eventParams.put("addTaskType", todoItem.taskType == 0 ? "addTaskTypeSingle" : "addTaskTypeRepeat");
          MobclickAgent.onEventObject(fragment.getActivity(), "addNewTodo", eventParams);
          return;
        }
      // Any mode other than 0 and 1 treats the value as a Throwable.
      default:
        ((Throwable) o).printStackTrace();
        TodoUtils.showToast("保存失败");
        return;
    }
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    // There is no try here: an exception from the transaction leaves subscribe, Observable.create
    // delivers it as onError, and onComplete is skipped.
    MyApplication.instance.database.runInTransaction(
        new TaskRunnable(this, emitter, 27));
    emitter.onComplete();
  }

  @Override
  public final void run() {
    fragment.closePage();
  }

  public final int mode;

  public final NewTodoPageFragment fragment;
}
