/*
 * Backs a RecyclerView whose list mixes date header rows (entries with id <= 0) and to-do rows (id
 * > 0), and draws the to-do rows in an expanded layout when viewMode is 0 and in a compact layout
 * otherwise. addItem inserts an item, announces it over EventBus or scrolls to it depending on
 * viewMode, and schedules its notify and deadline alarms. cancelAlarm and refreshItem remove a
 * row; when no to-do rows are left they also drop the first entry of headerAdapter.
 * onBindViewHolder sizes each row, picks which of three icon/text slots to fill from the item's
 * notify time, deadline and repeat type, dims times already past, and attaches throttled click and
 * long-click handlers. headerAdapter and recyclerView are not set by the constructor, so they must
 * be assigned before the methods that read them run.
 */
package app.list;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

import actions.ActionContext;
import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ListItemAttachPopView;
import com.pelvalin.notefairy.components.TitleTextView;
import ui.TodoListUtils;
import ui.RowAnimations;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import listener.TodoRowListener;
import dialog.ItemActionListener;
import entity.TodoItem;
import callbacks.ConfirmCallback;
import org.greenrobot.eventbus.EventBus;
import events.HomeTodoListEvent;
import model.RepeatTodoItem;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.functions.Functions;
import com.jakewharton.rxbinding4.view.RxView;
import com.lxj.xpopup.core.PopupInfo;
import ui.TodoUtils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RepeatTodoAdapter extends RecyclerView.Adapter
        implements ItemActionListener {
    public Context context;
    public final String tag = "RepeatTodoAdapter";
    /**
     * Throttle window for every click stream: throttleFirst passes only the first tap in each 300
     * ms window, so a double tap fires one action.
     */
    public final long debounceMillis = 300;
    public ListItemAttachPopView attachPopView;
    /**
     * Shared popup builder, set up once in the constructor: no shadow background and destroyed on
     * dismiss. Each bind re-points its anchor view at the row being bound.
     */
    public final XPopup.Builder popupBuilder;
    public BasePopupView popupView;
    public RecyclerView recyclerView;
    public TodoRowListener itemListener;
    /**
     * 0 selects the expanded layout, the appear animation and a scroll on insert. 1 posts a
     * HomeTodoListEvent on insert. 2 does both unless the host activity came from "Widget". The -1
     * default is always replaced by the constructor.
     */
    public int viewMode = -1;
    public List items;
    /**
     * Read by addItem, cancelAlarm and refreshItem with no null check, so it must be assigned
     * before any of them is called.
     */
    public TodoAdapter headerAdapter;
    public Object itemCallback;
    public TodayTodoAdapter itemAdapter;
    public ItemActionListener todayList;

    /**
     * Keeps the given list and mode and sets up the popup builder. The shadow color resource is
     * loaded with a null theme.
     */
    public RepeatTodoAdapter(ContextWrapper context, List list, int viewMode) {
        this.context = context;
        this.items = list;
        popupBuilder = new XPopup.Builder(context);
        PopupInfo popupInfo = popupBuilder.popupInfo;
        popupInfo.hasShadowBg = Boolean.FALSE;
        popupBuilder.isDestroyOnDismiss(true);
        popupInfo.shadowBgColor = context.getResources().getColor(R.color.mask_transparent50, null);
        this.viewMode = viewMode;
    }

    @Override
    public final void addItem(TodoItem item) {
        // The index is computed before the list changes, and the same index is used for the insert
        // and for the later scroll.
        int pos = TodoUtils.findInsertIndex(item, items);
        // On an empty list the header adapter gets its alarm item before the first row goes in.
        if (items.isEmpty()) headerAdapter.addAlarmItem();
        TodoUtils.insertItem(pos, item, items, true, this);
        switch (viewMode) {
            case 2: {
                // Mode 2 casts context to CollectionDetailActivity, so this adapter must be built
                // with that activity in this mode. When it was opened from "Widget", no event is
                // posted and no scroll happens.
                if (!(((CollectionDetailActivity) context).fromSource.equals("Widget"))) {
                    EventBus.getDefault().post(new HomeTodoListEvent(1, item));
                    // The scroll is posted to run 150 ms later instead of running at once. The
                    // last argument tells the task which mode asked for it: 1 here, 0 for the
                    // expanded mode below.
                    new Handler().postDelayed(new SmoothScrollTask(this, pos, 1), 150);
                }
                break;
            }
            case 1:
                EventBus.getDefault().post(new HomeTodoListEvent(1, item));
                break;
            case 0:
                new Handler().postDelayed(new SmoothScrollTask(this, pos, 0), 150);
        }
        // A time of 0 means none is set, so an alarm is scheduled only for a nonzero notify time
        // or deadline. Both alarms are keyed by mesId, and cancelAlarm cancels them under the same
        // two action strings.
        if (item.notifyTime != 0) {
            TodoUtils.setAlarm(context, item.notifyTime, item.mesId, "setAlarmNotify");
        }
        if (item.deadLineTime != 0) {
            TodoUtils.setAlarm(context, item.deadLineTime, item.mesId, "setAlarmDeadline");
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        TodoItem item = (TodoItem) items.get(position);
        // Any id above zero is a to-do row (type 2); zero or a negative id is a date header (type
        // 1). For example, id 7 gives 2 and id 0 gives 1.
        return (item.id > 0) ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int _position) {
        // Reads the holder's current adapter position, not the position passed in, and uses it to
        // fetch the item.
        int position = holder.getBindingAdapterPosition();
        TodoItem item = (TodoItem) items.get(position);
        // Because every bind re-anchors the shared popup builder, its anchor ends up at the most
        // recently bound row.
        popupBuilder.watchView(holder.itemView);
        popupBuilder.popupInfo.atView = holder.itemView;
        if (item.id > 0) {
            NoteItemHolder noteHolder = (NoteItemHolder) holder;
            // Resets state a recycled holder may still carry before the row is filled in.
            noteHolder.titleView.cutMode = 0;
            noteHolder.secondIconView.setImageAlpha(0);
            noteHolder.id = item.id;
            TitleTextView titleView = noteHolder.titleView;
            TextView dateView = noteHolder.dateView, timeView = noteHolder.timeView, repeatView = noteHolder.repeatView;
            View view = noteHolder.itemView;
            // The three slots are used as pairs: calendar icon with dateView, alarm icon with
            // timeView, and repeat icon with repeatView.
            ImageView iconView = (ImageView) view.findViewById(R.id.todo_iv_calendar);
            ImageView secondIconView = (ImageView) view.findViewById(R.id.todo_iv_alarm);
            ImageView thirdIconView = (ImageView) view.findViewById(R.id.todo_iv_repeat);
            long notifyTime = item.notifyTime;
            long deadlineTime = item.deadLineTime;
            int repeat = item.taskType;
            String repeatValue = TodoListUtils.catalogLabel(context, repeat);
            String title = item.title;

            // 时间检测基础
            Instant alarmNotifyInstant = Instant.ofEpochMilli(notifyTime);
            // Both times are converted in the system zone even when they are 0. They are only
            // displayed in branches where the matching field is nonzero.
            ZonedDateTime alarmNotifyTime = ZonedDateTime.ofInstant(alarmNotifyInstant, ZoneId.systemDefault());
            String alarmNotifyValue = TodoUtils.formatDateTime(context, alarmNotifyTime);
            Instant alarmDeadlineInstant = Instant.ofEpochMilli(deadlineTime);
            ZonedDateTime alarmDeadlineTime = ZonedDateTime.ofInstant(alarmDeadlineInstant, ZoneId.systemDefault());
            String alarmDeadlineValue = TodoUtils.formatDateTime(context, alarmDeadlineTime);
            // Expanded rows have three heights. A row with no times and no repeat is 80 dp. A
            // timed row in a collection is 110 dp, to make room for the collection detail line. A
            // timed row outside any collection is 80 dp.
            if (viewMode == 0) {
                // 扩展模式
                if (notifyTime == 0 && deadlineTime == 0 && repeat == 0) {
                    ExpandedNoteViewHolder expandedHolder = (ExpandedNoteViewHolder) holder;
                    ViewGroup.LayoutParams params = expandedHolder.detailLayout.getLayoutParams();
                    params.height = TodoUtils.dpToPx(context, 80.0f);
                    if (item.collectionId != 0) {
                        TodoListUtils.showTitleCollectionRow(titleView, expandedHolder.detailView, expandedHolder.detailBadgeView, title);
                        expandedHolder.detailBadgeView.setVisibility(View.VISIBLE);
                        expandedHolder.detailIconView.setVisibility(View.VISIBLE);
                        expandedHolder.detailView.setVisibility(View.VISIBLE);
                        // A nonzero collectionId requires the item to be a RepeatTodoItem, because
                        // it is cast to read collectionName.
                        expandedHolder.detailView.setText(((RepeatTodoItem) item).collectionName);
                    }
                    else {
                        bindTitleOnly(holder, title);
                        expandedHolder.detailBadgeView.setVisibility(View.INVISIBLE);
                        expandedHolder.detailIconView.setVisibility(View.INVISIBLE);
                        expandedHolder.detailView.setVisibility(View.INVISIBLE);
                    }
                }
                else if (item.collectionId != 0) {
                    ExpandedNoteViewHolder expandedHolder = (ExpandedNoteViewHolder) holder;
                    ViewGroup.LayoutParams params = expandedHolder.detailLayout.getLayoutParams();
                    params.height = TodoUtils.dpToPx(context, 110.0f);
                    TodoListUtils.showTimedCollectionRow(context, titleView, dateView, timeView, repeatView, expandedHolder.detailView, expandedHolder.detailBadgeView);
                    expandedHolder.detailBadgeView.setVisibility(View.VISIBLE);
                    expandedHolder.detailIconView.setVisibility(View.VISIBLE);
                    expandedHolder.detailView.setVisibility(View.VISIBLE);
                    expandedHolder.detailView.setText(((RepeatTodoItem) item).collectionName);
                }
                else {
                    ExpandedNoteViewHolder expandedHolder = (ExpandedNoteViewHolder) holder;
                    ViewGroup.LayoutParams params = expandedHolder.detailLayout.getLayoutParams();
                    params.height = TodoUtils.dpToPx(context, 80.0f);
                    TodoListUtils.showTimedRow(context, titleView, dateView, timeView, repeatView);
                    expandedHolder.detailBadgeView.setVisibility(View.INVISIBLE);
                    expandedHolder.detailIconView.setVisibility(View.INVISIBLE);
                    expandedHolder.detailView.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // 简洁模式
                ViewGroup.LayoutParams params = noteHolder.rootLayout.getLayoutParams();
                // Compact rows are always 80 dp, set on rootLayout. Compact rows have no
                // collection detail line.
                params.height = TodoUtils.dpToPx(context, 80.0f);
                if (notifyTime == 0 && deadlineTime == 0 && repeat == 0) {
                    bindTitleOnly(holder, title);
                }
                else {
                    TodoListUtils.showTimedRow(context, titleView, dateView, timeView, repeatView);
                }
            }
            // 设置提醒、截止与重复的图标和文字
            if (notifyTime != 0) {
                if (deadlineTime != 0) {
                    if (repeat != 0) {
                        TodoListUtils.showPair(iconView, dateView, true);
                        TodoListUtils.showPair(secondIconView, timeView, true);
                        TodoListUtils.showPair(thirdIconView, repeatView, true);
                        // A time is dimmed when it is at or before now in local time. Example: a
                        // 09:00 reminder seen at 10:00 compares <= 0, so it gets the dimmed
                        // drawable and fillPair receives true. The one-element array is reused for
                        // each slot in turn.
                        final boolean[] isDimmed = {alarmNotifyTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0};
                        int iconRes;
                        if (isDimmed[0]) iconRes = R.drawable.todo_iv_notify_outline_dimmed;
                        else iconRes = R.drawable.todo_iv_notify_outline;
                        TodoListUtils.fillPair(context, iconView, iconRes, dateView, alarmNotifyValue, isDimmed[0]);
                        isDimmed[0] = alarmDeadlineTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                        if (isDimmed[0]) iconRes = R.drawable.todo_iv_deadline_dimmed;
                        else iconRes = R.drawable.todo_iv_deadline;
                        TodoListUtils.fillPair(context, secondIconView, iconRes, timeView, alarmDeadlineValue, isDimmed[0]);
                        // 更换重复图标
                        iconRes = R.drawable.todo_iv_repeat;
                        // The repeat slot is never dimmed, because it has no time to fall due.
                        isDimmed[0] = false;
                        TodoListUtils.fillPair(context, thirdIconView, iconRes, repeatView, repeatValue, isDimmed[0]);
                        titleView.setText(title);
                    }
                    else {
                        TodoListUtils.showPair(iconView, dateView, true);
                        TodoListUtils.showPair(secondIconView, timeView, true);
                        TodoListUtils.showPair(thirdIconView, repeatView, false);
                        final boolean[] isDimmed = {alarmNotifyTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0};
                        int iconRes;
                        if (isDimmed[0]) iconRes = R.drawable.todo_iv_notify_outline_dimmed;
                        else iconRes = R.drawable.todo_iv_notify_outline;
                        TodoListUtils.fillPair(context, iconView, iconRes, dateView, alarmNotifyValue, isDimmed[0]);
                        isDimmed[0] = alarmDeadlineTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0;
                        if (isDimmed[0]) iconRes = R.drawable.todo_iv_deadline_dimmed;
                        else iconRes = R.drawable.todo_iv_deadline;
                        TodoListUtils.fillPair(context, secondIconView, iconRes, timeView, alarmDeadlineValue, isDimmed[0]);
                        // 更换重复图标
                        repeatValue = context.getString(R.string.action_repeat_everyday);
                        iconRes = R.drawable.todo_iv_repeat;
                        isDimmed[0] = false;
                        TodoListUtils.fillPair(context, thirdIconView, iconRes, repeatView, repeatValue, isDimmed[0]);
                        titleView.setText(title);
                    }
                }
                else {
                    if (repeat != 0) {
                        TodoListUtils.showPair(iconView, dateView, true);
                        TodoListUtils.showPair(secondIconView, timeView, true);
                        TodoListUtils.showPair(thirdIconView, repeatView, false);
                        final boolean[] isDimmed = {alarmNotifyTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0};
                        int iconRes;
                        if (isDimmed[0]) iconRes = R.drawable.todo_iv_notify_outline_dimmed;
                        else iconRes = R.drawable.todo_iv_notify_outline;
                        TodoListUtils.fillPair(context, iconView, iconRes, dateView, alarmNotifyValue, isDimmed[0]);
                        titleView.setText(title);
                        // 更换重复图标
                        iconRes = R.drawable.todo_iv_repeat;
                        isDimmed[0] = false;
                        TodoListUtils.fillPair(context, secondIconView, iconRes, timeView, repeatValue, isDimmed[0]);
                        repeatValue = context.getString(R.string.action_repeat_everyday);
                        TodoListUtils.fillPair(context, thirdIconView, iconRes, repeatView, repeatValue, isDimmed[0]);
                        titleView.setText(title);
                    }
                    else {
                        TodoListUtils.showPair(iconView, dateView, true);
                        TodoListUtils.showPair(secondIconView, timeView, false);
                        TodoListUtils.showPair(thirdIconView, repeatView, false);
                        final boolean[] isDimmed = {alarmNotifyTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0};
                        int iconRes;
                        if (isDimmed[0]) iconRes = R.drawable.todo_iv_notify_outline_dimmed;
                        else iconRes = R.drawable.todo_iv_notify_outline;
                        TodoListUtils.fillPair(context, iconView, iconRes, dateView, alarmNotifyValue, isDimmed[0]);
                        titleView.setText(title);
                    }
                }
            }
            else {
                if (deadlineTime != 0) {
                    if (repeat != 0) {
                        TodoListUtils.showPair(iconView, dateView, true);
                        TodoListUtils.showPair(secondIconView, timeView, true);
                        TodoListUtils.showPair(thirdIconView, repeatView, false);
                        // With no notify time, the deadline moves up into slot 1 and takes the
                        // dimming test in its place.
                        final boolean[] isDimmed = {alarmDeadlineTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0};
                        int iconRes;
                        if (isDimmed[0]) iconRes = R.drawable.todo_iv_deadline_dimmed;
                        else iconRes = R.drawable.todo_iv_deadline;
                        TodoListUtils.fillPair(context, iconView, iconRes, dateView, alarmDeadlineValue, isDimmed[0]);
                        // 更换重复图标
                        iconRes = R.drawable.todo_iv_repeat;
                        isDimmed[0] = false;
                        TodoListUtils.fillPair(context, secondIconView, iconRes, timeView, repeatValue, isDimmed[0]);
                        repeatValue = context.getString(R.string.action_repeat_everyday);
                        TodoListUtils.fillPair(context, thirdIconView, iconRes, repeatView, repeatValue, isDimmed[0]);
                        titleView.setText(title);
                    }
                    else {
                        TodoListUtils.showPair(iconView, dateView, true);
                        TodoListUtils.showPair(secondIconView, timeView, false);
                        TodoListUtils.showPair(thirdIconView, repeatView, false);
                        final boolean[] isDimmed = {alarmDeadlineTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0};
                        int iconRes;
                        if (isDimmed[0]) iconRes = R.drawable.todo_iv_deadline_dimmed;
                        else iconRes = R.drawable.todo_iv_deadline;
                        TodoListUtils.fillPair(context, iconView, iconRes, dateView, alarmDeadlineValue, isDimmed[0]);
                        titleView.setText(title);
                    }
                }
                else {
                    if (repeat != 0) {
                        TodoListUtils.showPair(iconView, dateView, true);
                        TodoListUtils.showPair(secondIconView, timeView, false);
                        TodoListUtils.showPair(thirdIconView, repeatView, false);
                        // A repeat-only row shows just the repeat label in slot 1, undimmed, with
                        // both other slots hidden.
                        final boolean[] isDimmed = {false};
                        // 更换重复图标
                        int iconRes = R.drawable.todo_iv_repeat;
                        TodoListUtils.fillPair(context, iconView, iconRes, dateView, repeatValue, isDimmed[0]);
                        titleView.setText(title);
                    }
                    else {
                        // Here all six views are GONE, which frees their space. bindTitleOnly
                        // instead makes them INVISIBLE, which keeps their space.
                        view.findViewById(R.id.todo_iv_calendar).setVisibility(View.GONE);
                        view.findViewById(R.id.todo_tv_calendar).setVisibility(View.GONE);
                        view.findViewById(R.id.todo_iv_alarm).setVisibility(View.GONE);
                        view.findViewById(R.id.todo_tv_alarm).setVisibility(View.GONE);
                        view.findViewById(R.id.todo_iv_repeat).setVisibility(View.GONE);
                        view.findViewById(R.id.todo_tv_repeat).setVisibility(View.GONE);
                    }
                }
            }

            // 点击事件设置（防抖）
            RxView.clicks(noteHolder.iconView)
                    .throttleFirst(debounceMillis, TimeUnit.MILLISECONDS)
                    .subscribe(new LambdaObserver(new TodoActionConsumer(this, holder, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                    );
            RxView.clicks(holder.itemView).throttleFirst(debounceMillis, TimeUnit.MILLISECONDS).subscribe(new LambdaObserver(new TodoActionConsumer(this, holder, 1), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            // Only the expanded holder has the underlined collection detail line.
            if (holder instanceof ExpandedNoteViewHolder) {
                // A tap on the collection name goes to ConfirmCallback with code 14. Its literal
                // 300 ms window matches debounceMillis.
                RxView.clicks(((ExpandedNoteViewHolder) holder).detailView)
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(new LambdaObserver(
                                new ConfirmCallback(this, item, 14),
                                Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                        ));
            }
            // A long press goes to ActionContext with code 13, together with the item and the
            // holder.
            RxView.longClicks(holder.itemView)
                    .throttleFirst(debounceMillis, TimeUnit.MILLISECONDS)
                    .subscribe(new LambdaObserver(
                            new ActionContext(this, item, holder, 13),
                            Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                    ));
        }
        else {
            TextViewHolder textHolder = (TextViewHolder) holder;
            // A header row shows only nextActiveDate, formatted as a date in the system zone.
            String time = TodoUtils.formatDate(context, ZonedDateTime.ofInstant(Instant.ofEpochMilli(item.nextActiveDate), ZoneId.systemDefault()));
            textHolder.titleView.setText(time);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from viewType first and from viewMode second. Any nonzero viewMode gets
        // the compact layout, which matches onBindViewHolder casting to ExpandedNoteViewHolder
        // only when viewMode is 0.
        if (viewType == 1) return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.todolist_item_title, parent, false));
        else if (viewMode != 0) {
            return new NoteItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.todolist_item_nodate, parent, false));
        }
        ExpandedNoteViewHolder holder = new ExpandedNoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.todolist_collection_extenditem, parent, false));
        TextView detailView = holder.detailView;
        // OR-ing the underline flag into the existing flags keeps the paint flags the layout
        // already set.
        detailView.setPaintFlags(detailView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only the expanded mode animates rows as they attach, and it uses the recyclerView field,
        // which must be set first.
        if (viewMode == 0) {
            RowAnimations.animateAppear(holder, recyclerView);
        }
    }

    /**
     * Removes the to-do at position, then scans the remaining entries for any to-do row (id > 0).
     * Example: from [header id 0, to-do id 5], removing position 1 leaves only the header, so
     * hasItems stays false and the header's first entry is dropped as well.
     */
    public final void cancelAlarm(int position, final TodoItem item) {
        TodoUtils.removeItem(position, items, true, this);
        boolean hasItems = false;
        for (Object i : items) {
            if (((TodoItem) i).id > 0L) {
                hasItems = true;
                break;
            }
        }

        // This runs on every call, so headerAdapter.items must hold at least one entry here.
        // Otherwise get(0) throws.
        MyApplication.instance.pendingList.remove(((TodoItem) headerAdapter.items.get(0)).id);

        if (!(hasItems)) {
            headerAdapter.items.remove(0);
            // A zero delay still defers ScreenTask (code 13) until after the current message on
            // the handler's looper finishes.
            new Handler().postDelayed(new tasks.ScreenTask(13, this), 0);
        }

        // Both alarm kinds are cancelled by mesId whether or not the item had that time set.
        TodoUtils.cancelAlarm(context, item.mesId, "setAlarmNotify");
        TodoUtils.cancelAlarm(context, item.mesId, "setAlarmDeadline");
        Log.i(tag, "取消本任务的闹钟");
    }

    /** "Activate now": the to-do at {@code position} leaves the later list (its alarms stay; the today list takes it). */
    public final void refreshItem(int position, final TodoItem item) {
        TodoUtils.removeItem(position, items, true, this);
        boolean hasItems = false;
        for (Object i : items) {
            if (((TodoItem) i).id > 0L) {
                hasItems = true;
                break;
            }
        }
        // Unlike cancelAlarm, this path checks that the header list is not empty, touches no
        // alarms and posts no ScreenTask.
        if (!hasItems && !headerAdapter.items.isEmpty()) headerAdapter.removeFirstItem();
    }

    /**
     * Used for rows with no notify time, no deadline and no repeat. It finds the title by view id,
     * re-anchors its end to the pin icon's start and clears endToEnd, so the title stretches up to
     * the pin. It then hides all six detail views as INVISIBLE, which keeps the row's layout
     * space.
     */
    public final void bindTitleOnly(final RecyclerView.ViewHolder holder, String title) {
        View itemView = holder.itemView;
        TextView titleView = itemView.findViewById(R.id.item_tv_title);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        params.endToStart = R.id.item_iv_pin;
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        titleView.setLayoutParams(params);
        itemView.findViewById(R.id.todo_iv_calendar).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_tv_calendar).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_iv_alarm).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_tv_alarm).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_iv_repeat).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_tv_repeat).setVisibility(View.INVISIBLE);
        titleView.setText(title);
    }
}
