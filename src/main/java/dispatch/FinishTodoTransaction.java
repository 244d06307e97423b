package dispatch;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;

import app.callbacks.FinishTodoHandler;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * The finish screen's database work, run in one transaction (runInTransaction).
 * 6: a to-do is finished (FinishTodoHandler, which set the record's completeTime): its record goes into
 * TodoFinishedEntity, and the to-do is stored with its new state (single: done; repeating: its next date).
 * The emitter then gets the stored to-do. A failure rolls the transaction back and reaches the emitter
 * as an error (Observable.create passes what subscribe throws on).
 */
public final class FinishTodoTransaction implements Runnable {
    public final FinishTodoHandler owner;
    public final int kind;
    public final ObservableEmitter emitter;

    public FinishTodoTransaction(FinishTodoHandler owner, int kind, ObservableEmitter emitter) {
        this.owner = owner;
        this.kind = kind;
        this.emitter = emitter;
    }

    @Override
    public void run() {
        FinishTodoActivity activity = owner.activity;
        // Both rows get the finish time as updateTime, so the finished record and the stored to-do
        // agree.
        activity.finishedTodo.updateTime = activity.finishedTodo.completeTime;
        activity.todoSnapshot.updateTime = activity.finishedTodo.completeTime;
        // Both writes run inside the one transaction. If the update throws, this insert is rolled
        // back as well.
        MyApplication.instance.database.todoFinishedDao().insert(activity.finishedTodo);
        MyApplication.instance.database.todoDao().updateTodo(activity.todoSnapshot);
        // The to-do is emitted only after both writes have succeeded.
        emitter.onNext(activity.todoSnapshot);
        emitter.onComplete();
    }
}
