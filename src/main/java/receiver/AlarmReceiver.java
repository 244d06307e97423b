package receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ui.TodoListUtils;
import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import entity.TodoItem;
import events.CollectionReloadEvent;
import events.MainActivityReloadEvent;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.RepeatTodoItem;
import org.greenrobot.eventbus.EventBus;
import ui.TodoUtils;

/**
 * The app's alarms, registered by MyApplication (and ForegroundService): kind 0 gets a to-do's
 * "setAlarmNotify" / "setAlarmDeadline" alarm and posts its notification on channel "1"; kind 1 gets
 * "setNewDayAlarm" and starts the new day.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public final int kind;

    public AlarmReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Either a kind 1 receiver or a "setNewDayAlarm" action starts the new day; the to-do
        // lookup below never runs for them.
        if (kind == 1 || "setNewDayAlarm".equals(intent.getAction())) {
            startNewDay(context.getApplicationContext());
            return;
        }
        // -1 when the intent carries no id; find then returns null for both lists.
        int mesId = intent.getIntExtra(TodoUtils.EXTRA_MES_ID, -1);
        boolean deadline = "setAlarmDeadline".equals(intent.getAction());
        // Today's list is searched first, then the later one.
        TodoItem todo = find(MyApplication.todayTodos, mesId);
        if (todo == null) todo = find(MyApplication.laterTodos, mesId);
        if (todo != null) {
            notify(context, todo, deadline);
            return;
        }
        // not in the lists (they are not loaded yet): look it up by its notification id
        PendingResult pending = goAsync();
        Context app = context.getApplicationContext();
        // RxJava 3 does not allow fromCallable to return null, so a missing row becomes an empty
        // RepeatTodoItem.
        Observable.fromCallable(() -> {
                    RepeatTodoItem found = MyApplication.instance.database.todoDao().getTodoByMesId(mesId);
                    return found == null ? new RepeatTodoItem() : found;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    if (found.mesId == mesId && found.todoState == 0) notify(app, found, deadline);
                    pending.finish();
                }, error -> pending.finish());
    }

    /**
     * Matches on mesId; null when the list is not loaded or the id is -1.
     */
    private static TodoItem find(List<? extends TodoItem> list, int mesId) {
        if (list == null || mesId == -1) return null;
        for (TodoItem item : list) {
            if (item.mesId == mesId) return item;
        }
        return null;
    }

    /** The reminder (or deadline) notification of a to-do; a tap opens the main screen. */
    public static void notify(Context context, TodoItem todo, boolean deadline) {
        if (todo.todoState != 0) return;
        Intent open = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the to-do's mesId, so each to-do keeps its own PendingIntent.
        // FLAG_IMMUTABLE is required from Android 12 on.
        PendingIntent content = PendingIntent.getActivity(context, todo.mesId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, TodoUtils.CHANNEL_COMMON)
                .setSmallIcon(TodoUtils.useDarkIcon() ? R.mipmap.main_icon_dark : R.mipmap.main_icon_light)
                .setContentTitle(context.getString(deadline ? R.string.deadline_push_title : R.string.notify_push_title))
                .setContentText(todo.title)
                .setContentIntent(content)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(todo.mesId, notification);
    }

    /**
     * A new day: the repeating to-dos move to their next date, the lists are split again into today and later
     * and stored (TodoListUtils.getTodos/storeTodos), the widgets and the screens reload, the alarms are armed, the day is recorded
     * and the next new-day alarm is set.
     */
    public static void startNewDay(Context context) {
        ZonedDateTime now = ZonedDateTime.now();
        ArrayList<TodoItem> todos = TodoListUtils.getTodos();
        for (int i = 0; i < todos.size(); i++) {
            // Only repeating to-dos (taskType other than 0) move on. The list slot is replaced
            // because the call returns the to-do to keep.
            if (todos.get(i).taskType != 0) todos.set(i, TodoUtils.advanceRepeatingTodo(now, todos.get(i), true));
        }
        // Must run before the widget update, because the widget reads the refilled today list.
        TodoListUtils.storeTodos(todos);
        TodoListUtils.updateWidgetList();
        TodoUtils.resetTodoAlarms(context, now, todos);
        EventBus.getDefault().postSticky(new MainActivityReloadEvent());
        EventBus.getDefault().postSticky(new CollectionReloadEvent());
        TodoUtils.refreshWidgets(context, null);
        MyApplication app = MyApplication.instance;
        app.lastUpdateYear = now.getYear();
        app.lastUpdateDayOfYear = now.getDayOfYear();
        // Taken as the epoch day of the new date.
        MyApplication.lastSyncTime = now.toLocalDate().toEpochDay(); // the lists now stand on the new day: results of screens opened yesterday land on them
        SharedPreferences.Editor editor = context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        editor.putLong("lastUpdateDate", now.toInstant().toEpochMilli());
        editor.apply();
        LocalDate tomorrow = now.toLocalDate().plusDays(1);
        // 00:00:01 of the next local day. For example, a call at 23:59 arms the alarm 2 minutes
        // and 1 second ahead. The extra second puts the alarm after midnight, so it sees the new
        // date.
        long next = ZonedDateTime.of(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth(),
                0, 0, 1, 0, ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Armed with id 0 and the same action, so each new day arms the next one.
        TodoUtils.setAlarm(context, next, 0, "setNewDayAlarm");
    }
}
