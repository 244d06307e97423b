package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;

import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ChooseDateTimeButton;
import com.pelvalin.notefairy.components.CreatePageBaseButton;
import com.pelvalin.notefairy.components.NewTodoCalendarComponent1;
import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.TodoItem;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import ui.TodoUtils;
import util.KeyboardUtils;

/**
 * Implements four callback interfaces so a single instance, chosen by mode, can be handed to
 * RxJava, a ViewStub or a click source.
 */
public final class EditTodoCallback implements Consumer, Action, ObservableOnSubscribe, ViewStub.OnInflateListener {
    public final int mode;
    public final EditTodoActivity activity;

    public EditTodoCallback(EditTodoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Opens the panel of the option button picked by mode, inflating it on first use.
    public final void handleClick() {
        switch (mode) {
            case 4:
                NewTodoPageTaskTypeButton taskTypeButton = activity.binding.taskTypeButton;
                // Every panel branch is skipped when ui.ClickGuard.allowClick() returns false, so
                // no state or icon changes then.
                if (ui.ClickGuard.allowClick()) {
                    activity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(activity);
                    // A null component means the stub has not been inflated yet; onInflate below
                    // stores the component, so later clicks take the else branch.
                    if (activity.taskTypeComponent == null) {
                        ViewStub viewStub = activity.binding.taskTypeStub.mViewStub;
                        viewStub.setOnInflateListener(new listener.ViewStubForwarder(2, this));
                        viewStub.inflate();
                    } else {
                        int state = activity.editingState;
                        // Switches only when another panel is active, so tapping the open panel's
                        // button again does not dismiss and reopen it.
                        if (state != taskTypeButton.taskType) {
                            activity.dismissEditingState(state);
                            EditTodoActivity.switchEditingState(activity, taskTypeButton.taskType);
                        }
                    }
                    // All four icon and label views are marked selected whichever branch ran.
                    taskTypeButton.leftIcon.setSelected(true);
                    taskTypeButton.rightIcon.setSelected(true);
                    taskTypeButton.leftLabel.setSelected(true);
                    taskTypeButton.rightLabel.setSelected(true);
                    return;
                }
                return;
            case 5:
                if (ui.ClickGuard.allowClick()) {
                    activity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(activity);
                    final ChooseDateTimeButton notifyButton = activity.binding.notifyButton;
                    NewTodoCalendarComponent1 notifyCalendar = activity.notifyCalendarComponent;
                    if (notifyCalendar == null) {
                        ViewStub viewStub = activity.findViewById(R.id.stub_notify);
                        // The listener gets the reminder button and kind 3, to wire the card once
                        // the stub has inflated.
                        viewStub.setOnInflateListener(new InfoCardInflateListener(this, notifyButton, 3));
                        viewStub.inflate();
                    } else if (activity.editingState != notifyButton.style) {
                        // Rebinds the shared calendar component to the reminder button before the
                        // state switch.
                        notifyCalendar.setActivateButton(notifyButton);
                        activity.dismissEditingState(activity.editingState);
                        EditTodoActivity.switchEditingState(activity, notifyButton.style);
                    }
                    notifyButton.applySelectedState();
                    return;
                }
                return;
            case 6:
                if (ui.ClickGuard.allowClick()) {
                    activity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(activity);
                    final ChooseDateTimeButton deadlineButton = activity.binding.deadlineButton;
                    NewTodoCalendarComponent1 deadlineCalendar = activity.deadlineCalendarComponent;
                    if (deadlineCalendar == null) {
                        ViewStub viewStub = activity.findViewById(R.id.stub_deadline);
                        viewStub.setOnInflateListener(new InfoCardInflateListener(this, deadlineButton, 4));
                        viewStub.inflate();
                    } else if (activity.editingState != deadlineButton.style) {
                        // Same rebinding as the reminder branch, here for the deadline button.
                        deadlineCalendar.setActivateButton(deadlineButton);
                        activity.dismissEditingState(activity.editingState);
                        EditTodoActivity.switchEditingState(activity, deadlineButton.style);
                    }
                    deadlineButton.applySelectedState();
                    return;
                }
                return;
            case 7:
                if (ui.ClickGuard.allowClick()) {
                    activity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(activity);
                    CreatePageBaseButton catalogButton = activity.binding.catalogButton;
                    if (activity.catalogComponent == null) {
                        ViewStub viewStub = activity.findViewById(R.id.stub_repeat);
                        // The catalog panel is inflated from the stub_repeat stub, with kind 5.
                        viewStub.setOnInflateListener(new InfoCardInflateListener(this, catalogButton, 5));
                        viewStub.inflate();
                    } else {
                        int state = activity.editingState;
                        if (state != catalogButton.style) {
                            activity.dismissEditingState(state);
                            EditTodoActivity.switchEditingState(activity, catalogButton.style);
                        }
                    }
                    catalogButton.applySelectedState();
                    return;
                }
                return;
            case 8:
                // Mode 8 skips the click guard and panel logic; it hides the keyboard and runs
                // ScreenTask 24 after 50 ms on the current thread's looper.
                KeyboardUtils.hideKeyboard(activity);
                new Handler().postDelayed(new tasks.ScreenTask(24, this), 50L);
                return;
            default:
                if (ui.ClickGuard.allowClick()) {
                    activity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(activity);
                    CreatePageBaseButton collectionButton = activity.binding.collectionButton;
                    if (activity.collectionInfoCardComponent == null) {
                        ViewStub viewStub = activity.findViewById(R.id.stub_note);
                        viewStub.setOnInflateListener(new InfoCardInflateListener(this, collectionButton, 6));
                        viewStub.inflate();
                    } else {
                        int state = activity.editingState;
                        if (state != collectionButton.style) {
                            activity.dismissEditingState(state);
                            EditTodoActivity.switchEditingState(activity, collectionButton.style);
                        }
                    }
                    collectionButton.applySelectedState();
                    return;
                }
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                TodoItem todoItem = (TodoItem) obj;
                // Only an edit started from the widget keeps the saved item on the activity as
                // pendingTodo.
                if (activity.source.equals("Widget")) {
                    activity.pendingTodo = todoItem;
                }
                MobclickAgent.onEventObject(activity, "editTodo", activity.viewCache);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("activateState", activity.activateState);
                bundle.putLong("id", activity.todoId);
                bundle.putLong("oldCollectionId", activity.collectionId);
                bundle.putString("todoEntityStr", new Gson().toJson(todoItem));
                intent.putExtras(bundle);
                // Only the result is set here; this method does not finish the activity.
                activity.setResult(Activity.RESULT_OK, intent);
                return;
            case 1:
                ((Throwable) obj).printStackTrace();
                TodoUtils.showToast(activity.getString(R.string.save_fail));
                return;
            // Every mode other than 0 and 1, including modes without a case here, goes to
            // handleClick, which picks the panel by the same mode.
            case 4:
                handleClick();
                return;
            case 5:
                handleClick();
                return;
            case 6:
                handleClick();
                return;
            case 7:
                handleClick();
                return;
            case 8:
                handleClick();
                return;
            default:
                handleClick();
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            // ScreenTask 21 runs inside a single database transaction.
            MyApplication.instance.database.runInTransaction(new tasks.ScreenTask(21, this));
        } catch (Exception e) {
            // After onError the RxJava create emitter is terminated, so the onNext and onComplete
            // below are dropped and only the error reaches the consumer.
            emitter.onError(e);
        }
        emitter.onNext(this.activity.todo);
        emitter.onComplete();
    }

    @Override
    public final void run() {
        // Same steps as mode 8 of handleClick, but the delayed task is ScreenTask 20.
        KeyboardUtils.hideKeyboard(this.activity);
        new Handler().postDelayed(new tasks.ScreenTask(20, this), 50L);
    }

    /** Kind 4: the repeat card's ViewStub is inflated (listener.ViewStubForwarder 2): wire it to the task-type and time buttons and open it. */
    @Override
    public void onInflate(ViewStub stub, android.view.View inflated) {
        // Looks the TaskTypeComponent up inside the freshly inflated view.
        com.pelvalin.notefairy.components.TaskTypeComponent component = listener.ViewStubForwarder.find(inflated, com.pelvalin.notefairy.components.TaskTypeComponent.class);
        // Stored at once so the next task-type click sees a non-null component and skips
        // inflation.
        activity.taskTypeComponent = component;
        component.setActiveBtn(activity.binding.taskTypeButton);
        component.setNotifyButton(activity.binding.notifyButton);
        component.setDeadlineButton(activity.binding.deadlineButton);
        // The activity is told whenever the shown info card changes.
        component.setOnCurrentInfoCardChangeListener(activity);
        // the repeat card is step 4 (the task-type button's tool style)
        if (activity.editingState != activity.binding.taskTypeButton.styleIndex) {
            activity.dismissEditingState(activity.editingState);
            EditTodoActivity.switchEditingState(activity, activity.binding.taskTypeButton.styleIndex);
        }
    }
}
