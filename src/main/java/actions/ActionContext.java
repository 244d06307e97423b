package actions;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ListItemAttachPopView;

import java.util.ArrayList;

import app.list.ActionRunnable;
import app.list.AlarmCancelTask;
import app.list.CollectionDeleteHandler;
import app.list.DeleteCallback;
import app.list.DeleteTodoHandler;
import app.list.FinishedTodoSearchAdapter;
import app.list.FinishedTodoViewHolder;
import app.list.NoteItemHolder;
import app.list.RepeatTodoAdapter;
import app.list.TodoActionRunnable;
import app.list.SearchResultActionRunnable;
import app.list.TodayTodoAdapter;
import app.list.TodoViewHolder;
import dialog.DialogBtnClickListener;
import entity.TodoItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Row actions of the to-do lists: by {@code kind} it is the long-press handler of a row
 * (13 later list, 15 today list, 17 finished-to-do search) that opens the row's menu, or the
 * confirm listener of a delete dialog (11 calendar/trace, 12 later list, 14 today list,
 * 16 search) that runs the delete in the background, or (18) a dialog listener running one of
 * two tasks (confirm the second, cancel the first).
 */
public class ActionContext implements Consumer, DialogBtnClickListener {
    /**
     * Picks the branch in accept and onConfirm; the class comment lists which kinds go where.
     */
    public final int kind;
    /** The adapter, or the runnable that opened the dialog (for 18 the first task). */
    public final Object owner;
    /** The row's item, or the dialog (for 18 the second task). */
    public final Object item;
    /** The row's view holder, or the item to delete (for 18 the dialog). */
    public final Object target;

    public ActionContext(Object owner, Object item, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.target = target;
    }

    /** A row was long-pressed: show its menu. */
    @Override
    public final void accept(Object unit) {
        // Only the long-press kinds (13, 15, 17) reach accept, so target is always a view holder
        // here.
        RecyclerView.ViewHolder row = (RecyclerView.ViewHolder) target;
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Runnable> actions = new ArrayList<>();
        switch (kind) {
            case 13: {
                RepeatTodoAdapter adapter = (RepeatTodoAdapter) owner;
                names.add(adapter.context.getString(R.string.set_today_active));
                actions.add(new TodoActionRunnable(this, 0));
                names.add(adapter.context.getString(R.string.delete_todo));
                actions.add(new TodoActionRunnable(this, 1));
                // For 13 and 15 the popup anchors to the whole row; the search list anchors it to
                // the attach icon instead.
                adapter.popupBuilder.popupInfo.atView = row.itemView;
                adapter.attachPopView = menu(adapter.context, names, actions, ((NoteItemHolder) row).selectionView);
                // The new popup takes the builder's popupInfo so the atView anchor set above
                // applies to it.
                adapter.attachPopView.popupInfo = adapter.popupBuilder.popupInfo;
                adapter.popupView = adapter.attachPopView;
                adapter.popupView.show();
                return;
            }
            case 15: {
                TodayTodoAdapter adapter = (TodayTodoAdapter) owner;
                // Skip-today is offered only for repeating to-dos (taskType not 0). Delete keeps
                // action index 1 either way, so the runnable index does not follow the menu
                // position.
                if (((TodoItem) item).taskType != 0) {
                    names.add(adapter.context.getString(R.string.skip_today));
                    actions.add(new ActionRunnable(this, 0));
                }
                names.add(adapter.context.getString(R.string.delete_todo));
                actions.add(new ActionRunnable(this, 1));
                adapter.popupBuilder.popupInfo.atView = row.itemView;
                adapter.attachPopView = menu(adapter.context, names, actions, ((TodoViewHolder) row).accessoryIcon);
                adapter.attachPopView.popupInfo = adapter.popupBuilder.popupInfo;
                adapter.popupView = adapter.attachPopView;
                adapter.popupView.show();
                return;
            }
            // Every kind other than 13 and 15 is treated as the finished-to-do search list.
            default: {
                FinishedTodoSearchAdapter adapter = (FinishedTodoSearchAdapter) owner;
                names.add(adapter.context.getString(R.string.edit_record));
                actions.add(new SearchResultActionRunnable(this, 0));
                names.add(adapter.context.getString(R.string.copy_to_clipboard));
                actions.add(new SearchResultActionRunnable(this, 1));
                names.add(adapter.context.getString(R.string.delete_record));
                actions.add(new SearchResultActionRunnable(this, 2));
                FinishedTodoViewHolder holder = (FinishedTodoViewHolder) row;
                adapter.popupBuilder.popupInfo.atView = holder.attachIcon;
                adapter.attachPopView = menu(adapter.context, names, actions, holder.attachIcon);
                adapter.attachPopView.popupInfo = adapter.popupBuilder.popupInfo;
                adapter.popupView = adapter.attachPopView;
                adapter.popupView.show();
            }
        }
    }

    /** A row menu listing {@code names}, running the action of the picked one; {@code itemBg} shows the row as selected. */
    public static ListItemAttachPopView menu(Context context, ArrayList<String> names, ArrayList<Runnable> actions, android.widget.ImageView itemBg) {
        ListItemAttachPopView view = new ListItemAttachPopView(context, names, true);
        // Marks the row's image selected before the popup shows; the popup gets the same view
        // through setItemBg.
        itemBg.setSelected(true);
        view.setRunnableData(actions);
        view.setItemBg(itemBg);
        return view;
    }

    /** The dialog's confirm button. */
    @Override
    public final void onConfirm() {
        switch (kind) {
            case 11:
                // Argument order is work, onNext, onError, onComplete, so handler 2 deletes, 0
                // takes the result, 1 the error and 3 the completion. All four delete kinds use
                // this numbering.
                background(new CollectionDeleteHandler(this, 2), new CollectionDeleteHandler(this, 0), new CollectionDeleteHandler(this, 1), new CollectionDeleteHandler(this, 3));
                return;
            case 12:
                background(new AlarmCancelTask(this, 2), new AlarmCancelTask(this, 0), new AlarmCancelTask(this, 1), new AlarmCancelTask(this, 3));
                return;
            case 14:
                background(new DeleteCallback(this, 2), new DeleteCallback(this, 0), new DeleteCallback(this, 1), new DeleteCallback(this, 3));
                return;
            case 16:
                background(new DeleteTodoHandler(this, 2), new DeleteTodoHandler(this, 0), new DeleteTodoHandler(this, 1), new DeleteTodoHandler(this, 3));
                return;
            default:
                ((Runnable) item).run();
        }
    }

    /** The dialog's cancel button. */
    @Override
    public final void onCancel() {
        // Only kind 18 runs a task on cancel; the delete dialogs just close.
        if (kind == 18) ((Runnable) owner).run();
    }

    /** Runs {@code work} on a background thread; its result goes to {@code onNext}, {@code onError}, {@code onComplete} on the main thread. */
    public static void background(ObservableOnSubscribe work, Consumer onNext, Consumer onError, Action onComplete) {
        // The work runs on the io scheduler, off the main thread; the three callbacks run on the
        // main thread, so they may touch views.
        Observable.create(work).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError, onComplete);
    }
}
