package app.callbacks;

import android.os.Handler;

import com.pelvalin.notefairy.MyApplication;

import common.TodoUtils;
import app.todo.dao.TodoFinishedDao;
import io.reactivex.rxjava3.core.ObservableEmitter;
import utils.KeyboardUtils;

public final class SyncTask implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.core.ObservableOnSubscribe {

    public final int mode;
    public final RemarkSaveListener owner;

    public SyncTask(RemarkSaveListener remarkSaveListener, int mode) {
        this.mode = mode;
        this.owner = remarkSaveListener;
    }


    @Override
    public final void accept(Object obj) {
        int mode2 = this.mode;
        RemarkSaveListener remarkSaveListener = this.owner;

        switch (mode2) {
            case 0:
                KeyboardUtils.hideKeyboard(remarkSaveListener.presenter.activity);
                new Handler().postDelayed(new androidx.activity.f_2(26, this), 200L);
                return;
            default:
                Throwable e = (Throwable) obj;
                TodoUtils.showToast(remarkSaveListener.presenter.activity.getString(2131886470));
                e.printStackTrace();
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            TodoFinishedDao dao = MyApplication.instance.database.todoFinishedDao();
            dao.updateRemark(this.owner.presenter.activity.finishedTodo.id, this.owner.presenter.activity.finishedTodo.remark, this.owner.presenter.activity.finishedTodo.completeTime);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
    }
}
