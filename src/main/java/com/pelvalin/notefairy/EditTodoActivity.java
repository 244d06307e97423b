/*
 * Shows an existing to-do for editing. onCreate finds it by the intent's id among in-memory lists,
 * fills the title and five option buttons (task type, reminder, deadline, catalog, collection)
 * from it, and wires their clicks. editingState records which option card was last opened.
 * switchEditingState opens a card and sets that state, refreshActiveButton restores the previous
 * card's button, and dismissEditingState slides a card out and resets the state to 0. Saving runs
 * through SaveTodoConsumer on the save button, while loading and card set-up are handed to
 * EditTodoCallback under numeric codes.
 */
package com.pelvalin.notefairy;

import android.app.Instrumentation;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import app.callbacks.EditTodoCallback;
import app.callbacks.FieldTextWatcher;
import app.callbacks.SaveTodoConsumer;
import app.databinding.TodoEditBinding;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.pelvalin.notefairy.components.ChooseCollectionInfoCardComponent;
import com.pelvalin.notefairy.components.CreatePageBaseButton;
import com.pelvalin.notefairy.components.NewTodoCalendarComponent1;
import com.pelvalin.notefairy.components.NewTodoCatalogComponent1;
import com.pelvalin.notefairy.components.TaskTypeComponent;
import ui.TodoListUtils;
import com.umeng.analytics.MobclickAgent;

import dialog.InfoCardChangeListener;

import entity.CollectionEntity;
import entity.TodoItem;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import ui.TodoUtils;

import util.KeyboardUtils;

public class EditTodoActivity extends MyBaseActivity implements InfoCardChangeListener {
    public TodoEditBinding binding;
    /**
     * These start as null; cancelAnimations checks each one before use, and onDestroy clears them
     * again.
     */
    public ChooseCollectionInfoCardComponent collectionInfoCardComponent = null;
    public NewTodoCatalogComponent1 catalogComponent = null;
    public NewTodoCalendarComponent1 deadlineCalendarComponent = null;
    public NewTodoCalendarComponent1 notifyCalendarComponent = null;
    public TaskTypeComponent taskTypeComponent = null;
    /**
     * The title as loaded in onCreate; onBackPressed writes it back into the title field, which
     * drops unsaved typing.
     */
    public String todoText;
    public String transitionName;
    /**
     * This is -1 when the intent carries no id, and then no to-do is loaded.
     */
    public long todoId;
    public TodoItem todo;
    /**
     * This is -1 until onCreate replaces it with the intent's value, which defaults to 0 when
     * absent.
     */
    public int activateState = -1;
    public TodoItem pendingTodo;
    /**
     * The last opened option card: 0 none, 1 reminder, 2 deadline, 3 catalog, 4 task type, 6
     * collection.
     */
    public int editingState;
    /**
     * Copied from the loaded to-do; 0 means no collection, the same case in which onCreate resets
     * collectionButton.
     */
    public long collectionId = 0;
    /**
     * Taken from the isFrom extra. Widget changes analytics, lookup lists and back navigation, and
     * Collection adds cached collection lists to the lookup.
     */
    public String source = "";
    public HashMap viewCache = new HashMap<>();

    // Runs the load task in the background and handles its result on the main thread
    public static void subscribeToFields(EditTodoActivity activity) {
        // Callback code 3 produces the values; code 0 receives each value, code 1 an error and
        // code 2 completion.
        Observable.create(new EditTodoCallback(activity, 3)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new EditTodoCallback(activity, 0),
                        new EditTodoCallback(activity, 1),
                        new EditTodoCallback(activity, 2)
                );
    }

    @Override
    public final void onInfoCardChanged() {
        // Only the state is reset here; no card slides out and no button is restored.
        editingState = 0;
    }

    /**
     * Gives the button of the card recorded in editingState its unselected look before another
     * card opens. The task type button has its selection cleared instead, and state 0 or an
     * unlisted value does nothing.
     */
    public static void refreshActiveButton(EditTodoActivity activity) {
        CreatePageBaseButton button = null;
        switch (activity.editingState) {
            case 1:
                button = activity.binding.notifyButton;
                break;
            case 2:
                button = activity.binding.deadlineButton;
                break;
            case 3:
                button = activity.binding.catalogButton;
                break;
            case 4:
                activity.binding.taskTypeButton.clearSelection();
                break;
            case 6:
                button = activity.binding.collectionButton;
                break;
        }
        if (button != null)
            button.applyUnselectedState();
    }

    /**
     * Callers pass the current editingState. The matching card slides out, and editingState then
     * becomes 0 for any argument, 0 and unknown values included.
     */
    public final void dismissEditingState(int switchTo) {
        switch (switchTo) {
            case 0:
                break;
            case 1:
                notifyCalendarComponent.slideOut();
                break;
            case 2:
                deadlineCalendarComponent.slideOut();
                break;
            case 3:
                catalogComponent.slideOut();
                break;
            case 4:
                taskTypeComponent.slideOut();
                break;
            case 6:
                collectionInfoCardComponent.slideOut();
                break;
        }
        editingState = 0;
    }

    /**
     * Each card is synced with its button before sliding in, so it opens on the button's current
     * value. A value of 0 or an unlisted value changes nothing, editingState included.
     */
    public static void switchEditingState(EditTodoActivity activity, int switchBackTo) {
        switch (switchBackTo) {
            case 0:
                break;
            case 1:
                activity.notifyCalendarComponent.syncWithButton();
                activity.notifyCalendarComponent.slideIn();
                activity.editingState = 1;
                break;
            case 2:
                activity.deadlineCalendarComponent.syncWithButton();
                activity.deadlineCalendarComponent.slideIn();
                activity.editingState = 2;
                break;
            case 3:
                activity.catalogComponent.selectFromButtonText();
                activity.catalogComponent.slideIn();
                activity.editingState = 3;
                break;
            case 4:
                // On the first opening the adapter has no button yet and takes the component's
                // active one; on later openings its views are refreshed and the pager returns to
                // page 0.
                if (activity.taskTypeComponent.adapter.taskTypeButton == null) {
                    activity.taskTypeComponent.adapter.taskTypeButton = activity.taskTypeComponent.activeButton;
                } else {
                    activity.taskTypeComponent.adapter.taskTypeFragment.updateTaskTypeViews();
                    activity.taskTypeComponent.viewPager.setCurrentItem(0);
                }
                activity.taskTypeComponent.slideIn();
                activity.editingState = 4;
                break;
            case 6:
                activity.collectionInfoCardComponent.bindAdapter();
                activity.collectionInfoCardComponent.slideIn();
                activity.editingState = 6;
                break;
        }

    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.todo_edit);
        // The layout sits under a transparent status bar with dark icons, above a white navigation
        // bar.
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.transparent);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.init();
        final Bundle extras = getIntent().getExtras();
        // getExtras is dereferenced directly, so the intent must carry extras. Missing keys fall
        // back to -1 for the id, 0 for the activate state and Undefined for the source.
        todoId = extras.getLong("id", -1);
        activateState = extras.getInt("activateState", 0);
        transitionName = extras.getString("transitionName");
        source = extras.getString("isFrom", "Undefined");
        // Only widget entries log the Enter_Edit_Todo event, tagged with Widget as the position.
        if (source.equalsIgnoreCase("Widget")) {
            Map<String, Object> map = new HashMap<>();
            map.put("active_position", "Widget");
            MobclickAgent.onEventObject(MyApplication.instance, "Enter_Edit_Todo", map);
        }
        if (todoId != -1) {
            // Saved to-dos come last in the merged list and the loop stops at the first id match,
            // so a copy in an earlier list takes precedence.
            List<TodoItem> todos = TodoListUtils.getTodos();
            todos = openedFrom(this, todos);
            for (TodoItem item : todos) {
                if (item.id == todoId) {
                    todo = item;
                    break;
                }
            }
            // With no match the user is sent to the main screen with a not-found toast flag, and
            // this page finishes 300 ms later. Returning here leaves every click listener below
            // unregistered.
            if (todo == null) {
                new Handler().postDelayed(this::finish, 300);
                Bundle toastBundle = new Bundle();
                toastBundle.putBoolean("needNotExistTodoToast", true);
                TodoUtils.backToMain(this, toastBundle);
                return;
            }

            collectionId = todo.collectionId;
            todoText = todo.title;

            binding.titleInput.setTransitionName(todoId + transitionName);
            // The watcher is attached before setText, so it also receives the initial title.
            binding.titleInput.addTextChangedListener(new FieldTextWatcher(2, this));
            binding.titleInput.setText(todo.title);

            // The three other buttons are linked to the task type button before setTaskType runs
            // with the to-do's type and data.
            binding.taskTypeButton.setNotifyButton(binding.notifyButton);
            binding.taskTypeButton.setDeadlineButton(binding.deadlineButton);
            binding.taskTypeButton.setCatalogButton(binding.catalogButton);
            binding.taskTypeButton.setTaskType(todo.taskType, todo.data);

            // A notifyTime of 0 means no reminder. Otherwise the epoch milliseconds are shown in
            // the device's zone, and the date part is a formatted date only for task type 0; other
            // types show the repeat interval text.
            if (todo.notifyTime == 0) {
                binding.notifyButton.resetState();
            } else {
                ZonedDateTime notifyDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(todo.notifyTime), ZoneId.systemDefault());
                String notifyDate = todo.taskType == 0 ? TodoUtils.formatDate(MyApplication.instance, notifyDateTime) : getString(R.string.repeat_interval);
                String notifyClock = TodoUtils.formatTime(notifyDateTime);
                binding.notifyButton.setTextsInstant(notifyDate, notifyClock);
                binding.notifyButton.setData(todo.notifyTime);
            }
            // The deadline follows the same scheme: 0 resets the button, and any other value
            // becomes a date (or repeat text for non-zero types) plus a time.
            if (todo.deadLineTime == 0) {
                binding.deadlineButton.resetState();
            } else {
                ZonedDateTime deadlineDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(todo.deadLineTime), ZoneId.systemDefault());
                String deadlineDate = todo.taskType == 0 ? TodoUtils.formatDate(MyApplication.instance, deadlineDateTime) : getString(R.string.repeat_interval);
                String deadlineClock = TodoUtils.formatTime(deadlineDateTime);
                binding.deadlineButton.setData(todo.deadLineTime);
                binding.deadlineButton.setTextsInstant(deadlineDate, deadlineClock);
            }
            if (todo.catalog == 0) {
                binding.catalogButton.resetState();
            } else {
                String catalogName = TodoListUtils.catalogLabel(MyApplication.instance, todo.catalog);
                binding.catalogButton.setTextsInstant(catalogName, this.getString(R.string.catalog_name_too_long));
            }

            if (todo.collectionId == 0) {
                binding.collectionButton.resetState();
            } else {
                String collectionName = "";
                // The scan does not stop at a match, so the last collection with this id supplies
                // the title. If none matches, the title stays empty while the id is still stored
                // on the button.
                for (CollectionEntity entity : MyApplication.collections) {
                    if (entity.getId() == todo.collectionId) {
                        collectionName = entity.getTitle();
                    }
                }
                binding.collectionButton.setData(todo.collectionId);
                binding.collectionButton.setTextsInstant(collectionName, this.getString(R.string.collection_name_too_long));
            }

        } else {
            TodoUtils.showToast("\u6570\u636e\u9519\u8bef");
        }

        // throttleFirst lets the first click through and drops others within the next 500 ms, so a
        // quick double tap saves or toggles once.
        RxView.clicks(binding.saveButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SaveTodoConsumer(EditTodoActivity.this));
        // Each option button first restores the button of whatever card is recorded, then opens
        // its own card and becomes the recorded state.
        RxView.clicks(binding.taskTypeButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((click) -> {
            if (editingState != 0)
                refreshActiveButton(this);
            switchEditingState(this, 4);
        });
        RxView.clicks(binding.notifyButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((click) -> {
            if (editingState != 0)
                refreshActiveButton(this);
            switchEditingState(this, 1);
        });
        RxView.clicks(binding.deadlineButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((click) -> {
            if (editingState != 0)
                refreshActiveButton(this);
            switchEditingState(this, 2);
        });
        RxView.clicks(binding.catalogButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((click) -> {
            if (editingState != 0)
                refreshActiveButton(this);
            switchEditingState(this, 3);
        });
        // Tapping the stub holder slides out the recorded card and resets editingState to 0; with
        // none recorded nothing happens.
        RxView.clicks(binding.mRoot.findViewById(R.id.stub_holder)).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((click) -> {
                    if (editingState != 0)
                        dismissEditingState(editingState);
                });
        RxView.clicks(binding.collectionButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((click) -> {
            if (editingState != 0)
                refreshActiveButton(this);
            switchEditingState(this, 6);
        });
        // The option buttons open their cards through EditTodoCallback, which inflates each card's ViewStub on
        // first use (the listeners above expect the cards to be there already).
        android.view.View[] optionButtons = {binding.taskTypeButton, binding.notifyButton, binding.deadlineButton, binding.catalogButton, binding.collectionButton};
        for (int n = 0; n < optionButtons.length; n++) {
            // Codes follow button order: 4 to 7 for task type, reminder, deadline and catalog,
            // while the collection button at index 4 gets 9 instead of 8.
            RxView.clicks(optionButtons[n]).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new EditTodoCallback(this, n == 4 ? 9 : 4 + n));
        }
    }

    /**
     * The to-dos the page looks its to-do up in: those of the list it was opened from (a collection's, or
     * today's and the later ones), then the widget's saved ones.
     */
    static List<TodoItem> openedFrom(EditTodoActivity activity, List<TodoItem> saved) {
        List<TodoItem> todos = new java.util.ArrayList<>();
        // Collection is matched case-sensitively, unlike Widget. Each cacheMap value is cast to a
        // List, and only the elements that are themselves lists are flattened in.
        if (activity.source.equals("Collection")) {
            for (Object lists : MyApplication.instance.cacheMap.values()) for (Object list : (List) lists) if (list instanceof List) todos.addAll((List) list);
        }
        // A widget entry therefore searches only the saved to-dos, while a Collection entry
        // searches cache, today, later and saved, in that order.
        if (!activity.source.equalsIgnoreCase("Widget")) {
            if (MyApplication.todayTodos != null) todos.addAll(MyApplication.todayTodos);
            if (MyApplication.laterTodos != null) todos.addAll(MyApplication.laterTodos);
        }
        todos.addAll(saved);
        return todos;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // References are dropped after super.onDestroy, so the finished activity no longer holds
        // the binding, cards or view cache.
        binding = null;
        collectionInfoCardComponent = null;
        catalogComponent = null;
        deadlineCalendarComponent = null;
        notifyCalendarComponent = null;
        taskTypeComponent = null;
        viewCache = null;
    }

    @Override
    public final void onStop() {
        // From API level Q, when stopping without finishing, the state-saving callbacks run into a
        // fresh Bundle before super.onStop. This method does not keep that bundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!isFinishing()) {
                new Instrumentation().callActivityOnSaveInstanceState(this, new Bundle());
            }
        }
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        // Widget entries route to the main screen first. Other entries restore the loaded title
        // and drop focus before the default back handling runs.
        if (source.equalsIgnoreCase("Widget")) {
            TodoUtils.backToMain(this, null);
        } else {
            binding.titleInput.setText(todoText);
            binding.titleInput.clearFocus();
        }
        super.onBackPressed();
    }

    /**
     * This stops any running slide animation on each card that exists and skips cards that are
     * still null.
     */
    public final void cancelAnimations() {
        if (taskTypeComponent != null)
            taskTypeComponent.animate().cancel();
        if (notifyCalendarComponent != null)
            notifyCalendarComponent.animate().cancel();
        if (deadlineCalendarComponent != null)
            deadlineCalendarComponent.animate().cancel();
        if (catalogComponent != null)
            catalogComponent.animate().cancel();
        if (collectionInfoCardComponent != null)
            collectionInfoCardComponent.animate().cancel();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every regain of window focus, not only the first, and passes 400 with the
        // title field to KeyboardUtils.showKeyboard.
        if (hasFocus) {
            KeyboardUtils.showKeyboard(this, binding.titleInput, 400);
        }
    }

}
