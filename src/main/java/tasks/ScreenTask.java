package tasks;

import com.pelvalin.notefairy.CalendarActivity;
import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;

import app.callbacks.EditTodoCallback;
import app.callbacks.FinishTodoAnimationEndListener;
import app.callbacks.EditFinishTodoCallback;
import app.callbacks.ScheduleRunnable;
import app.callbacks.RemarkSaveTask;
import app.callbacks.TaskDispatcher;
import app.home.CollectionDetailFragment;
import app.home.TodoListCallbacks;
import app.list.RepeatTodoAdapter;
import entity.CollectionEntity;
import entity.TodoItem;

/**
 * Steps of the app's screens (posted with a delay, or run in a database transaction), chosen by id;
 * target is the object the step works on.
 */
public class ScreenTask implements Runnable {
    public final int id;
    public final Object target;

    public ScreenTask(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 13: {
                // the later list lost its last to-do: its header row (already out of the items) goes
                ((RepeatTodoAdapter) target).headerAdapter.notifyItemRemoved(0);
                return;
            }
            case 14: {
                // a day lost its last finished to-do: redraw the day list
                ((CalendarActivity) target).adapter.notifyDataSetChanged();
                return;
            }
            case 17: {
                // edit a finished to-do: take the page's title, catalog, collection and remark, and write it
                com.pelvalin.notefairy.EditFinishTodoActivity page = ((EditFinishTodoCallback) target).activity;
                model.FinishedTodo todo = page.finishedTodo;
                // Line breaks become spaces, so the title stays on one line.
                todo.title = page.binding.titleText.getText().toString().replaceAll("\\r|\\n", " ");
                todo.catalog = ui.TodoListUtils.catalogCode(MyApplication.instance, page.binding.catalogButton.getData());
                // The collection name is rewritten only when the collection changes; collection 0
                // means no collection and gets an empty name.
                if (todo.collectionId != page.binding.collectionButton.getData()) {
                    todo.collectionId = page.binding.collectionButton.getData();
                    todo.collectionName = todo.collectionId == 0 ? "" : page.binding.collectionButton.getCollectionTitle();
                }
                todo.remark = page.binding.remarkButton.getData();
                // Set after every field, so the stored time follows the edit.
                todo.updateTime = System.currentTimeMillis();
                MyApplication.instance.database.todoFinishedDao().update(todo);
                return;
            }
            case 20: {
                // the edited to-do is saved and the keyboard is down: close the page
                ((EditTodoCallback) target).activity.finishAfterTransition();
                return;
            }
            case 21: {
                // edit a to-do: write it, and move it between collections if its collection changed
                EditTodoActivity activity = ((EditTodoCallback) target).activity;
                TodoItem todo = applyEdits(activity);
                MyApplication.instance.database.todoDao().updateTodo(todo);
                if (activity.collectionId != todo.collectionId) {
                    for (CollectionEntity collection : MyApplication.collections) {
                        if (collection.getId() == activity.collectionId) {
                            // The id is boxed, so it is removed as a value and not read as an
                            // index.
                            collection.getTodos().remove(Long.valueOf(todo.id));
                            MyApplication.instance.database.collectionDao().saveCollection(collection);
                        } else if (collection.getId() == todo.collectionId) {
                            // One pass writes both the old and the new collection; collections
                            // that are not involved are not saved.
                            collection.getTodos().add(todo.id);
                            MyApplication.instance.database.collectionDao().saveCollection(collection);
                        }
                    }
                }
                return;
            }
            case 23: {
                // the exact-alarm prompt was passed: save the edited to-do
                EditTodoActivity.subscribeToFields(((ScheduleRunnable) target).owner.activity);
                return;
            }
            case 24: {
                // back from the edit page once the keyboard is down
                ((EditTodoCallback) target).activity.onBackPressed();
                return;
            }
            case 25: {
                // the remark was dismissed: the to-do is finished without one
                TaskDispatcher dispatcher = (TaskDispatcher) target;
                FinishTodoActivity.finishWithResult(((FinishTodoAnimationEndListener) dispatcher.payload).activity);
                return;
            }
            case 26: {
                // the remark is saved: the to-do is finished with it
                FinishTodoActivity.finishWithResult(((RemarkSaveTask) target).owner.endListener.activity);
                return;
            }
            case 27: {
                // the collection's trace lost its last finished to-do: show it empty
                ((CollectionDetailFragment) target).populateList();
                return;
            }
            case 28: {
                // a to-do left the collection page: if the collection has none left, offer to file it
                ((TodoListCallbacks) target).fragment.receiveHomeCollectionListMes(null);
                return;
            }
            default:
                // Unknown ids fail loudly instead of doing nothing.
                throw new IllegalArgumentException("ScreenTask id " + id);
        }
    }

    /**
     * The edit page's fields (title, reminder, deadline, catalog, repeat rule, collection) go into its to-do
     * before it is written; its alarms follow the new times (a to-do that gets its first time gets an alarm id).
     */
    public static TodoItem applyEdits(EditTodoActivity activity) {
        TodoItem todo = activity.todo;
        app.databinding.TodoEditBinding binding = activity.binding;
        // The old alarms are cancelled while mesId and the times are still the old ones;
        // afterwards they could no longer be found.
        ui.TodoUtils.cancelAlarm(activity, todo.mesId, "setAlarmNotify");
        ui.TodoUtils.cancelAlarm(activity, todo.mesId, "setAlarmDeadline");
        todo.title = binding.titleInput.getText().toString().replaceAll("\\r|\\n", " ");
        todo.notifyTime = binding.notifyButton.getData();
        todo.deadLineTime = binding.deadlineButton.getData();
        todo.catalog = ui.TodoListUtils.catalogCode(activity, binding.catalogButton.getData());
        todo.taskType = binding.taskTypeButton.getTaskType();
        todo.data = binding.taskTypeButton.getTaskTypeData();
        todo.collectionId = binding.collectionButton.getData();
        todo.updateTime = java.time.Instant.now().toEpochMilli();
        // A to-do with neither a reminder nor a deadline holds mesId -1.
        if (todo.notifyTime == 0L && todo.deadLineTime == 0L) {
            todo.mesId = -1;
        } else if (todo.mesId == -1) {
            // A first time gets a random id in [0, Integer.MAX_VALUE), so it can never be -1.
            todo.mesId = new java.util.Random().nextInt(Integer.MAX_VALUE);
        }
        if (todo.taskType != 0) {
            // Repeating to-dos are moved on from the start of today, in local time.
            java.time.ZonedDateTime today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault());
            // The returned to-do replaces the activity's one, so the page and the write below use
            // the same object.
            todo = activity.todo = ui.TodoUtils.advanceRepeatingTodo(today, todo, true);
        }
        // Alarms are set only for times still in the future. A past time keeps its value but gets
        // no alarm.
        if (todo.notifyTime > System.currentTimeMillis()) ui.TodoUtils.setAlarm(activity, todo.notifyTime, todo.mesId, "setAlarmNotify");
        if (todo.deadLineTime > System.currentTimeMillis()) ui.TodoUtils.setAlarm(activity, todo.deadLineTime, todo.mesId, "setAlarmDeadline");
        return todo;
    }
}
