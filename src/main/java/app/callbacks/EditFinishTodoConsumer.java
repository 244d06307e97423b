package app.callbacks;

import com.pelvalin.notefairy.EditFinishTodoActivity;
import com.pelvalin.notefairy.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.registry.HandlerRegistry;
import callbacks.Consumer2;
import observers.ConsumerObserver;
import rx.CallableObservable;
import schedulers.MainThread;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class EditFinishTodoConsumer implements Consumer2 {
    public final EditFinishTodoActivity activity;

    public EditFinishTodoConsumer(EditFinishTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object __unused) {
        EditFinishTodoActivity activity = this.activity;
        if (KeyboardUtils.isEmpty(activity.binding.contentEdit)) {
            TodoUtils.showToast(activity.getString(R.string.go_to_title));
        } else if (!KeyboardUtils.hasContent(activity.binding.titleEdit)) {
            YoYo.with(Techniques.Shake).
                    duration(300).
                    playOn(activity.binding.titleEdit);
        } else {
            new CallableObservable(1, new FinishTodoCallback(activity, 0))
                    .T(HandlerRegistry.secondaryHandler)
                    .E(MainThread.scheduler())
                    .Q(new ConsumerObserver(new FinishTodoCallback(activity, 5),
                            new FinishTodoCallback(activity, 6),
                            new FinishTodoCallback(activity, 7)));
        }
    }
}
