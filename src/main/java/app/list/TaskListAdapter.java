package app.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.TitleTextView;
import ui.TodoListUtils;

import bus.HolderClickConsumer;
import listener.TodoRowListener;
import entity.TodoItem;
import ui.TodoUtils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TaskListAdapter extends RecyclerView.Adapter {

    public final List items;
    public final Activity activity;
    public TodoRowListener itemListener;
    /**
     * Holds ids of selected items; it is checked with contains(item.id) on every bind, so changes
     * show only when rows are rebound.
     */
    public List selectedIds;

    /**
     * Length of the throttle window for row clicks, in milliseconds.
     */
    public final long debounceMillis = 300;

    public TaskListAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The type counts how many of notify time, deadline and taskType are nonzero: none gives
        // 10, one gives 11, two give 112 and all three give 1123. For example, notifyTime set,
        // deadLineTime 0 and taskType 2 makes two values, so 112.
        TodoItem item = (TodoItem) items.get(position);
        long notifyTime = item.notifyTime;
        long deadlineTime = item.deadLineTime;
        int repeatStatus = item.taskType;
        if (notifyTime != 0) {
            if (deadlineTime != 0) {
                if (repeatStatus != 0) {
                    return 1123;
                } else {
                    return 112;
                }
            } else {
                if (repeatStatus != 0) {
                    return 112;
                } else {
                    return 11;
                }
            }
        } else {
            if (deadlineTime != 0) {
                if (repeatStatus != 0) {
                    return 112;
                } else {
                    return 11;
                }
            } else {
                if (repeatStatus != 0) {
                    return 11;
                } else {
                    return 10;
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The activity serves as the context for strings, time formatting and icons.
        Context context = activity;
        TodoItem item = (TodoItem) items.get(position);

        // The cast holds because onCreateViewHolder always returns an ItemRowHolder.
        ItemRowHolder itemRowHolder = (ItemRowHolder) holder;

        // Records which item this holder now shows; the value changes each time the holder is
        // rebound.
        itemRowHolder.id = item.id;

        /***************************************** 预设状态 *****************************************/

        itemRowHolder.titleView.cutMode = 0;
        // Holders are reused across positions, so cutMode and the second icon's alpha are reset
        // before any branch sets new values.
        itemRowHolder.secondIconView.setImageAlpha(0);

        // The three icons are looked up by id on each bind rather than cached on the holder.
        ImageView dateIcon = holder.itemView.findViewById(R.id.todo_item_notify_icon);
        ImageView timeIcon = holder.itemView.findViewById(R.id.todo_item_deadline_icon);
        ImageView recurIcon = holder.itemView.findViewById(R.id.todo_item_repeat_icon);
        long notifyTime = item.notifyTime;
        long deadlineTime = item.deadLineTime;
        int repeatStatus = item.taskType;
        // Label for the repeat type, used wherever the repeat value fills a slot.
        String recurText = TodoListUtils.catalogLabel(context, repeatStatus);
        String title = item.title;
        int complete = item.todoState;
        // Selection is decided by item id, not by position.
        boolean isChecked = selectedIds.contains(item.id);

        // selectionView and iconView always get the same state, true or false, so a recycled row
        // never keeps the previous item's highlight.
        if (isChecked) {
            itemRowHolder.selectionView.setSelected(true);
            itemRowHolder.iconView.setSelected(true);
        } else {
            itemRowHolder.selectionView.setSelected(false);
            itemRowHolder.iconView.setSelected(false);
        }

        // Both times are formatted up front even when zero; each branch below shows a formatted
        // time only when that time is nonzero.
        ZonedDateTime notifyZonedTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(notifyTime), ZoneId.systemDefault());
        String formattedNotifyTime = TodoUtils.formatDateTime(context, notifyZonedTime);
        ZonedDateTime deadlineZonedTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(deadlineTime), ZoneId.systemDefault());
        String formattedDeadlineTime = TodoUtils.formatDateTime(context, deadlineZonedTime);

        /************************************** 根据各状态组合赋值、设置Icon *************************************/


        /*notify onlyMode*/
        if (notifyTime != 0 && deadlineTime == 0 && repeatStatus == 0) {

            // With only a notify time, it takes the first slot with the notify icon.
            TodoListUtils.showTimedRow(context, itemRowHolder.titleView, itemRowHolder.dateView, itemRowHolder.timeView, itemRowHolder.repeatView);

            TodoListUtils.showPair(dateIcon, itemRowHolder.dateView, true);
            TodoListUtils.showPair(timeIcon, itemRowHolder.timeView, false);
            TodoListUtils.showPair(recurIcon, itemRowHolder.repeatView, false);

            boolean isOverdue = notifyZonedTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0 && complete == 0;
            int dateIconRes = isOverdue ? R.drawable.todo_iv_notify_outline_dimmed : R.drawable.selection_date_icon;

            TodoListUtils.fillPair(context, dateIcon, dateIconRes, itemRowHolder.dateView, formattedNotifyTime, isOverdue);

            itemRowHolder.titleView.setText(title);
        }
        /*deadline onlyMode*/
        else if (notifyTime == 0 && deadlineTime != 0 && repeatStatus == 0) {
            // With only a deadline, the deadline takes the first slot, shown with the deadline
            // icon set.
            TodoListUtils.showTimedRow(context, itemRowHolder.titleView, itemRowHolder.dateView, itemRowHolder.timeView, itemRowHolder.repeatView);

            TodoListUtils.showPair(dateIcon, itemRowHolder.dateView, true);
            TodoListUtils.showPair(timeIcon, itemRowHolder.timeView, false);
            TodoListUtils.showPair(recurIcon, itemRowHolder.repeatView, false);

            // Applies the same overdue rule as the notify-only case, but to the deadline.
            boolean isOverdue = deadlineZonedTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0 && complete == 0;
            int timeIconRes = isOverdue ? R.drawable.todo_iv_deadline_dimmed : R.drawable.selection_time_icon;

            TodoListUtils.fillPair(context, dateIcon, timeIconRes, itemRowHolder.dateView, formattedDeadlineTime, isOverdue);

            itemRowHolder.titleView.setText(title);
        }
        /*recur onlyMode*/
        else if (notifyTime == 0 && deadlineTime == 0 && repeatStatus != 0) {

            // With only a repeat type, the first slot shows the catalogLabel text with the repeat
            // icon and is never dimmed.
            TodoListUtils.showTimedRow(context, itemRowHolder.titleView, itemRowHolder.dateView, itemRowHolder.timeView, itemRowHolder.repeatView);

            TodoListUtils.showPair(dateIcon, itemRowHolder.dateView, true);
            TodoListUtils.showPair(timeIcon, itemRowHolder.timeView, false);
            TodoListUtils.showPair(recurIcon, itemRowHolder.repeatView, false);

            TodoListUtils.fillPair(context, dateIcon, R.drawable.selection_repeat_icon, itemRowHolder.dateView, recurText, false);

            itemRowHolder.titleView.setText(title);
        }
        /*notify deadline*/
        else if (notifyTime != 0 && deadlineTime != 0 && repeatStatus == 0) {

            // Notify time goes to the first slot and deadline to the second, each dimmed by its
            // own overdue test.
            TodoListUtils.showTimedRow(context, itemRowHolder.titleView, itemRowHolder.dateView, itemRowHolder.timeView, itemRowHolder.repeatView);

            TodoListUtils.showPair(dateIcon, itemRowHolder.dateView, true);
            TodoListUtils.showPair(timeIcon, itemRowHolder.timeView, true);
            TodoListUtils.showPair(recurIcon, itemRowHolder.repeatView, false);

            boolean isNotifyOverdue = notifyZonedTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0 && complete == 0;
            int dateIconRes = isNotifyOverdue ? R.drawable.todo_iv_notify_outline_dimmed : R.drawable.selection_date_icon;
            boolean isDeadlineOverdue = deadlineZonedTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0 && complete == 0;
            int timeIconRes = isDeadlineOverdue ? R.drawable.todo_iv_deadline_dimmed : R.drawable.selection_time_icon;

            TodoListUtils.fillPair(context, dateIcon, dateIconRes, itemRowHolder.dateView, formattedNotifyTime, isNotifyOverdue);
            TodoListUtils.fillPair(context, timeIcon, timeIconRes, itemRowHolder.timeView, formattedDeadlineTime, isDeadlineOverdue);

            TodoListUtils.fillPair(context, recurIcon, R.drawable.selection_repeat_icon, itemRowHolder.repeatView, context.getString(R.string.recurring), false);

            itemRowHolder.titleView.setText(title);
        }
        /*notify recur*/
        else if (notifyTime != 0 && deadlineTime == 0 && repeatStatus != 0) {

            // Notify time takes the first slot and the repeat label takes the second, the slot a
            // deadline uses elsewhere.
            TodoListUtils.showTimedRow(context, itemRowHolder.titleView, itemRowHolder.dateView, itemRowHolder.timeView, itemRowHolder.repeatView);

            TodoListUtils.showPair(dateIcon, itemRowHolder.dateView, true);
            TodoListUtils.showPair(timeIcon, itemRowHolder.timeView, true);
            TodoListUtils.showPair(recurIcon, itemRowHolder.repeatView, false);

            boolean isOverdue = notifyZonedTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0 && complete == 0;
            int dateIconRes = isOverdue ? R.drawable.todo_iv_notify_outline_dimmed : R.drawable.selection_date_icon;

            TodoListUtils.fillPair(context, dateIcon, dateIconRes, itemRowHolder.dateView, formattedNotifyTime, isOverdue);

            itemRowHolder.titleView.setText(title);

            // activity and context are the same object, so passing either gives the same result.
            TodoListUtils.fillPair(activity, timeIcon, R.drawable.selection_repeat_icon, itemRowHolder.timeView, recurText, false);

            TodoListUtils.fillPair(context, recurIcon, R.drawable.selection_repeat_icon, itemRowHolder.repeatView, context.getString(R.string.recurring), false);

            itemRowHolder.titleView.setText(title);
        }
        /*deadline recur*/
        else if (notifyTime == 0 && deadlineTime != 0 && repeatStatus != 0) {

            // Deadline moves to the first slot and the repeat label to the second.
            TodoListUtils.showTimedRow(context, itemRowHolder.titleView, itemRowHolder.dateView, itemRowHolder.timeView, itemRowHolder.repeatView);

            TodoListUtils.showPair(dateIcon, itemRowHolder.dateView, true);
            TodoListUtils.showPair(timeIcon, itemRowHolder.timeView, true);
            TodoListUtils.showPair(recurIcon, itemRowHolder.repeatView, false);

            boolean isOverdue = deadlineZonedTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0 && complete == 0;
            int timeIconRes = isOverdue ? R.drawable.todo_iv_deadline_dimmed : R.drawable.selection_time_icon;

            TodoListUtils.fillPair(context, dateIcon, timeIconRes, itemRowHolder.dateView, formattedDeadlineTime, isOverdue);

            TodoListUtils.fillPair(activity, timeIcon, R.drawable.selection_repeat_icon, itemRowHolder.timeView, recurText, false);

            TodoListUtils.fillPair(context, recurIcon, R.drawable.selection_repeat_icon, itemRowHolder.repeatView, context.getString(R.string.recurring), false);

            itemRowHolder.titleView.setText(title);
        }
        /*notify deadline recur*/
        else if (notifyTime != 0 && deadlineTime != 0 && repeatStatus != 0) {

            // Only in this arrangement are all three pairs shown, each value in its own slot.
            TodoListUtils.showTimedRow(context, itemRowHolder.titleView, itemRowHolder.dateView, itemRowHolder.timeView, itemRowHolder.repeatView);

            TodoListUtils.showPair(dateIcon, itemRowHolder.dateView, true);
            TodoListUtils.showPair(timeIcon, itemRowHolder.timeView, true);
            TodoListUtils.showPair(recurIcon, itemRowHolder.repeatView, true);

            boolean isNotifyOverdue = notifyZonedTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0 && complete == 0;
            int dateIconRes = isNotifyOverdue ? R.drawable.todo_iv_notify_outline_dimmed : R.drawable.selection_date_icon;
            // Each time is checked against now separately, so a past notify time with a future
            // deadline dims only the first icon.
            boolean isDeadlineOverdue = deadlineZonedTime.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0 && complete == 0;
            int timeIconRes = isDeadlineOverdue ? R.drawable.todo_iv_deadline_dimmed : R.drawable.selection_time_icon;

            TodoListUtils.fillPair(context, dateIcon, dateIconRes, itemRowHolder.dateView, formattedNotifyTime, isNotifyOverdue);
            TodoListUtils.fillPair(context, timeIcon, timeIconRes, itemRowHolder.timeView, formattedDeadlineTime, isDeadlineOverdue);

            // Here the repeat slot shows the catalogLabel text rather than the generic recurring
            // string.
            TodoListUtils.fillPair(activity, recurIcon, R.drawable.selection_repeat_icon, itemRowHolder.repeatView, recurText, false);

            itemRowHolder.titleView.setText(title);
        }
        /*single*/
        else {

            // 改变父（title）控件的显示样式
            TextView titleText = holder.itemView.findViewById(R.id.item_content);
            // With none of the three values set, the title's end is constrained to the divider's
            // start; -1 is ConstraintLayout's UNSET value, which clears endToEnd.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
            layoutParams.endToStart = R.id.todo_main_behind_divider;
            layoutParams.endToEnd = -1;
            titleText.setLayoutParams(layoutParams);

            // 不显示子控件（date、time and repeat）
            holder.itemView.findViewById(R.id.todo_item_notify_icon).setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps these views' space in the layout.
            holder.itemView.findViewById(R.id.item_date).setVisibility(View.INVISIBLE);
            holder.itemView.findViewById(R.id.todo_item_deadline_icon).setVisibility(View.INVISIBLE);
            holder.itemView.findViewById(R.id.item_time).setVisibility(View.INVISIBLE);
            holder.itemView.findViewById(R.id.todo_item_repeat_icon).setVisibility(View.INVISIBLE);
            holder.itemView.findViewById(R.id.item_repeat).setVisibility(View.INVISIBLE);

            itemRowHolder.titleView.setText(title);
        }

        // A catalog of 0 hides the left divider entirely (GONE); any other value shows it.
        int catalog = ((TodoItem) items.get(position)).catalog;
        int visibility = catalog == 0 ? View.GONE : View.VISIBLE;
        itemRowHolder.leftDivider.setVisibility(visibility);

        // 实现防连点
        Observable clicks = RxView.clicks(holder.itemView).throttleFirst(debounceMillis, TimeUnit.MILLISECONDS);
        // throttleFirst passes the first click in each 300 ms window and drops the rest until the
        // window ends; the consumer receives this adapter, the holder and kind 12.
        clicks.subscribe(new LambdaObserver(new HolderClickConsumer(this, holder, 12), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.todo_item_row, parent, false);
        return new ItemRowHolder(row);
    }

    /**
     * Left empty, so rows get no attach-time animation here.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }
}
