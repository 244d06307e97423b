package app.callbacks;

import com.pelvalin.notefairy.EditFinishTodoActivity;
import com.pelvalin.notefairy.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class EditFinishTodoConsumer implements Consumer {
    public final EditFinishTodoActivity activity;

    public EditFinishTodoConsumer(EditFinishTodoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object ignored) {
        // An empty title only shows a toast, and nothing else runs.
        if (KeyboardUtils.isEmpty(activity.binding.titleText)) {
            TodoUtils.showToast(activity.getString(R.string.go_to_title));
        } else if (!KeyboardUtils.isWithinLimit(activity.binding.titleCounter)) {
            YoYo.with(Techniques.Shake).
                    duration(300).
                    playOn(activity.binding.titleCounter);
        } else {
            // LambdaObserver takes next, error, complete and subscribe handlers in that order, so
            // mode 5 receives each item, mode 6 the error and mode 7 completion.
            Observable.create(new EditFinishTodoCallback(activity, 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LambdaObserver(new EditFinishTodoCallback(activity, 5),
                            new EditFinishTodoCallback(activity, 6),
                            new EditFinishTodoCallback(activity, 7), Functions.emptyConsumer()));
        }
    }
}
