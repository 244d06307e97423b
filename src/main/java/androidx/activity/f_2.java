package androidx.activity;

import com.pelvalin.notefairy.CalendarActivity;
import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;

import app.callbacks.EditTodoCallback;
import app.callbacks.FinishTodoAnimationEndListener;
import app.callbacks.FinishTodoCallback;
import app.callbacks.ScheduleRunnable;
import app.callbacks.SyncTask;
import app.callbacks.TaskDispatcher;
import app.home.CollectionDetailFragment;
import app.home.TodoListCallbacks;
import app.list.RepeatTodoAdapter;
import entity.CollectionEntity;
import entity.TodoItem;

/**
 * R8 lambda group of the app's Runnables (posted with a delay, or run in a database transaction),
 * chosen by id; target is the object the lambda captured.
 */
public class f_2 implements Runnable {
    public final int id;
    public final Object target;

    public f_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 13: {
                // the later list lost its last to-do: its header row (already out of the items) goes
                ((RepeatTodoAdapter) target).parentAdapter.notifyItemRemoved(0);
                return;
            }
            case 14: {
                // a day lost its last finished to-do: redraw the day list
                ((CalendarActivity) target).adapter.notifyDataSetChanged();
                return;
            }
            case 17: {
                // edit a finished to-do: write it
                MyApplication.instance.database.todoFinishedDao().update(((FinishTodoCallback) target).activity.finishedTodo);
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
                TodoItem todo = activity.todo;
                MyApplication.instance.database.todoDao().update(todo);
                if (activity.collectionId != todo.collectionId) {
                    for (CollectionEntity collection : MyApplication.widgetList) {
                        if (collection.getId() == activity.collectionId) {
                            collection.getTodoIds().remove(Long.valueOf(todo.id));
                            MyApplication.instance.database.collectionDao().update(collection);
                        } else if (collection.getId() == todo.collectionId) {
                            collection.getTodoIds().add(todo.id);
                            MyApplication.instance.database.collectionDao().update(collection);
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
                FinishTodoActivity.finishWithResult(((SyncTask) target).owner.presenter.activity);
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
                throw new IllegalArgumentException("f_2 id " + id);
        }
    }
}
