package ui;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

import java.lang.reflect.Method;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import entity.TodoItem;
import model.FinishedTodo;
import model.RepeatTodoItem;

/**
 * The app's to-do rules and helpers, reached by every screen.
 *
 * <p>Repeat rules: {@code taskType} 0 is a single to-do; 1 weekly, {@code data} lists the week days
 * ("1" Monday .. "7" Sunday); 2 monthly, {@code data} lists the days of the month ("1".."31"; a month
 * without that day is skipped); 3 yearly, {@code data} is "month,day". A repeating to-do is active on
 * {@code nextActiveDate} (epoch millis of that day's start), and its reminder and deadline fall on
 * that day at their own time of day. A to-do belongs to the "today" list when it is a single one or
 * its active day is today or past, else to the "later" list.
 *
 * <p>Overdue: a reminder or deadline time is passed once it is at or before now.
 *
 * <p>Alarms: an exact RTC_WAKEUP alarm whose PendingIntent broadcasts the action ("setAlarmNotify",
 * "setAlarmDeadline" or "setNewDayAlarm") to this app, carrying the notification id in
 * {@link #EXTRA_MES_ID}.
 */
public final class TodoUtils {
    public static final String EXTRA_MES_ID = "mesId";
    public static final String CHANNEL_COMMON = "1";
    public static final String CHANNEL_ALL = "2";
    public static final String WIDGET_PROVIDER = "com.pelvalin.notefairy.widgetProviders.TodoWidgetProvider";
    public static final String MAIN_ACTIVITY = "com.pelvalin.notefairy.MainActivity";
    public static final String FOREGROUND_SERVICE = "com.pelvalin.notefairy.Services.ForegroundService";
    public static final String ACTION_PINNED_APPWIDGET = "ACTION_PINNED_APPWIDGET";
    /** Xiaomi's app-op for "create shortcuts / widgets on the home screen". */
    private static final int MIUI_OP_INSTALL_SHORTCUT = 10017;

    private TodoUtils() {
    }

    /** The application, for the helpers that are called without a context. */
    public static Context app() {
        return ActivityThread.currentApplication();
    }

    // ---------------------------------------------------------------- messages and units

    public static void showToast(String message) {
        Toast.makeText(app(), message, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating. For example, 1dp at
        // density 1.5 gives 1.5 + 0.5, which becomes 2, where truncation would give 1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- device

    /** The maker of the device, lower case ("xiaomi", "honor", "oppo", "vivo", ...). */
    public static String getDeviceBrand() {
        // A null maker becomes "", so callers can compare without a null check. Locale.ROOT keeps
        // the lower-casing independent of the user's language.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    /** The dark launcher icon suits the notification bar of a light (day) system theme. */
    public static boolean useDarkIcon() {
        // Both an undefined mode and the day mode count as day. Only an explicit night mode
        // returns false.
        int night = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night != Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether the home screen lets this app place a widget (on Xiaomi an app-op; elsewhere always). */
    public static boolean canAddWidget(Context context) {
        // The op is checked through reflection because checkOpNoThrow with an int op code is not
        // public API.
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Object mode = check.invoke(ops, MIUI_OP_INSTALL_SHORTCUT, Process.myUid(), context.getPackageName());
            // The reflective call returns a boxed Integer. Comparing it with the boxed
            // MODE_ALLOWED gives false for every other mode, and also for a null result.
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (Exception e) {
            // Any failure counts as allowed, so a device without this op code never blocks the
            // widget. That includes a missing method, an unknown op, or the call itself throwing.
            return true;
        }
    }

    /** Asks the launcher to pin the to-do widget; the launcher answers with ACTION_PINNED_APPWIDGET. */
    public static boolean requestPinWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            return false;
        }
        Intent callback = new Intent(ACTION_PINNED_APPWIDGET).setPackage(context.getPackageName());
        // FLAG_MUTABLE lets the system add extras, such as the new widget's id, to the callback
        // broadcast.
        PendingIntent success = PendingIntent.getBroadcast(context, 0, callback,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return manager.requestPinAppWidget(new ComponentName(context.getPackageName(), WIDGET_PROVIDER), null, success);
    }

    // ---------------------------------------------------------------- notifications and alarms

    /** Channel "1" (reminders) rings; channel "2" (the ongoing notification) is silent. */
    public static void createNotificationChannel(Context context, String id, String name) {
        // Once a channel with an id exists, creating it again does not change its importance or
        // vibration. These settings only take effect the first time.
        int importance = CHANNEL_ALL.equals(id) ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        if (!CHANNEL_ALL.equals(id)) {
            channel.enableVibration(true);
        }
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /** Starts the ongoing ("resident") notification of ForegroundService. */
    public static void startResidentNotification(Context context) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("ResidentNotification", true).apply();
        context.startForegroundService(new Intent().setClassName(context.getPackageName(), FOREGROUND_SERVICE));
    }

    /** Posts the ongoing notification again, with the text now set. */
    public static void refreshForegroundNotification(Context context) {
        context.startForegroundService(new Intent().setClassName(context.getPackageName(), FOREGROUND_SERVICE));
    }

    private static PendingIntent alarmIntent(Context context, int mesId, String action, int flags) {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra(EXTRA_MES_ID, mesId);
        // The request code is mesId, and the action is part of the intent's identity. So a
        // reminder and a deadline with the same id are two separate alarms, while the same id and
        // action always resolve to one PendingIntent.
        return PendingIntent.getBroadcast(context, mesId, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /** An exact alarm at time (epoch millis) broadcasting action with the notification id mesId. */
    public static void setAlarm(Context context, long time, int mesId, String action) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for this id and action. Setting again
        // therefore replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = alarmIntent(context, mesId, action, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } catch (SecurityException e) {
            // exact alarms not allowed: an inexact one still rings
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, int mesId, String action) {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists. Cancelling an alarm
        // that was never set does nothing and creates nothing.
        PendingIntent pendingIntent = alarmIntent(context, mesId, action, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            // The PendingIntent itself is cancelled too, so a later FLAG_NO_CREATE lookup for the
            // same id and action finds nothing.
            pendingIntent.cancel();
        }
    }

    // the same with the notification id held in a long
    public static void setAlarm(Context context, long time, long mesId, String action) {
        // The cast keeps the low 32 bits, so 4294967297 becomes 1. cancelAlarm(long) casts the
        // same way, so a long id always cancels what it set.
        setAlarm(context, time, (int) mesId, action);
    }

    public static void cancelAlarm(Context context, long mesId, String action) {
        cancelAlarm(context, (int) mesId, action);
    }

    /** Arms the reminder and deadline alarms of the to-dos that are still ahead of now. */
    public static void resetTodoAlarms(Context context, ZonedDateTime now, List<? extends TodoItem> todos) {
        long nowMillis = now.toInstant().toEpochMilli();
        for (TodoItem todo : todos) {
            // Strictly greater: a time equal to now already counts as passed, and 0 (no time set)
            // is never armed.
            if (todo.notifyTime > nowMillis) {
                setAlarm(context, todo.notifyTime, todo.mesId, "setAlarmNotify");
            }
            if (todo.deadLineTime > nowMillis) {
                setAlarm(context, todo.deadLineTime, todo.mesId, "setAlarmDeadline");
            }
        }
    }

    // ---------------------------------------------------------------- widget

    /** Makes the home-screen widgets reload their to-do list. */
    public static void refreshWidgets(Context context, Object unused) {
        ComponentName provider = new ComponentName(context.getPackageName(), WIDGET_PROVIDER);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(provider);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider);
        // The extra lists every placed widget of this provider, and the array is empty when none
        // are placed.
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(update);
        // The update broadcast only re-sends the RemoteViews. This call is what makes the lv_toDo
        // collection reload its data.
        manager.notifyAppWidgetViewDataChanged(ids, R.id.lv_toDo);
    }

    public static void refreshWidgets(Context context) {
        refreshWidgets(context, null);
    }

    // ---------------------------------------------------------------- navigation

    /** Leaves a screen opened from the widget for the main screen (with extras, e.g. a toast flag). */
    public static void backToMain(Activity activity, Bundle extras) {
        Intent intent = new Intent().setClassName(activity.getPackageName(), MAIN_ACTIVITY);
        // CLEAR_TASK with NEW_TASK drops the current task, so Back cannot return to the screen
        // opened from the widget.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    // ---------------------------------------------------------------- time and text

    private static ZonedDateTime at(long millis) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /** "09:05". */
    public static String formatTime(ZonedDateTime time) {
        return String.format(Locale.ROOT, "%02d:%02d", time.getHour(), time.getMinute());
    }

    /** "Today", "Tomorrow", the month and day in this year, else year, month and day. */
    public static String formatDate(Context context, ZonedDateTime time) {
        // The time is moved to the system zone first, so its calendar day matches the day from
        // LocalDate.now.
        LocalDate day = time.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
        LocalDate today = LocalDate.now();
        if (day.equals(today)) {
            return context.getString(R.string.today);
        }
        if (day.equals(today.plusDays(1))) {
            return context.getString(R.string.tomorrow);
        }
        // For example, March 5 of this year reads as "3", then R.string.month, "5", then
        // R.string.day.
        String monthDay = day.getMonthValue() + context.getString(R.string.month) + day.getDayOfMonth() + context.getString(R.string.day);
        return day.getYear() == today.getYear() ? monthDay : day.getYear() + context.getString(R.string.year) + monthDay;
    }

    public static String formatDateTime(Context context, ZonedDateTime time) {
        return formatDate(context, time) + " " + formatTime(time);
    }

    /** Where query occurs in text, ignoring case (start indices). */
    public static ArrayList<Integer> findMatches(String text, String query) {
        ArrayList<Integer> starts = new ArrayList<>();
        if (text == null || query == null || query.isEmpty()) {
            return starts;
        }
        String haystack = text.toLowerCase(Locale.ROOT);
        String needle = query.toLowerCase(Locale.ROOT);
        // The search resumes after each match's end, so matches never overlap: "aaa" searched for
        // "aa" gives [0].
        for (int i = haystack.indexOf(needle); i >= 0; i = haystack.indexOf(needle, i + needle.length())) {
            starts.add(i);
        }
        return starts;
    }

    /** Finished to-dos by day, newest first: each day's LocalDate, then that day's to-dos. */
    public static ArrayList<Object> groupByDate(List<? extends FinishedTodo> todos) {
        ArrayList<FinishedTodo> sorted = new ArrayList<>(todos);
        // Newest first. List.sort is stable, so to-dos with the same completeTime keep their input
        // order.
        sorted.sort((a, b) -> Long.compare(b.completeTime, a.completeTime));
        ArrayList<Object> items = new ArrayList<>();
        LocalDate current = null;
        for (FinishedTodo todo : sorted) {
            LocalDate day = at(todo.completeTime).toLocalDate();
            // Because the list is sorted, each day gets exactly one header, giving [day1, a, b,
            // day2, c].
            if (!day.equals(current)) {
                items.add(day);
                current = day;
            }
            items.add(todo);
        }
        return items;
    }

    // ---------------------------------------------------------------- overdue

    /** A reminder or deadline time is passed once it is at or before now. */
    public static boolean hasPassed(long time) {
        return time <= System.currentTimeMillis();
    }

    /** Marks, for each to-do, whether its reminder and its deadline are passed at time. */
    public static void updateTodoStates(Context context, ZonedDateTime time, List<? extends TodoItem> todos) {
        if (todos == null) {
            return;
        }
        long now = time.toInstant().toEpochMilli();
        for (TodoItem todo : todos) {
            // 0 means no time is set, so it is never marked passed. Any other time uses the same
            // at-or-before rule as hasPassed.
            todo.notifyExpired = todo.notifyTime != 0 && todo.notifyTime <= now;
            todo.deadlineExpired = todo.deadLineTime != 0 && todo.deadLineTime <= now;
        }
    }

    // ---------------------------------------------------------------- repeat rules

    private static Set<Integer> numbers(String data) {
        Set<Integer> values = new HashSet<>();
        if (data != null) {
            // "1,3," splits to ["1", "3"] with blanks skipped. A part that is not a number throws
            // NumberFormatException.
            for (String part : data.split(",")) {
                part = part.trim();
                if (!part.isEmpty()) {
                    values.add(Integer.parseInt(part));
                }
            }
        }
        return values;
    }

    /** Whether a repeating to-do of this rule is active on day. */
    public static boolean repeatsOn(int taskType, String data, LocalDate day) {
        switch (taskType) {
            case 1:
                // getValue numbers Monday 1 to Sunday 7, the same numbering as data.
                return numbers(data).contains(day.getDayOfWeek().getValue());
            case 2:
                // Days 29 to 31 only match in months that have them.
                return numbers(data).contains(day.getDayOfMonth());
            case 3: {
                String[] parts = data == null ? new String[0] : data.split(",");
                // Only the first two parts are read. Fewer than two parts means the rule is never
                // active.
                return parts.length >= 2 && Integer.parseInt(parts[0].trim()) == day.getMonthValue()
                        && Integer.parseInt(parts[1].trim()) == day.getDayOfMonth();
            }
            default:
                // Type 0 and any unknown type are active every day.
                return true;
        }
    }

    /** The first day on or after from (after it, if not inclusive) on which the rule is active; null if none. */
    public static LocalDate nextDate(int taskType, String data, LocalDate from, boolean inclusive) {
        LocalDate day = inclusive ? from : from.plusDays(1);
        // a yearly Feb 29 comes within eight years; every other rule within one
        for (int i = 0; i < 366 * 8 + 2; i++, day = day.plusDays(1)) {
            if (repeatsOn(taskType, data, day)) {
                return day;
            }
        }
        // Null comes back for a rule that never matches, such as empty data, "2,30", or weekday
        // numbers outside 1..7.
        return null;
    }

    /**
     * Moves a repeating to-do to its next active day, counted from base's day (that day included when
     * inclusive): sets nextActiveDate and puts the reminder and deadline on that day at their time of
     * day. A single to-do is returned as it is. Returns the same (changed) object.
     */
    public static <T extends TodoItem> T advanceRepeatingTodo(ZonedDateTime base, T todo, boolean inclusive) {
        if (todo == null || todo.taskType == 0) {
            return todo;
        }
        LocalDate day = nextDate(todo.taskType, todo.data, base.toLocalDate(), inclusive);
        // When no day is found, the to-do is left unchanged.
        if (day != null) {
            activateOn(todo, day);
        }
        return todo;
    }

    private static void activateOn(TodoItem todo, LocalDate day) {
        ZoneId zone = ZoneId.systemDefault();
        todo.nextActiveDate = day.atStartOfDay(zone).toInstant().toEpochMilli();
        if (todo.notifyTime != 0) {
            LocalTime time = at(todo.notifyTime).toLocalTime();
            // Only the date changes; the time of day is kept. A reminder at 08:30 moved to day D
            // rings on D at 08:30, and a time that falls in a DST gap is shifted forward.
            todo.notifyTime = ZonedDateTime.of(day, time, zone).toInstant().toEpochMilli();
        }
        if (todo.deadLineTime != 0) {
            LocalTime time = at(todo.deadLineTime).toLocalTime();
            todo.deadLineTime = ZonedDateTime.of(day, time, zone).toInstant().toEpochMilli();
        }
    }

    /**
     * The to-do as one of the later list: a single one becomes weekly on the weekday after base's day (on
     * base's own day when inclusive), as the repeat chooser writes it; then it moves to its next active day.
     */
    public static RepeatTodoItem toScheduledItem(ZonedDateTime base, TodoItem todo, boolean inclusive) {
        if (todo.taskType == 0) {
            todo.taskType = 1;
            // The trailing comma matches the repeat chooser's format. For example, if base is a
            // Friday and inclusive is false, data becomes "6,", so the advance lands on that
            // Saturday.
            todo.data = (inclusive ? base : base.plusDays(1)).getDayOfWeek().getValue() + ",";
        }
        // The passed object is changed in place. It must be a RepeatTodoItem, or the cast throws
        // ClassCastException.
        return (RepeatTodoItem) advanceRepeatingTodo(base, todo, inclusive);
    }

    /** Makes a repeating to-do active today ("activate now" in the later list). */
    public static <T extends TodoItem> T updateRepeatTime(T todo, ZonedDateTime now) {
        // Today is used even when the rule itself does not include today.
        activateOn(todo, now.toLocalDate());
        return todo;
    }

    /** 0 when the to-do is active today (a single one, or its active day is today or past), else the days until it. */
    public static int dayOffset(TodoItem todo, ZonedDateTime now) {
        // A nextActiveDate of 0 counts as unscheduled and is treated as active today.
        if (todo.taskType == 0 || todo.nextActiveDate == 0) {
            return 0;
        }
        long days = ChronoUnit.DAYS.between(now.toLocalDate(), at(todo.nextActiveDate).toLocalDate());
        // Past active days clamp to 0, so overdue repeats sort with today's to-dos.
        return (int) Math.max(0, days);
    }

    // ---------------------------------------------------------------- list order

    /** The first time of the to-do (reminder or deadline, whichever is earlier), 0 for none. */
    private static long firstTime(TodoItem todo) {
        if (todo.notifyTime == 0) {
            return todo.deadLineTime;
        }
        if (todo.deadLineTime == 0) {
            return todo.notifyTime;
        }
        return Math.min(todo.notifyTime, todo.deadLineTime);
    }

    /**
     * The order of the to-do lists: by active day (today for the active ones), then the timed ones by
     * their first time, then the untimed ones newest first.
     */
    public static int compareTodos(TodoItem a, TodoItem b) {
        ZonedDateTime now = ZonedDateTime.now();
        int byDay = Integer.compare(dayOffset(a, now), dayOffset(b, now));
        if (byDay != 0) {
            return byDay;
        }
        long ta = firstTime(a), tb = firstTime(b);
        // An untimed to-do always sorts after a timed one.
        if ((ta == 0) != (tb == 0)) {
            return ta == 0 ? 1 : -1;
        }
        if (ta != tb) {
            return Long.compare(ta, tb);
        }
        if (a.updateTime != b.updateTime) {
            // Ties are broken by newer updateTime first, then by higher id, so two distinct ids
            // never compare equal.
            return Long.compare(b.updateTime, a.updateTime);
        }
        return Long.compare(b.id, a.id);
    }

    /** Where the to-do goes in a list kept in compareTodos order: before the first to-do it precedes. */
    public static int findInsertIndex(TodoItem todo, List<?> list) {
        for (int i = 0; i < list.size(); i++) {
            Object other = list.get(i);
            if (other instanceof TodoItem && compareTodos(todo, (TodoItem) other) < 0) {
                return i;
            }
        }
        return list.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void insertItem(int position, Object item, List list, boolean notify, RecyclerView.Adapter adapter) {
        // The list and the adapter change at the same position, keeping the adapter's positions in
        // step with the list.
        list.add(position, item);
        if (notify && adapter != null) {
            adapter.notifyItemInserted(position);
        }
    }

    @SuppressWarnings("rawtypes")
    public static void removeItem(int position, List list, boolean notify, RecyclerView.Adapter adapter) {
        list.remove(position);
        if (notify && adapter != null) {
            adapter.notifyItemRemoved(position);
        }
    }

    // ---------------------------------------------------------------- Kotlin-style checks

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            // The message matches the text Kotlin uses when a non-null parameter receives null.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullValue(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
