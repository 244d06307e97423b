/*
 * Drives the finished-to-do edit screen, and kind picks the role of each instance. Kinds 1 and 3
 * and the default branch open the catalog, collection and remark cards from their buttons,
 * inflating each card's ViewStub on first use, while kind 2 closes the screen. As an
 * ObservableOnSubscribe it runs ScreenTask 17 in a database transaction and emits the activity's
 * finishedTodo. Kind 5 turns that value into the activity result, other unlisted kinds report
 * errors, and run hides the keyboard and finishes.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;

import com.pelvalin.notefairy.EditFinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CreatePageBaseButton;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import model.FinishedTodo;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class EditFinishTodoCallback implements ObservableOnSubscribe, Consumer, Action {
    public final int kind;
    public final EditFinishTodoActivity activity;

    public EditFinishTodoCallback(EditFinishTodoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The three card branches follow one pattern. They differ only in the button, the stub id, and
     * the index given to InfoCardInflateListener: 0 for the catalog, 1 for the collection, 2 for
     * the remark.
     */
    public void handleClick() {
        switch (kind) {
            case 1 -> {
                if (ui.ClickGuard.allowClick()) {
                    this.activity.cancelAnimations();
                    EditFinishTodoActivity.refreshButton(this.activity);
                    CreatePageBaseButton button = this.activity.binding.catalogButton;
                    // On the first click the card does not exist yet, so its stub is inflated and
                    // InfoCardInflateListener completes the setup.
                    if (this.activity.catalogComponent == null) {
                        ViewStub viewStub = this.activity.findViewById(R.id.catalogComponentStub);
                        viewStub.setOnInflateListener(
                                new InfoCardInflateListener(this, button, 0));
                        viewStub.inflate();
                    } else {
                        int lastStep = activity.currentStep;
                        // currentStep holds the style of the open card. Pressing another button
                        // clears the old card's state and switches the step to this button's
                        // style, while pressing the open card's own button changes nothing.
                        if ((lastStep != button.style)) {
                            activity.clearCardState(lastStep);
                            EditFinishTodoActivity.switchStep(activity, button.style);
                        }
                    }
                    // Applied on every allowed click, including the one that first inflates the
                    // card.
                    button.applySelectedState();
                }
            }
            case 2 -> {
                KeyboardUtils.hideKeyboard(activity);
                new Handler().postDelayed(() -> activity.finish(), 50);
            }
            case 3 -> {
                if (ui.ClickGuard.allowClick()) {
                    activity.cancelAnimations();
                    EditFinishTodoActivity.refreshButton(activity);
                    CreatePageBaseButton button = this.activity.binding.collectionButton;
                    if (activity.collectionCard == null) {
                        ViewStub viewStub = activity.findViewById(R.id.collectionComponentStub);
                        viewStub.setOnInflateListener(
                                new InfoCardInflateListener(this, button, 1));
                        viewStub.inflate();
                    } else {
                        int lastStep = activity.currentStep;
                        if ((lastStep != button.style)) {
                            activity.clearCardState(lastStep);
                            EditFinishTodoActivity.switchStep(activity, button.style);
                        }
                    }
                    button.applySelectedState();
                }
            }
            // Reached by kind 4 and by any other kind not listed, and opens the remark card.
            default -> {
                if (ui.ClickGuard.allowClick()) {
                    activity.cancelAnimations();
                    EditFinishTodoActivity.refreshButton(activity);
                    CreatePageBaseButton button = this.activity.binding.remarkButton;
                    if (activity.remarkCard == null) {
                        ViewStub viewStub = activity.findViewById(R.id.remarkComponentStub);
                        viewStub.setOnInflateListener(
                                new InfoCardInflateListener(this, button, 2));
                        viewStub.inflate();
                    } else {
                        int lastStep = activity.currentStep;
                        if ((lastStep != button.style)) {
                            activity.clearCardState(lastStep);
                            EditFinishTodoActivity.switchStep(activity, button.style);
                        }
                    }
                    button.applySelectedState();
                }
            }
        }
    }

    @Override
    public void accept(Object event) {
        switch (kind) {
            case 1 -> {
                handleClick();
            }
            case 2 -> {
                handleClick();
            }
            case 3 -> {
                handleClick();
            }
            case 4 -> {
                handleClick();
            }
            case 5 -> {
                // Kind 5 receives the value that subscribe emits after the transaction.
                FinishedTodo finishedTodo = (FinishedTodo) event;
                MobclickAgent.onEventObject(
                        this.activity, "completeEditFinishedTodo",
                        this.activity.viewStates);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                var todoJsonStr = new Gson().toJson(finishedTodo);
                bundle.putString("finishedTodo", todoJsonStr);
                // The caller receives the to-do as Gson JSON under "finishedTodo", together with
                // oldCollectionId.
                bundle.putLong("oldCollectionId", this.activity.oldCollectionId);
                intent.putExtras(bundle);
                // Only sets the result; closing the screen is left to run.
                this.activity.setResult(Activity.RESULT_OK, intent);
            }
            // Any unlisted kind treats the value as a Throwable, logs it and shows the save_fail
            // toast.
            default -> {
                Throwable error = (Throwable) event;
                error.printStackTrace();
                TodoUtils.showToast(this.activity.getString(R.string.save_fail));
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // ScreenTask 17 does the database work inside one transaction, and an exception from it is
        // passed to onError.
        try {
            MyApplication.instance
                    .database
                    .runInTransaction(new tasks.ScreenTask(17, this));
        } catch (Exception e) {
            emitter.onError(e);
        }

        // Emits the activity's finishedTodo and then completes the stream.
        emitter.onNext(this.activity.finishedTodo);
        emitter.onComplete();
    }

    @Override
    public void run() {
        // Hides the keyboard first, then finishes the activity 50 ms later through a Handler.
        KeyboardUtils.hideKeyboard(activity);
        new Handler().postDelayed(() -> activity.finish(), 50);
    }
}
