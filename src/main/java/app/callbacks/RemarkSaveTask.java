package app.callbacks;

import android.os.Handler;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;

import ui.TodoUtils;
import app.todo.dao.TodoFinishedDao;
import io.reactivex.rxjava3.core.ObservableEmitter;
import util.KeyboardUtils;

public final class RemarkSaveTask implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.core.ObservableOnSubscribe {

    public final int mode;
    public final RemarkSaveListener owner;

    public RemarkSaveTask(RemarkSaveListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }


    @Override
    public final void accept(Object obj) {

        switch (mode) {
            case 0:
                KeyboardUtils.hideKeyboard(owner.endListener.activity);
                // The keyboard goes down first, and 200 ms later screen task 26 runs with this
                // task as payload.
                new Handler().postDelayed(new tasks.ScreenTask(26, this), 200L);
                return;
            default:
                // Any non-zero mode expects obj to be the Throwable.
                Throwable e = (Throwable) obj;
                TodoUtils.showToast(owner.endListener.activity.getString(R.string.save_fail));
                e.printStackTrace();
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            TodoFinishedDao dao = MyApplication.instance.database.todoFinishedDao();
            dao.updateRemark(this.owner.endListener.activity.finishedTodo.id, this.owner.endListener.activity.finishedTodo.remark, this.owner.endListener.activity.finishedTodo.completeTime);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
    }
}
