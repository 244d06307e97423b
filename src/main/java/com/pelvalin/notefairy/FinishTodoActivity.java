/*
 * Shows one to-do as a detail card from which the user finishes it, and returns the outcome to the
 * screen that opened it. onCreate finds the item by id in a shared list chosen by the launch
 * source, takes a copy and a FinishedTodo record of it, lays out the card's date, deadline, repeat
 * and list rows with transition names keyed by the item id, and starts background work and click
 * handling through FinishTodoHandler. finishWithResult and finishCancelled close the screen: for a
 * widget launch they write this activity's lists back to MyApplication, refresh the widget and
 * open the main screen, otherwise they set an activity result holding the item as JSON. The helper
 * objects given `this` share state through the public fields.
 */
package com.pelvalin.notefairy;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.callbacks.FieldTextWatcher;
import app.callbacks.FinishTodoHandler;

import com.pelvalin.notefairy.components.TitleTextView;
import ui.TodoListUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import app.databinding.TaskDetailBinding;

import entity.CollectionEntity;
import model.FinishedTodo;
import entity.TodoItem;

import androidx.constraintlayout.widget.ConstraintLayout;

import listeners.GlobalLayoutHandler;

import model.RepeatTodoItem;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import ui.TodoUtils;

/**
 * Fields are public so that the helpers built with `this` (FinishTodoHandler, GlobalLayoutHandler,
 * FieldTextWatcher) can read and change the screen's state.
 */
public class FinishTodoActivity extends MyBaseActivity {
    public final String tag = "FinishTodoActivity";
    /**
     * Raw list picked in onCreate by launch source (a collection cache entry or today's list) and
     * searched for the item id; it is cleared in onDestroy.
     */
    public List todoList;
    public ViewGroup.LayoutParams containerLayoutParams;
    public long todoId;
    public TaskDetailBinding binding;
    /**
     * Read from the "position" extra and echoed back unchanged in both result bundles, so the
     * caller can match the result to its row.
     */
    public int position;
    /**
     * Copy taken right after the item is found and before the background work starts;
     * finishWithResult serializes this copy, not the live item.
     */
    public TodoItem todoSnapshot;
    /**
     * The very object held in the shared list, not a copy, so changes made to it are seen by every
     * holder of that list.
     */
    public TodoItem todo;
    /**
     * Built from the snapshot with an empty second argument; finishWithResult sends it as JSON
     * under "finishedTodoEntityStr".
     */
    public FinishedTodo finishedTodo;
    public int counter;
    public Intent resultIntent;
    public Bundle resultBundle;
    public boolean finishRequested = false;
    /** The countdown started when the panel has shown (FinishTodoAnimationEndListener); it ends with the screen. */
    public Disposable countdown;
    /**
     * On a widget launch the finish methods assign this field and laterTodos to MyApplication's
     * lists. Nothing in this class fills them, so whatever they hold at that moment replaces the
     * application's lists.
     */
    public ArrayList todayTodos;
    public ArrayList finishedTodos = new ArrayList();
    public ArrayList laterTodos;
    public EditText editText;
    public TextView footerView;
    /**
     * Taken from the "isFrom" extra, with "Undefined" when absent. Only "Collection" and "Widget"
     * choose special paths; any other value uses today's list.
     */
    public String source = "";

    public final int threshold = 280;
    public final long debounceMillis = 500L;
    public final long animationDuration = 300L;
    /**
     * Holds 50 as dp until onCreate overwrites it with the pixel value; for example, at density 3
     * it becomes 150.
     */
    public float sizeDp = 50.f;
    public final long fadeDuration = 300L;
    public final long exitDuration = 300L;

    public boolean resultSet = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any view below is touched, so this call comes first.
        binding = DataBindingUtil.setContentView(this, R.layout.task_detail);
        sizeDp = TodoUtils.dpToPx(this, sizeDp);
        // Dark status-bar icons are requested; init() is what applies the settings.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        Intent intent = getIntent();
        // The launch intent must carry extras, because position, id and isFrom are read from this
        // bundle without a null check.
        Bundle bundle = intent.getExtras();
        position = bundle.getInt("position");
        todoId = bundle.getLong("id");
        source = bundle.getString("isFrom", "Undefined");

        // Analytics event for widget launches only. The match ignores case here, while the branch
        // below needs an exact "Widget".
        if (source.equalsIgnoreCase("Widget")){
            HashMap<String,Object> params = new HashMap<>();
            params.put("active_position", "Widget");
            MobclickAgent.onEventObject(this, "finishedTodo", params);
        }

        if (source.equals("Collection")) {
            Long collectionId = bundle.getLong("collectionId");
            for (CollectionEntity collection : MyApplication.instance.cacheMap.keySet()) {
                if (collection.getId() == collectionId) {
                    todoList = (List) MyApplication.instance.cacheMap.get(collection).get(0);
                }
            }
        } else if (source.equals("Widget")) {
            // Widget launch: listState records where the id was seen. -1 means nowhere, 0 means
            // today's list, 1 means the later list. The later-list check runs second, so an id
            // found in both lists ends with 1.
            todoList = MyApplication.todayTodos;
            int listState = -1;
            for(int i=0; i<MyApplication.todayTodos.size(); i++) {
                if (MyApplication.todayTodos.get(i).id == intent.getExtras().getLong("id")) {
                    todo = MyApplication.todayTodos.get(i);
                    listState = 0;
                }
            }
            for (int i=0; i<MyApplication.laterTodos.size(); i++) {
                if (MyApplication.laterTodos.get(i).id == intent.getExtras().getLong("id")) {
                    listState = 1;
                }
            }
            // Item absent from today's list: an id only in the later list sets the
            // needNotActivateTodoToast flag, and an id in neither list sets needNotExistTodoToast.
            // The return skips the rest of setup.
            if (todo == null) {
                Bundle toastBundle = new Bundle();
                if (listState == 1) {
                    toastBundle.putBoolean("needNotActivateTodoToast", true);
                } else if (listState == -1) {
                    toastBundle.putBoolean("needNotExistTodoToast", true);
                }
                TodoUtils.backToMain(this, toastBundle);
                return;
            }
        } else {
            todoList = MyApplication.todayTodos;
        }
        // A missing list is swapped for an empty one so the search below runs safely and simply
        // finds nothing.
        if (todoList == null) todoList = new ArrayList();
        // The first item whose id matches is taken. On a widget launch this finds the same item
        // again in today's list.
        for (TodoItem todoItem : (List<TodoItem>) todoList) {
            if (todoItem.id == todoId) {
                todo = todoItem;
                break;
            }
        }
        if (todo == null) { // not in the lists now (they load again on the main screen)
            TodoUtils.backToMain(this, null);
            return;
        }
        // Every item reaching this line must be a RepeatTodoItem, or the cast throws. The copy
        // fixes the item's state as it was when the screen opened.
        todoSnapshot = RepeatTodoItem.copy((RepeatTodoItem) todo);
        finishedTodo = new FinishedTodo((RepeatTodoItem) todoSnapshot, "");
        // Transition names are the item id plus a fixed suffix. Shared-element transitions pair
        // views by name, so the launching screen must use the same suffixes.
        binding.leftIcon.setTransitionName(todoId + "itemBg");
        binding.lockIcon.setTransitionName(todoId + "rb_unfinished");
        binding.titleView.setTransitionName(todoId + "tvTodoTitle");
        binding.rightIcon.setTransitionName(todoId + "rbFinished");

        // Mode 2 is the source that runs on an io thread. Its emissions go to a mode 0 handler and
        // its errors to a mode 1 handler, both on the main thread.
        FinishTodoHandler loadTask = new FinishTodoHandler(this, 2);
        Observable.create(loadTask)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new FinishTodoHandler(this, 0), new FinishTodoHandler(this, 1));

        // A time of 0 means unset, and a repeat type of 0 means no repeat. Both times are
        // formatted even when 0, but the branches below show startText only when startTime is not
        // 0, and endText only when endTime is not 0.
        long startTime = todo.notifyTime;
        long endTime = todo.deadLineTime;
        int repeatType = todo.taskType;
        String repeatText = TodoListUtils.catalogLabel(this, repeatType);
        String title = todo.title;
        ZonedDateTime startDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(startTime), ZoneId.systemDefault());
        String startText = TodoUtils.formatDateTime(this, startDateTime);
        ZonedDateTime endDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(endTime), ZoneId.systemDefault());
        String endText = TodoUtils.formatDateTime(this, endDateTime);

        // Card layout depends on whether dates, repeat and a list are set
        if (!source.equals("Collection")) {
            // Outside a collection launch there are three shapes. With nothing set, the card is 64
            // dp and shows the list row only when the item belongs to a list. With dates or repeat
            // and a list, it is 94 dp with the title, date row and list row stacked. With dates or
            // repeat and no list, it is 64 dp with the unfinished style.
            if (startTime == 0L && endTime == 0L && repeatType == 0) {
                // The 64 dp height is converted to pixels and written into the existing
                // LayoutParams of both the icon and the card.
                binding.leftIcon.getLayoutParams().height = TodoUtils.dpToPx(this, 64.0F);
                binding.itemLayout.getLayoutParams().height = TodoUtils.dpToPx(this, 64.0F);
                if (todo.collectionId != 0L) {
                    TitleTextView titleTextView = binding.titleView;
                    ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams) titleTextView.getLayoutParams();
                    // bottomToBottom is cleared first so bottomToTop stays the title's only bottom
                    // anchor.
                    titleLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                    titleLp.bottomToTop = R.id.finish_tv4;
                    titleTextView.setLayoutParams(titleLp);
                    TextView listTextView = binding.listText;
                    ConstraintLayout.LayoutParams listLp = (ConstraintLayout.LayoutParams) listTextView.getLayoutParams();
                    listLp.topToBottom = R.id.finish_title;
                    listTextView.setLayoutParams(listLp);
                    titleTextView.setText(title);
                    binding.separator.setVisibility(View.VISIBLE);
                    binding.separator.setTransitionName(todoId + "todoList_Separation");
                    binding.listIcon.setVisibility(View.VISIBLE);
                    binding.listIcon.setTransitionName(todoId + "todoList_IC4");
                    binding.listText.setVisibility(View.VISIBLE);
                    binding.listText.setTransitionName(todoId + "todoList_TV4");
                    // collectionName exists only on RepeatTodoItem, hence the cast.
                    binding.listText.setText(((RepeatTodoItem) todo).collectionName);
                } else {
                    // INVISIBLE keeps the list row's space in the layout, unlike GONE.
                    showTitleOnly(title);
                    binding.separator.setVisibility(View.INVISIBLE);
                    binding.listIcon.setVisibility(View.INVISIBLE);
                    binding.listText.setVisibility(View.INVISIBLE);
                }
            } else if (todo.collectionId != 0L) {
                // 94 dp is the 64 dp card plus room for the third row that holds the list name.
                binding.leftIcon.getLayoutParams().height = TodoUtils.dpToPx(this, 94.0F);
                binding.itemLayout.getLayoutParams().height = TodoUtils.dpToPx(this, 94.0F);
                TitleTextView titleTextView = binding.titleView;
                ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams) titleTextView.getLayoutParams();
                titleLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                titleLp.bottomToTop = R.id.dateText;
                titleTextView.setLayoutParams(titleLp);
                TextView dateTextView = binding.dateText;
                ConstraintLayout.LayoutParams dateLp = (ConstraintLayout.LayoutParams) dateTextView.getLayoutParams();
                dateLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                // The date text sits between the title above and the list row below, with its
                // bottom-to-bottom anchor removed.
                dateLp.topToBottom = R.id.finish_title;
                dateLp.bottomToTop = R.id.finish_tv4;
                dateTextView.setLayoutParams(dateLp);
                TextView listTextView = binding.listText;
                ConstraintLayout.LayoutParams listLp = (ConstraintLayout.LayoutParams) listTextView.getLayoutParams();
                listLp.topToBottom = R.id.dateText;
                listTextView.setLayoutParams(listLp);
                dateTextView.setTextColor(getColor(R.color.grey));
                binding.timeText.setTextColor(getColor(R.color.grey));
                binding.countText.setTextColor(getColor(R.color.grey));
                binding.separator.setVisibility(View.VISIBLE);
                binding.separator.setTransitionName(todoId + "todoList_Separation");
                binding.listIcon.setVisibility(View.VISIBLE);
                binding.listIcon.setTransitionName(todoId + "todoList_IC4");
                binding.listText.setVisibility(View.VISIBLE);
                binding.listText.setTransitionName(todoId + "todoList_TV4");
                binding.listText.setText(((RepeatTodoItem) todo).collectionName);
            } else {
                binding.leftIcon.getLayoutParams().height = TodoUtils.dpToPx(this, 64.0F);
                binding.itemLayout.getLayoutParams().height = TodoUtils.dpToPx(this, 64.0F);
                applyUnfinishedStyle(this, binding.titleView, binding.dateText, binding.timeText, binding.countText);
                binding.separator.setVisibility(View.INVISIBLE);
                binding.listIcon.setVisibility(View.INVISIBLE);
                binding.listText.setVisibility(View.INVISIBLE);
            }
        } else {
            // A collection launch always hides the list row and separator, then picks title-only
            // or the unfinished style by the same all-unset test as above.
            binding.leftIcon.getLayoutParams().height = TodoUtils.dpToPx(this, 64.0F);
            binding.itemLayout.getLayoutParams().height = TodoUtils.dpToPx(this, 64.0F);
            TodoListUtils.showPair(binding.listIcon, binding.listText, false);
            binding.separator.setVisibility(View.INVISIBLE);
            if (startTime == 0L && endTime == 0L && repeatType == 0) {
                showTitleOnly(title);
            } else {
                applyUnfinishedStyle(this, binding.titleView, binding.dateText, binding.timeText, binding.countText);
            }
        }

        // Rows are filled from which times are set and whether the item repeats. For example, with
        // start set, end 0 and repeat 2, the first row shows the start time, the second row shows
        // the repeat label, and the third row is hidden. Only rows that are shown get transition
        // names.
        if (startTime != 0L) {
            if (endTime != 0L) {
                TodoListUtils.showPair(binding.dateIcon, binding.dateText, true);
                TodoListUtils.showPair(binding.bellIcon, binding.timeText, true);
                if (repeatType != 0) {
                    TodoListUtils.showPair(binding.flagIcon, binding.countText, true);
                    // A time counts as passed when its local date-time is at or before now, so a
                    // start equal to now is dimmed. The flag selects the dimmed icon and is also
                    // passed to fillPair.
                    boolean startPassed = startDateTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                    TodoListUtils.fillPair(this, binding.dateIcon, startPassed ? R.drawable.todo_iv_notify_outline_dimmed : R.drawable.todo_iv_notify_outline, binding.dateText, startText, startPassed);
                    boolean endPassed = endDateTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                    TodoListUtils.fillPair(this, binding.bellIcon, endPassed ? R.drawable.todo_iv_deadline_dimmed : R.drawable.todo_iv_deadline, binding.timeText, endText, endPassed);
                    TodoListUtils.fillPair(this, binding.flagIcon, R.drawable.todo_iv_repeat, binding.countText, repeatText, false);
                    binding.titleView.setText(title);
                    binding.dateIcon.setTransitionName(todoId + "todoList_IC1");
                    binding.dateText.setTransitionName(todoId + "todoList_TV1");
                    binding.bellIcon.setTransitionName(todoId + "todoList_IC2");
                    binding.timeText.setTransitionName(todoId + "todoList_TV2");
                    binding.flagIcon.setTransitionName(todoId + "todoList_IC3");
                    binding.countText.setTransitionName(todoId + "todoList_TV3");
                } else {
                    TodoListUtils.showPair(binding.flagIcon, binding.countText, false);
                    boolean startPassed = startDateTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                    TodoListUtils.fillPair(this, binding.dateIcon, startPassed ? R.drawable.todo_iv_notify_outline_dimmed : R.drawable.todo_iv_notify_outline, binding.dateText, startText, startPassed);
                    boolean endPassed = endDateTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                    TodoListUtils.fillPair(this, binding.bellIcon, endPassed ? R.drawable.todo_iv_deadline_dimmed : R.drawable.todo_iv_deadline, binding.timeText, endText, endPassed);
                    // The hidden third row still gets the no_data text and the repeat icon.
                    TodoListUtils.fillPair(this, binding.flagIcon, R.drawable.todo_iv_repeat, binding.countText, getString(R.string.no_data), false);
                    binding.titleView.setText(title);
                    binding.dateIcon.setTransitionName(todoId + "todoList_IC1");
                    binding.dateText.setTransitionName(todoId + "todoList_TV1");
                    binding.bellIcon.setTransitionName(todoId + "todoList_IC2");
                    binding.timeText.setTransitionName(todoId + "todoList_TV2");
                }
            } else {
                TodoListUtils.showPair(binding.dateIcon, binding.dateText, true);
                if (repeatType == 0) {
                    TodoListUtils.showPair(binding.bellIcon, binding.timeText, false);
                    TodoListUtils.showPair(binding.flagIcon, binding.countText, false);
                    boolean startPassed = startDateTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                    TodoListUtils.fillPair(this, binding.dateIcon, startPassed ? R.drawable.todo_iv_notify_outline_dimmed : R.drawable.todo_iv_notify_outline, binding.dateText, startText, startPassed);
                    TodoListUtils.fillPair(this, binding.bellIcon, R.drawable.todo_iv_repeat, binding.timeText, getString(R.string.no_data), false);
                    TodoListUtils.fillPair(this, binding.flagIcon, R.drawable.todo_iv_repeat, binding.countText, getString(R.string.no_data), false);
                    binding.titleView.setText(title);
                    binding.dateIcon.setTransitionName(todoId + "todoList_IC1");
                    binding.dateText.setTransitionName(todoId + "todoList_TV1");
                } else {
                    TodoListUtils.showPair(binding.bellIcon, binding.timeText, true);
                    TodoListUtils.showPair(binding.flagIcon, binding.countText, false);
                    boolean startPassed = startDateTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                    TodoListUtils.fillPair(this, binding.dateIcon, startPassed ? R.drawable.todo_iv_notify_outline_dimmed : R.drawable.todo_iv_notify_outline, binding.dateText, startText, startPassed);
                    TodoListUtils.fillPair(this, binding.bellIcon, R.drawable.todo_iv_repeat, binding.timeText, repeatText, false);
                    TodoListUtils.fillPair(this, binding.flagIcon, R.drawable.todo_iv_repeat, binding.countText, getString(R.string.no_data), false);
                    binding.titleView.setText(title);
                    binding.dateIcon.setTransitionName(todoId + "todoList_IC1");
                    binding.dateText.setTransitionName(todoId + "todoList_TV1");
                    binding.bellIcon.setTransitionName(todoId + "todoList_IC2");
                    binding.timeText.setTransitionName(todoId + "todoList_TV2");
                }
            }
        } else if (endTime == 0L) {
            // With no times set, the repeat label moves into the first row.
            if (repeatType != 0) {
                TodoListUtils.showPair(binding.dateIcon, binding.dateText, true);
                TodoListUtils.showPair(binding.bellIcon, binding.timeText, false);
                TodoListUtils.showPair(binding.flagIcon, binding.countText, false);
                TodoListUtils.fillPair(this, binding.dateIcon, R.drawable.todo_iv_repeat, binding.dateText, repeatText, false);
                binding.titleView.setText(title);
                binding.dateIcon.setTransitionName(todoId + "todoList_IC1");
                binding.dateText.setTransitionName(todoId + "todoList_TV1");
            } else {
                // With no times and no repeat, GONE replaces any INVISIBLE set earlier, so these
                // rows take no space at all.
                binding.dateIcon.setVisibility(View.GONE);
                binding.dateText.setVisibility(View.GONE);
                binding.bellIcon.setVisibility(View.GONE);
                binding.timeText.setVisibility(View.GONE);
                binding.flagIcon.setVisibility(View.GONE);
                binding.countText.setVisibility(View.GONE);
            }
        } else {
            // With only a deadline set, the deadline takes the first row and the repeat label, if
            // any, takes the second.
            TodoListUtils.showPair(binding.dateIcon, binding.dateText, true);
            if (repeatType == 0) {
                TodoListUtils.showPair(binding.bellIcon, binding.timeText, false);
                TodoListUtils.showPair(binding.flagIcon, binding.countText, false);
                boolean endPassed = endDateTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                TodoListUtils.fillPair(this, binding.dateIcon, endPassed ? R.drawable.todo_iv_deadline_dimmed : R.drawable.todo_iv_deadline, binding.dateText, endText, endPassed);
                binding.titleView.setText(title);
                binding.dateIcon.setTransitionName(todoId + "todoList_IC1");
                binding.dateText.setTransitionName(todoId + "todoList_TV1");
            } else {
                TodoListUtils.showPair(binding.bellIcon, binding.timeText, true);
                TodoListUtils.showPair(binding.flagIcon, binding.countText, false);
                boolean endPassed = endDateTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                TodoListUtils.fillPair(this, binding.dateIcon, endPassed ? R.drawable.todo_iv_deadline_dimmed : R.drawable.todo_iv_deadline, binding.dateText, endText, endPassed);
                TodoListUtils.fillPair(this, binding.bellIcon, R.drawable.todo_iv_repeat, binding.timeText, repeatText, false);
                TodoListUtils.fillPair(this, binding.flagIcon, R.drawable.todo_iv_repeat, binding.countText, getString(R.string.no_data), false);
                binding.titleView.setText(title);
                binding.dateIcon.setTransitionName(todoId + "todoList_IC1");
                binding.dateText.setTransitionName(todoId + "todoList_TV1");
                binding.bellIcon.setTransitionName(todoId + "todoList_IC2");
                binding.timeText.setTransitionName(todoId + "todoList_TV2");
            }
        }

        // Mode 2 is called on each global layout pass of the left icon.
        binding.leftIcon.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(2, this));

        // Clicks on the done button are throttled to one per 500 ms
        Observable clicks = RxView.clicks(binding.doneButton).throttleFirst(500L, TimeUnit.MILLISECONDS);
        // Mode 3 receives each click that survives the throttle.
        FinishTodoHandler clickHandler = new FinishTodoHandler(this, 3);
        clicks.subscribe(clickHandler);
        // Both views live inside the remark panel, and the mode 3 watcher gets this activity to
        // react to edits of the remark text.
        footerView = binding.remarkPanel.findViewById(R.id.remarkInput);
        editText = binding.remarkPanel.findViewById(R.id.new_remarks_content);
        editText.addTextChangedListener(new FieldTextWatcher(3, this));
    }

    /**
     * Widget launch: the lists are written back and the widget is refreshed. The main screen then
     * opens with "CheckNeedFileCollection" set to the item's collection id, which is 0 when the
     * item has no list. Otherwise RESULT_OK carries the position, homeTodoPosition 0, the snapshot
     * and the finished record as Gson JSON. finishAfterTransition runs the return transition
     * before the screen closes.
     */
    public static void finishWithResult(FinishTodoActivity activity) {
        String source = activity.source;
        if (source != null && source.equals("Widget")) {
            activity.resultSet = true;
            MyApplication.todayTodos = activity.todayTodos;
            MyApplication.laterTodos = activity.laterTodos;
            TodoListUtils.updateWidgetList();
            Bundle toastBundle = new Bundle();
            toastBundle.putLong("CheckNeedFileCollection", activity.todo.collectionId);
            TodoUtils.backToMain(activity, toastBundle);
            return;
        }

        activity.resultIntent = new Intent();
        activity.resultBundle = new Bundle();
        activity.resultBundle.putInt("position", activity.position);
        activity.resultBundle.putInt("homeTodoPosition", 0);
        activity.resultBundle.putString("todoEntity", new Gson().toJson(activity.todoSnapshot));
        activity.resultBundle.putString("finishedTodoEntityStr", new Gson().toJson(activity.finishedTodo));
        activity.resultIntent.putExtras(activity.resultBundle);
        activity.setResult(RESULT_OK, activity.resultIntent);
        activity.finishAfterTransition();
    }

    /**
     * Widget launch: only todayTodos is written back before the widget refresh and the return to
     * the main screen. Otherwise RESULT_CANCELED carries the position and the live item, not the
     * snapshot, as JSON.
     */
    public static void finishCancelled(FinishTodoActivity activity) {
        String source = activity.source;
        if (source != null && source.equals("Widget")) {
            activity.resultSet = true;
            MyApplication.todayTodos = activity.todayTodos;
            TodoListUtils.updateWidgetList();
            TodoUtils.backToMain(activity, null);
            return;
        }
        activity.resultSet = true;
        activity.resultIntent = new Intent();
        activity.resultBundle = new Bundle();
        activity.resultBundle.putInt("position", activity.position);
        activity.resultBundle.putString("todoEntity", new Gson().toJson(activity.todo));
        activity.resultIntent.putExtras(activity.resultBundle);
        activity.setResult(RESULT_CANCELED, activity.resultIntent);
        activity.finishAfterTransition();
    }

    /**
     * Static so it can style any card's views: the title goes above the date text, the date's
     * bottom aligns with the bottom of R.id.rbUnfinished, and the three info texts turn grey.
     */
    public static void applyUnfinishedStyle(Context context, TitleTextView titleTextView, TextView dateTextView, TextView timeTextView, TextView countTextView) {
        ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams)titleTextView.getLayoutParams();
        titleLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        titleLp.bottomToTop = R.id.dateText;
        titleTextView.setLayoutParams(titleLp);
        ConstraintLayout.LayoutParams dateLp = (ConstraintLayout.LayoutParams)dateTextView.getLayoutParams();
        dateLp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        dateLp.bottomToBottom = R.id.rbUnfinished;
        dateTextView.setLayoutParams(dateLp);
        dateTextView.setTextColor(context.getColor(R.color.grey));
        timeTextView.setTextColor(context.getColor(R.color.grey));
        countTextView.setTextColor(context.getColor(R.color.grey));
    }

    /**
     * Aligns the title's bottom with the bottom of R.id.rbUnfinished and sets its top margin to 0.
     * The six info views are made INVISIBLE, so they keep their space.
     */
    public final void showTitleOnly(String title) {
        TitleTextView titleTextView = binding.titleView;
        ConstraintLayout.LayoutParams titleLp = (ConstraintLayout.LayoutParams)titleTextView.getLayoutParams();
        titleLp.bottomToBottom = R.id.rbUnfinished;
        titleLp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        titleLp.topMargin = 0;
        titleTextView.setLayoutParams(titleLp);

        binding.dateIcon.setVisibility(View.INVISIBLE);
        binding.dateText.setVisibility(View.INVISIBLE);
        binding.bellIcon.setVisibility(View.INVISIBLE);
        binding.timeText.setVisibility(View.INVISIBLE);
        binding.flagIcon.setVisibility(View.INVISIBLE);
        binding.countText.setVisibility(View.INVISIBLE);
        titleTextView.setText(title);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // countdown is null when the panel never showed, for example after an early return in
        // onCreate, hence the check. The fields are nulled after super.onDestroy.
        if (countdown != null) countdown.dispose();
        todoList = null;
        editText = null;
        footerView = null;
        binding = null;
    }
    
    @Override
    public final void onStop() {
        // On API 29 and above, while the screen is not finishing, onSaveInstanceState is called
        // through a new Instrumentation with a fresh Bundle that this code does not keep.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFinishing()) {
            Instrumentation instrumentation = new Instrumentation();
            instrumentation.callActivityOnSaveInstanceState(this, new Bundle());
        }
        super.onStop();
        // Passing 0 for both animations turns off the window transition animation after the stop.
        overridePendingTransition(0, 0);
    }
    
    // Back presses are ignored
    @Override
    public final void onBackPressed() {
    }
}
