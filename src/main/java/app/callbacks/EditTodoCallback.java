package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewStub;

import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.MyApplication;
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
import kotlin.Unit;
import ui.TodoUtils;
import util.KeyboardUtils;

public final class EditTodoCallback implements Consumer, Action, ObservableOnSubscribe, ViewStub.OnInflateListener {
    public final int mode;
    public final EditTodoActivity activity;

    public EditTodoCallback(EditTodoActivity editTodoActivity, int i) {
        this.mode = i;
        this.activity = editTodoActivity;
    }

    // Opens the panel of the option button picked by mode, inflating it on first use.
    public final void applyTaskTypeSelection() {
        int i = this.mode;
        EditTodoActivity editTodoActivity = this.activity;
        switch (i) {
            case 4:
                NewTodoPageTaskTypeButton newTodoPageTaskTypeButton = editTodoActivity.binding.taskTypeButton;
                if (com.bumptech.glide.e_2.z()) {
                    editTodoActivity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(editTodoActivity);
                    if (editTodoActivity.taskTypeComponent == null) {
                        ViewStub viewStub = (ViewStub) editTodoActivity.binding.stubHolder.a;
                        viewStub.setOnInflateListener(new androidx.databinding.f_2(2, this));
                        viewStub.inflate();
                    } else {
                        int i2 = editTodoActivity.editingState;
                        if (i2 != newTodoPageTaskTypeButton.taskType) {
                            editTodoActivity.dismissEditingState(i2);
                            EditTodoActivity.switchEditingState(editTodoActivity, newTodoPageTaskTypeButton.taskType);
                        }
                    }
                    NewTodoPageTaskTypeButton newTodoPageTaskTypeButton2 = editTodoActivity.binding.taskTypeButton;
                    newTodoPageTaskTypeButton2.leftIcon.setSelected(true);
                    newTodoPageTaskTypeButton2.rightIcon.setSelected(true);
                    newTodoPageTaskTypeButton2.leftLabel.setSelected(true);
                    newTodoPageTaskTypeButton2.rightLabel.setSelected(true);
                    return;
                }
                return;
            case 5:
                if (com.bumptech.glide.e_2.z()) {
                    editTodoActivity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(editTodoActivity);
                    final ChooseDateTimeButton chooseDateTimeButton = editTodoActivity.binding.notifyButton;
                    NewTodoCalendarComponent1 newTodoCalendarComponent1 = editTodoActivity.firstCalendarComponent;
                    if (newTodoCalendarComponent1 == null) {
                        ViewStub viewStub2 = (ViewStub) editTodoActivity.findViewById(2131362844);
                        viewStub2.setOnInflateListener(new InfoCardInflateListener(this, chooseDateTimeButton, 3));
                        viewStub2.inflate();
                    } else if (editTodoActivity.editingState != chooseDateTimeButton.style) {
                        newTodoCalendarComponent1.setActivateButton(chooseDateTimeButton);
                        editTodoActivity.dismissEditingState(editTodoActivity.editingState);
                        EditTodoActivity.switchEditingState(editTodoActivity, chooseDateTimeButton.style);
                    }
                    chooseDateTimeButton.applySelectedState();
                    return;
                }
                return;
            case 6:
                if (com.bumptech.glide.e_2.z()) {
                    editTodoActivity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(editTodoActivity);
                    final ChooseDateTimeButton chooseDateTimeButton2 = editTodoActivity.binding.deadlineButton;
                    NewTodoCalendarComponent1 newTodoCalendarComponent12 = editTodoActivity.secondCalendarComponent;
                    if (newTodoCalendarComponent12 == null) {
                        ViewStub viewStub3 = (ViewStub) editTodoActivity.findViewById(2131362842);
                        viewStub3.setOnInflateListener(new InfoCardInflateListener(this, chooseDateTimeButton2, 4));
                        viewStub3.inflate();
                    } else if (editTodoActivity.editingState != chooseDateTimeButton2.style) {
                        newTodoCalendarComponent12.setActivateButton(chooseDateTimeButton2);
                        editTodoActivity.dismissEditingState(editTodoActivity.editingState);
                        EditTodoActivity.switchEditingState(editTodoActivity, chooseDateTimeButton2.style);
                    }
                    chooseDateTimeButton2.applySelectedState();
                    return;
                }
                return;
            case 7:
                if (com.bumptech.glide.e_2.z()) {
                    editTodoActivity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(editTodoActivity);
                    CreatePageBaseButton createPageBaseButton = editTodoActivity.binding.catalogButton;
                    if (editTodoActivity.catalogComponent == null) {
                        ViewStub viewStub4 = (ViewStub) editTodoActivity.findViewById(2131362837);
                        viewStub4.setOnInflateListener(new InfoCardInflateListener(this, createPageBaseButton, 5));
                        viewStub4.inflate();
                    } else {
                        int i5 = editTodoActivity.editingState;
                        if (i5 != createPageBaseButton.style) {
                            editTodoActivity.dismissEditingState(i5);
                            EditTodoActivity.switchEditingState(editTodoActivity, createPageBaseButton.style);
                        }
                    }
                    createPageBaseButton.applySelectedState();
                    return;
                }
                return;
            case 8:
                KeyboardUtils.hideKeyboard(editTodoActivity);
                new Handler().postDelayed(new androidx.activity.f_2(24, this), 50L);
                return;
            default:
                if (com.bumptech.glide.e_2.z()) {
                    editTodoActivity.cancelAnimations();
                    EditTodoActivity.refreshActiveButton(editTodoActivity);
                    CreatePageBaseButton createPageBaseButton2 = editTodoActivity.binding.collectionButton;
                    if (editTodoActivity.collectionInfoCardComponent == null) {
                        ViewStub viewStub5 = (ViewStub) editTodoActivity.findViewById(2131362839);
                        viewStub5.setOnInflateListener(new InfoCardInflateListener(this, createPageBaseButton2, 6));
                        viewStub5.inflate();
                    } else {
                        int i6 = editTodoActivity.editingState;
                        if (i6 != createPageBaseButton2.style) {
                            editTodoActivity.dismissEditingState(i6);
                            EditTodoActivity.switchEditingState(editTodoActivity, createPageBaseButton2.style);
                        }
                    }
                    createPageBaseButton2.applySelectedState();
                    return;
                }
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        EditTodoActivity editTodoActivity = this.activity;
        switch (i) {
            case 0:
                TodoItem todoItem = (TodoItem) obj;
                if (editTodoActivity.source.equals("Widget")) {
                    editTodoActivity.pendingTodo = todoItem;
                }
                MobclickAgent.onEventObject(editTodoActivity, "editTodo", editTodoActivity.viewCache);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("activateState", editTodoActivity.activateState);
                bundle.putLong("id", editTodoActivity.todoId);
                bundle.putLong("oldCollectionId", editTodoActivity.collectionId);
                bundle.putString("todoEntityStr", new Gson().toJson(todoItem));
                intent.putExtras(bundle);
                editTodoActivity.setResult(-1, intent);
                return;
            case 1:
                ((Throwable) obj).printStackTrace();
                TodoUtils.showToast(editTodoActivity.getString(2131886470));
                return;
            case 4:
                Unit actionEvent = (Unit) obj;
                applyTaskTypeSelection();
                return;
            case 5:
                Unit actionEvent2 = (Unit) obj;
                applyTaskTypeSelection();
                return;
            case 6:
                Unit actionEvent3 = (Unit) obj;
                applyTaskTypeSelection();
                return;
            case 7:
                Unit actionEvent4 = (Unit) obj;
                applyTaskTypeSelection();
                return;
            case 8:
                Unit actionEvent5 = (Unit) obj;
                applyTaskTypeSelection();
                return;
            default:
                Unit actionEvent6 = (Unit) obj;
                applyTaskTypeSelection();
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            MyApplication.instance.database.runInTransaction(new androidx.activity.f_2(21, this));
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(this.activity.todo);
        emitter.onComplete();
    }

    @Override
    public final void run() {
        KeyboardUtils.hideKeyboard(this.activity);
        new Handler().postDelayed(new androidx.activity.f_2(20, this), 50L);
    }

    /** Kind 4: the repeat card's ViewStub is inflated (androidx.databinding.f_2 2): wire it to the task-type and time buttons and open it. */
    @Override
    public void onInflate(ViewStub stub, android.view.View inflated) {
        EditTodoActivity editTodoActivity = this.activity;
        com.pelvalin.notefairy.components.TaskTypeComponent component = androidx.databinding.f_2.find(inflated, com.pelvalin.notefairy.components.TaskTypeComponent.class);
        editTodoActivity.taskTypeComponent = component;
        component.setActiveBtn(editTodoActivity.binding.taskTypeButton);
        component.setNotifyButton(editTodoActivity.binding.notifyButton);
        component.setDeadlineButton(editTodoActivity.binding.deadlineButton);
        component.setOnCurrentInfoCardChangeListener(editTodoActivity);
        // the repeat card is step 4 (the task-type button's tool style)
        if (editTodoActivity.editingState != editTodoActivity.binding.taskTypeButton.styleIndex) {
            editTodoActivity.dismissEditingState(editTodoActivity.editingState);
            EditTodoActivity.switchEditingState(editTodoActivity, editTodoActivity.binding.taskTypeButton.styleIndex);
        }
    }
}
