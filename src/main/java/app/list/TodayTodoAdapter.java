package app.list;

import com.pelvalin.notefairy.R;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.components.ListItemAttachPopView;
import com.pelvalin.notefairy.components.TitleTextView;
import ui.TodoListUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.TimeUnit;

import actions.ActionContext;
import com.lxj.xpopup.core.PopupInfo;
import callbacks.ConfirmCallback;
import listener.TodoRowListener;
import dialog.ItemActionListener;
import entity.TodoItem;
import events.HomeTodoListEvent;
import model.RepeatTodoItem;
import com.jakewharton.rxbinding4.view.RxView;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import org.greenrobot.eventbus.EventBus;
import ui.TodoUtils;

public final class TodayTodoAdapter extends RecyclerView.Adapter implements ItemActionListener {

    public Context context;
    public RepeatTodoAdapter childAdapter;
    public ItemActionListener laterList;
    public List items;
    public BasePopupView popupView;
    public TodoRowListener itemListener;

    public XPopup.Builder popupBuilder;
    public ListItemAttachPopView attachPopView;
    public int viewMode;
    public final long debounceMillis;
    public final String logTag;

    public TodayTodoAdapter(ContextWrapper context, List<TodoItem> todoItems, int viewMode) {
        this.viewMode = -1;
        this.logTag = "MainTodoAdapter";
        this.debounceMillis = 300L;
        // Built before the context is assigned; replaced below
        this.popupBuilder = new XPopup.Builder((Context) null);
        
        this.context = context;
        this.items = todoItems;
        this.popupBuilder = new XPopup.Builder(context);
        
        // Configure popup defaults
        PopupInfo popupInfo = this.popupBuilder.popupInfo;
        popupInfo.hasShadowBg = Boolean.FALSE;
        this.popupBuilder.isDestroyOnDismiss(true);
        
        popupInfo.shadowBgColor = context.getResources().getColor(R.color.collectionPopupShadow, null);

        this.viewMode = viewMode;
    }

    @Override
    public final void addItem(TodoItem item) {
        int index = TodoUtils.findInsertIndex(item, this.items);
        this.items.add(index, item);
        
        this.notifyItemInserted(index);
        
        Context ctx = this.context;
        
        // Handle scroll behavior based on view mode
        switch (this.viewMode) {
            case 1: {
                EventBus bus = EventBus.getDefault();
                HomeTodoListEvent event = new HomeTodoListEvent(2, item);
                bus.post(event);
                break;
            }
                
            case 2: {
                if (!((CollectionDetailActivity) ctx).fromSource.equals("Widget")) {
                    new Handler().postDelayed(new DelayedScrollTask(this, index, 1), 150L);
                    EventBus bus = EventBus.getDefault();
                    HomeTodoListEvent event = new HomeTodoListEvent(2, item);
                    bus.post(event);
                    break;
                }
                break;
            }
                
            case 0:
                new Handler().postDelayed(new DelayedScrollTask(this, index, 0), 150L);
                break;
        }
        
        // Schedule notifications if needed
        long alarm = item.notifyTime;
        if (alarm != 0L) {
            TodoUtils.setAlarm(ctx, alarm, item.mesId, "setAlarmNotify");
        }
        
        long deadline = item.deadLineTime;
        if (deadline != 0L) {
            TodoUtils.setAlarm(ctx, deadline, item.mesId, "setAlarmDeadline");
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context ctx = this.context;
        TodoItem item = (TodoItem) this.items.get(position);
        
        // Attach the popup to this row
        XPopup.Builder popup = this.popupBuilder;
        View itemView = holder.itemView;
        
        popup.watchView(itemView);
        popup.popupInfo.atView = itemView;
        
        TodoViewHolder rowHolder = (TodoViewHolder) holder;
        rowHolder.titleView.cutMode = 0;
        rowHolder.statusIcon.setImageAlpha(0);
        rowHolder.itemId = item.id;
        
        TitleTextView titleView = rowHolder.titleView;
        TextView dueDateView = rowHolder.dueDateView;
        TextView reminderView = rowHolder.reminderView;
        TextView repeatView = rowHolder.repeatView;
        
        ImageView dueIcon = itemView.findViewById(R.id.todo_iv_calendar);
        ImageView remIcon = itemView.findViewById(R.id.todo_iv_alarm);
        ImageView repIcon = itemView.findViewById(R.id.todo_iv_repeat);
        
        long alarm = item.notifyTime;
        long deadline = item.deadLineTime;
        int recurrence = item.taskType;
        
        String repeatLabel = TodoListUtils.catalogLabel(ctx, recurrence);
        String title = item.title;
        
        // Format both dates
        ZonedDateTime alarmZdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(alarm), ZoneId.systemDefault());
        String alarmText = TodoUtils.formatDateTime(ctx, alarmZdt);
        
        ZonedDateTime deadlineZdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(deadline), ZoneId.systemDefault());
        String deadlineText = TodoUtils.formatDateTime(ctx, deadlineZdt);
        
        // Configure Layout Heights and Visibility based on Mode; mode 0 uses the extended row
        if (this.viewMode == 0) {
            ReminderViewHolder expandedHolder = (ReminderViewHolder) holder;
            
            if (alarm == 0L && deadline == 0L && recurrence == 0) {
                // Basic item with only Title
                expandedHolder.rowLayout.getLayoutParams().height = TodoUtils.dpToPx(ctx, 80.0f);
                
                if (item.collectionId != 0L) {
                     TodoListUtils.showTitleCollectionRow(titleView, expandedHolder.detailView, expandedHolder.detailBadgeView, title);
                     
                     expandedHolder.detailBadgeView.setVisibility(View.VISIBLE);
                     expandedHolder.detailIconView.setVisibility(View.VISIBLE);
                     expandedHolder.detailView.setVisibility(View.VISIBLE);
                     expandedHolder.detailView.setText(((RepeatTodoItem) item).collectionName);
                } else {
                     // Normal basic item
                     this.setTitleOnly(holder, title);
                     expandedHolder.detailBadgeView.setVisibility(View.INVISIBLE);
                     expandedHolder.detailIconView.setVisibility(View.INVISIBLE);
                     expandedHolder.detailView.setVisibility(View.INVISIBLE);
                }
                
            } else {
                if (item.collectionId != 0L) {
                    expandedHolder.rowLayout.getLayoutParams().height = TodoUtils.dpToPx(ctx, 110.0f);
                    
                    TodoListUtils.showTimedCollectionRow(ctx, titleView, dueDateView, reminderView, repeatView, expandedHolder.detailView, expandedHolder.detailBadgeView);
                    
                    expandedHolder.detailBadgeView.setVisibility(View.VISIBLE);
                    expandedHolder.detailIconView.setVisibility(View.VISIBLE);
                    expandedHolder.detailView.setVisibility(View.VISIBLE);
                    expandedHolder.detailView.setText(((RepeatTodoItem) item).collectionName);
                    
                } else { // Item with dates or repeat
                    expandedHolder.rowLayout.getLayoutParams().height = TodoUtils.dpToPx(ctx, 80.0f);
                    
                    TodoListUtils.showTimedRow(ctx, titleView, dueDateView, reminderView, repeatView);
                    
                    expandedHolder.detailBadgeView.setVisibility(View.INVISIBLE);
                    expandedHolder.detailIconView.setVisibility(View.INVISIBLE);
                    expandedHolder.detailView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Other modes: Set a fixed height
            ViewGroup.LayoutParams params = rowHolder.rowLayout.getLayoutParams();
            params.height = TodoUtils.dpToPx(ctx, 80.0f);
            
            if (alarm != 0L || deadline != 0L || recurrence != 0) {
                // Item has some date info
                TodoListUtils.showTimedRow(ctx, titleView, dueDateView, reminderView, repeatView);
            } else {
                // Basic item
                this.setTitleOnly(holder, title);
            }
        }
        
        // Configure Date Icons and Texts
        boolean past;
        int repIconRes;
        if (alarm != 0L) {
            int dueIconRes;
            if (deadline != 0L) {
                // Has both alarm and deadline
                if (recurrence != 0) {
                    TodoListUtils.showPair(dueIcon, dueDateView, true);
                    TodoListUtils.showPair(remIcon, reminderView, true);
                    TodoListUtils.showPair(repIcon, repeatView, true);
                    
                    if (alarmZdt.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0) {
                        item.notifyExpired = true;
                        dueIconRes = R.drawable.todo_iv_notify_outline_dimmed;
                        past = true;
                    } else {
                        dueIconRes = R.drawable.todo_iv_notify_outline;
                        past = false;
                    }
                    TodoListUtils.fillPair(ctx, dueIcon, dueIconRes, dueDateView, alarmText, past);
                    
                    int remIconRes;
                    if (deadlineZdt.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0) {
                        item.deadlineExpired = true;
                        remIconRes = R.drawable.todo_iv_deadline_dimmed;
                        past = true;
                    } else {
                        remIconRes = R.drawable.todo_iv_deadline;
                        past = false;
                    }
                    
                    TodoListUtils.fillPair(ctx, remIcon, remIconRes, reminderView, deadlineText, past);
                    
                    repIconRes = R.drawable.todo_iv_repeat;
                    TodoListUtils.fillPair(ctx, repIcon, repIconRes, repeatView, repeatLabel, false);
                    
                } else {
                    // Has alarm and deadline, No Repeat
                    TodoListUtils.showPair(dueIcon, dueDateView, true);
                    TodoListUtils.showPair(remIcon, reminderView, true);
                    TodoListUtils.showPair(repIcon, repeatView, false);
                    
                    int startIconRes;
                    if (alarmZdt.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0) {
                        item.notifyExpired = true;
                        startIconRes = R.drawable.todo_iv_notify_outline_dimmed;
                        past = true;
                    } else {
                        startIconRes = R.drawable.todo_iv_notify_outline;
                        past = false;
                    }
                    TodoListUtils.fillPair(ctx, dueIcon, startIconRes, dueDateView, alarmText, past);
                    
                    int endIconRes;
                    if (deadlineZdt.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0) {
                        item.deadlineExpired = true;
                        endIconRes = R.drawable.todo_iv_deadline_dimmed;
                        past = true;
                    } else {
                        endIconRes = R.drawable.todo_iv_deadline;
                        past = false;
                    }
                    TodoListUtils.fillPair(ctx, remIcon, endIconRes, reminderView, deadlineText, past);
                    
                    repIconRes = R.drawable.todo_iv_repeat;
                    String repLabel = ctx.getString(R.string.no_data);
                    TodoListUtils.fillPair(ctx, repIcon, repIconRes, repeatView, repLabel, false);
                }
                
            } else {
                // Has alarm only
                if (recurrence == 0) {
                    TodoListUtils.showPair(dueIcon, dueDateView, true);
                    TodoListUtils.showPair(remIcon, reminderView, false);
                    TodoListUtils.showPair(repIcon, repeatView, false);
                    
                    int singleIconRes;
                    if (alarmZdt.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0) {
                        item.notifyExpired = true;
                        singleIconRes = R.drawable.todo_iv_notify_outline_dimmed;
                        past = true;
                    } else {
                        singleIconRes = R.drawable.todo_iv_notify_outline;
                        past = false;
                    }
                    TodoListUtils.fillPair(ctx, dueIcon, singleIconRes, dueDateView, alarmText, past);
                    
                } else {
                    // Alarm + Repeat, No Deadline
                    TodoListUtils.showPair(dueIcon, dueDateView, true);
                    TodoListUtils.showPair(remIcon, reminderView, true);
                    TodoListUtils.showPair(repIcon, repeatView, false);
                    
                    int startIconRes;
                    if (alarmZdt.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0) {
                        item.notifyExpired = true;
                        startIconRes = R.drawable.todo_iv_notify_outline_dimmed;
                        past = true;
                    } else {
                        startIconRes = R.drawable.todo_iv_notify_outline;
                        past = false;
                    }
                    
                    TodoListUtils.fillPair(ctx, dueIcon, startIconRes, dueDateView, alarmText, past);
                    
                    repIconRes = R.drawable.todo_iv_repeat;
                    TodoListUtils.fillPair(ctx, remIcon, repIconRes, reminderView, repeatLabel, false);
                    
                    String repLabel = ctx.getString(R.string.no_data);
                    TodoListUtils.fillPair(ctx, repIcon, repIconRes, repeatView, repLabel, false);
                }
            }
            
        } else if (deadline != 0L) {
            // Has only deadline
            if (recurrence == 0) {
                TodoListUtils.showPair(dueIcon, dueDateView, true);
                TodoListUtils.showPair(remIcon, reminderView, false);
                TodoListUtils.showPair(repIcon, repeatView, false);
                
                int deadlineIconRes;
                if (deadlineZdt.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0) {
                    item.deadlineExpired = true;
                    deadlineIconRes = R.drawable.todo_iv_deadline_dimmed;
                    past = true;
                } else {
                    deadlineIconRes = R.drawable.todo_iv_deadline;
                    past = false;
                }
                
                TodoListUtils.fillPair(ctx, dueIcon, deadlineIconRes, dueDateView, deadlineText, past);
            } else {
                // Deadline + Repeat
                TodoListUtils.showPair(dueIcon, dueDateView, true);
                TodoListUtils.showPair(remIcon, reminderView, true);
                TodoListUtils.showPair(repIcon, repeatView, false);
                
                int deadlineIconRes;
                if (deadlineZdt.toLocalDateTime().compareTo(LocalDateTime.now()) <= 0) {
                    item.deadlineExpired = true;
                    deadlineIconRes = R.drawable.todo_iv_deadline_dimmed;
                    past = true;
                } else {
                    deadlineIconRes = R.drawable.todo_iv_deadline;
                    past = false;
                }
                
                TodoListUtils.fillPair(ctx, dueIcon, deadlineIconRes, dueDateView, deadlineText, past);
                
                repIconRes = R.drawable.todo_iv_repeat;
                TodoListUtils.fillPair(ctx, remIcon, repIconRes, reminderView, repeatLabel, false);
                
                String repLabel = ctx.getString(R.string.no_data);
                TodoListUtils.fillPair(ctx, repIcon, repIconRes, repeatView, repLabel, false);
            }
            
        } else if (recurrence != 0) {
            // Has only Repeat: the repeat text goes into the first slot
            TodoListUtils.showPair(dueIcon, dueDateView, true);
            TodoListUtils.showPair(remIcon, reminderView, false);
            TodoListUtils.showPair(repIcon, repeatView, false);
            
            int repeatDueRes = R.drawable.todo_iv_repeat;
            TodoListUtils.fillPair(ctx, dueIcon, repeatDueRes, dueDateView, repeatLabel, false);
            
        } else {
            // No dates at all
            itemView.findViewById(R.id.todo_iv_calendar).setVisibility(View.GONE);
            itemView.findViewById(R.id.todo_tv_calendar).setVisibility(View.GONE);
            itemView.findViewById(R.id.todo_iv_alarm).setVisibility(View.GONE);
            itemView.findViewById(R.id.todo_tv_alarm).setVisibility(View.GONE);
            itemView.findViewById(R.id.todo_iv_repeat).setVisibility(View.GONE);
            itemView.findViewById(R.id.todo_tv_repeat).setVisibility(View.GONE);
        }
        
        // Rows with date info get their title here
        if (alarm != 0L || deadline != 0L || recurrence != 0) {
            titleView.setText(title);
        }
        
        // Toggle Divider
        int dividerFlag = ((TodoItem) this.items.get(position)).catalog;
        if (dividerFlag == 0) {
             rowHolder.divider.setVisibility(View.GONE);
        } else {
             rowHolder.divider.setVisibility(View.VISIBLE);
        }
        
        // Setup Interactions
        Observable leadClicks = RxView.clicks(rowHolder.leadIcon);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        
        leadClicks = leadClicks.throttleFirst(debounceMillis, unit);
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        
        HolderCallback leadClickHandler = new HolderCallback(this, holder, 0);
        leadClicks.subscribe(new LambdaObserver(leadClickHandler, onError, onComplete, Functions.emptyConsumer()));
        
        Observable rowClicks = RxView.clicks(itemView);
        rowClicks = rowClicks.throttleFirst(debounceMillis, unit);
        
        HolderCallback rowClickHandler = new HolderCallback(this, holder, 1);
        rowClicks.subscribe(new LambdaObserver(rowClickHandler, onError, onComplete, Functions.emptyConsumer()));
        
        if (holder instanceof ReminderViewHolder) {
            ReminderViewHolder expandedHolder = (ReminderViewHolder) holder;
            
            Observable detailClicks = RxView.clicks(expandedHolder.detailView);
            detailClicks = detailClicks.throttleFirst(300L, unit);
            
            ConfirmCallback detailClickHandler = new ConfirmCallback(this, item, 15);
            detailClicks.subscribe(new LambdaObserver(detailClickHandler, onError, onComplete, Functions.emptyConsumer()));
        }
        
        Observable longClicks = RxView.longClicks(itemView);
        longClicks = longClicks.throttleFirst(debounceMillis, unit);
        
        ActionContext longClickHandler = new ActionContext(this, item, holder, 15);
        longClicks.subscribe(new LambdaObserver(longClickHandler, onError, onComplete, Functions.emptyConsumer()));
    }
    
    // Helper for Title only
    public final void setTitleOnly(RecyclerView.ViewHolder holder, String title) {
        View itemView = holder.itemView;
        TextView titleView = itemView.findViewById(R.id.item_tv_title);
        
        // Constrain the title against the accessory icon
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
        params.endToStart = R.id.item_iv_pin; // Accessory Icon ID
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        
        titleView.setLayoutParams(params);
        
        // Hide all date indicators
        itemView.findViewById(R.id.todo_iv_calendar).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_tv_calendar).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_iv_alarm).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_tv_alarm).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_iv_repeat).setVisibility(View.INVISIBLE);
        itemView.findViewById(R.id.todo_tv_repeat).setVisibility(View.INVISIBLE);
        
        titleView.setText(title);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.viewMode != 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.todolist_item_nodate, parent, false);
            return new TodoViewHolder(view);
        }
        
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.todolist_collection_extenditem, parent, false);
        ReminderViewHolder holder = new ReminderViewHolder(view);
        
        TextView detailView = holder.detailView;
        detailView.setPaintFlags(detailView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        
        return holder;
    }
    
    public RecyclerView recyclerView;

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (this.viewMode == 0) {
            ui.RowAnimations.animateAppear(holder, this.recyclerView);
        }
    }
}
