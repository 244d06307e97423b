package app.callbacks;

import android.os.Handler;

import com.pelvalin.notefairy.MyApplication;

import common.TodoUtils;
import app.todo.dao.TodoDao2;
import emitter.Emitter;
import utils.KeyboardUtils;

public final class SyncTask implements callbacks.Consumer2, async.LoadTask {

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
    public final void load(Emitter emitter) {
        try {
            TodoDao2 dao = MyApplication.instance.database.todoDao();
            dao.updateRemark(this.owner.presenter.activity.todo.id, this.owner.presenter.activity.todo.remark, this.owner.presenter.activity.todo.content);
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
    }
}
