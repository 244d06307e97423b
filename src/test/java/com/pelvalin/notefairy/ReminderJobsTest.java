/*
 * Drives the app under Robolectric through its reminder and new-day alarms, its resident
 * notification and the settings that control it, and checks what gets stored, posted and re-armed.
 * Alarms are found in the shadow alarm manager by action and EXTRA_MES_ID. A test rings one by
 * cancelling its PendingIntent and sending it. Services the app starts are run by hand through
 * runServices, and Room work goes through db() on another thread. Each test first reaches Main
 * through main() or settings(), and settle() runs between steps so the main looper and background
 * threads can finish what the last step began.
 */
package com.pelvalin.notefairy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RemoteViewsService;

import com.pelvalin.notefairy.Services.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.todo.dao.TodoDao;
import model.RepeatTodoItem;
import ui.TodoUtils;

/** Reminders, the new day, the resident notification and its text. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    /**
     * These fields are shared by every helper. JUnit builds a new test instance for each test
     * method, so each test starts with its own references.
     */
    final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    final AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
    final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    /**
     * Holds the controller of the running ForegroundService between runServices calls, so later
     * start commands reach the same instance. It stays null until the first start, and a test sets
     * it back to null to stand for a dead process.
     */
    ServiceController<ForegroundService> service;

    /**
     * Runs 25 rounds of 50 ms on the main looper's clock with a 20 ms real sleep after each. That
     * gives 1.25 s of looper time and at least 0.5 s of real time for Room threads to post back.
     * Interruptions are swallowed so the rounds always complete.
     */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
    }

    /** The system runs the services the app started (ForegroundService is the only one). */
    void runServices() {
        // Drains the queue of started service intents in order. getNextStartedService returns null
        // once every intent has been taken.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            // A new instance is created only when none exists or the last one stopped itself, as
            // the system would do. Otherwise the existing instance receives the next command.
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) service = Robolectric.buildService(ForegroundService.class, started).create();
            // Each intent reaches onStartCommand with flags 0 and start id 1.
            service.withIntent(started).startCommand(0, 1);
        }
    }

    SettingsActivity settings() {
        // Settings opens from Main: the left motion layout is tapped first, then
        // my_new_todo_button, and follow shows the activity that was started.
        MainActivity main = main();
        main.leftMotionLayout.performClick();
        settle();
        main.findViewById(R.id.my_new_todo_button).performClick();
        settle();
        return (SettingsActivity) AppStartTest.follow(main);
    }

    MainActivity main() {
        // A non-zero agreementsTime marks the agreement as accepted, so InitActivity goes on to
        // Main. commit() writes synchronously, so the value is stored before the activity reads
        // it.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("agreementsTime", 1L).commit();
        MainActivity main = (MainActivity) AppStartTest.follow(Robolectric.buildActivity(InitActivity.class).setup().get());
        settle();
        return main;
    }

    /** Runs database work off the main thread, as Room demands. */
    static <T> T db(Callable<T> work) throws Exception {
        // Blocks until the work ends. A failure in the work surfaces from get() wrapped in an
        // ExecutionException, which fails the test.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    static TodoDao dao() {
        return MyApplication.instance.database.todoDao();
    }

    static RepeatTodoItem todo(String title, int mesId, int state, long notifyTime) throws Exception {
        // Stores the to-do before returning, so an alarm receiver that looks it up by mesId finds
        // it. State 0 is an open to-do; the tests use 1 for a finished one, which posts nothing.
        RepeatTodoItem todo = new RepeatTodoItem(title, mesId);
        todo.mesId = mesId;
        todo.todoState = state;
        todo.notifyTime = notifyTime;
        db(() -> { dao().insertTodo(todo); return null; });
        return todo;
    }

    ScheduledAlarm alarm(String action, int mesId) {
        // Returns the first scheduled alarm whose saved intent carries both the action and the
        // mesId, or null when none matches. The -1 default means an intent without the extra never
        // matches a real id.
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(sent.getAction()) && sent.getIntExtra(TodoUtils.EXTRA_MES_ID, -1) == mesId) return alarm;
        }
        return null;
    }

    /** The alarm rings: the alarm manager drops it and sends the broadcast its PendingIntent holds. */
    void ring(String action, int mesId) throws Exception {
        PendingIntent operation = alarm(action, mesId).operation;
        // The alarm is cancelled before it is sent, so it no longer appears among the scheduled
        // alarms, just as a real alarm that has fired would not. A later alarm() lookup then sees
        // only what the receiver armed again.
        alarmManager.cancel(operation);
        operation.send();
        settle();
    }

    @Test
    public void reminderAndDeadlineAlarmsPostTheTodosNotificationOnChannel1() throws Exception {
        main();
        // One hour ahead, so both alarms lie in the future when they are set.
        long later = System.currentTimeMillis() + 3_600_000L;
        todo("Buy milk", 4711, 0, later);
        todo("Done already", 4712, 1, later);
        // Arms a reminder and a deadline one minute later for both to-dos: 4711 is open and 4712
        // is finished.
        for (int mesId = 4711; mesId <= 4712; mesId++) {
            TodoUtils.setAlarm(app, later, mesId, "setAlarmNotify");
            TodoUtils.setAlarm(app, later + 60_000L, mesId, "setAlarmDeadline");
        }
        ring("setAlarmNotify", 4711);
        Notification reminder = notifications.getNotification(4711);
        // Reminders go to the notification channel with id "1", under the to-do's mesId as the
        // notification id.
        assertEquals("1", reminder.getChannelId());
        assertEquals(app.getString(R.string.notify_push_title), reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Buy milk", reminder.extras.getString(Notification.EXTRA_TEXT));
        ring("setAlarmDeadline", 4711);
        // The deadline reuses notification id 4711, so it replaces the reminder and shows the
        // deadline title.
        assertEquals(app.getString(R.string.deadline_push_title), notifications.getNotification(4711).extras.getString(Notification.EXTRA_TITLE));
        // a finished to-do posts nothing
        ring("setAlarmNotify", 4712);
        ring("setAlarmDeadline", 4712);
        assertNull(notifications.getNotification(4712));
    }

    /**
     * The widget's factory from WidgetJobsTest.placed. It is kept so assertMovedToTomorrow can
     * query it again after the new day.
     */
    RemoteViewsService.RemoteViewsFactory widget;

    /**
     * "Gym", weekly on tomorrow's weekday, still due yesterday: in today's list as yesterday's load left it
     * (and on the widget), with the last new day recorded yesterday.
     */
    RepeatTodoItem yesterdaysWeeklyTodo() throws Exception {
        ZoneId zone = ZoneId.systemDefault();
        // Times are built in the default zone, which sets where today's and tomorrow's midnights
        // fall.
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        RepeatTodoItem weekly = todo("Gym", 4721, 0, yesterday.atTime(8, 0).atZone(zone).toInstant().toEpochMilli());
        weekly.taskType = 1;
        // The repeat rule is the ISO number of tomorrow's weekday (1 = Monday … 7 = Sunday), so
        // the next date after today is tomorrow. For example, on a Wednesday the data is "4".
        weekly.data = String.valueOf(today.plusDays(1).getDayOfWeek().getValue());
        weekly.nextActiveDate = yesterday.atStartOfDay(zone).toInstant().toEpochMilli();
        db(() -> dao().updateTodo(weekly));
        // Put straight into the static today list, as if yesterday's load had left it there.
        MyApplication.todayTodos.add(weekly);
        // The recorded last update is yesterday and lastUpdateDate is 0, so the app sees today's
        // new day as still to come.
        app.lastUpdateYear = yesterday.getYear();
        app.lastUpdateDayOfYear = yesterday.getDayOfYear();
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("lastUpdateDate", 0).commit();
        widget = WidgetJobsTest.placed();
        assertTrue(WidgetJobsTest.update(widget).contains("Gym"));
        // Clears earlier broadcasts, so the ACTION_APPWIDGET_UPDATE check afterwards sees only
        // those that the new day sent.
        shadowOf(app).clearBroadcastIntents();
        return weekly;
    }

    /** The new day moved "Gym" to tomorrow: in the later list on Main, stored, its alarm armed, off the widget. */
    void assertMovedToTomorrow(Activity main, RepeatTodoItem weekly) throws Exception {
        // Midnight at the start of tomorrow in the default zone. The stored date and both alarm
        // times are measured from it.
        long tomorrowStart = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(MyApplication.laterTodos.contains(weekly));
        assertFalse(MyApplication.todayTodos.contains(weekly));
        StringBuilder screen = new StringBuilder();
        AppStartTest.print(main.findViewById(android.R.id.content), screen);
        assertTrue(screen.toString(), screen.toString().contains("Gym"));
        assertEquals(tomorrowStart, db(() -> dao().getTodoByMesId(4721)).nextActiveDate);
        // The reminder keeps its 08:00 time of day on the new date: tomorrowStart + 8 × 3,600,000
        // ms.
        assertEquals(tomorrowStart + 8 * 3_600_000L, alarm("setAlarmNotify", 4721).getTriggerAtMs());
        assertFalse(WidgetJobsTest.update(widget).contains("Gym"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())));
        // The next new-day alarm falls one second after tomorrow's midnight and carries mesId 0.
        assertEquals(tomorrowStart + 1000L, alarm("setNewDayAlarm", 0).getTriggerAtMs());
        // 0 was stored by yesterdaysWeeklyTodo, so a non-zero value shows the new day recorded
        // when it ran.
        assertNotEquals(0L, app.getSharedPreferences("setting", Context.MODE_PRIVATE).getLong("lastUpdateDate", 0));
    }

    @Test
    @Config(qualifiers = "h2000dp") // room for the whole list on the screen
    public void newDayAdvancesRepeatingTodosRearmsThemAndSetsTheNextNewDayAlarm() throws Exception {
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("new_user_instruction", true).commit(); // no sample to-dos
        MainActivity main = main();
        RepeatTodoItem weekly = yesterdaysWeeklyTodo();
        // The new-day alarm carries mesId 0, as alarm() expects.
        ring("setNewDayAlarm", 0);
        assertMovedToTomorrow(main, weekly);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void mainResumedAfterMidnightStartsTheNewDayItself() throws Exception {
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("agreementsTime", 1L).putBoolean("new_user_instruction", true).commit();
        // InitActivity is set up, and Main is built from the intent it started, not through
        // follow(). The test keeps Main's controller so it can stop and resume it.
        ActivityController<InitActivity> init = Robolectric.buildActivity(InitActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(init.get()).getNextStartedActivity()).setup();
        settle();
        main.pause().stop(); // the phone put away before midnight
        RepeatTodoItem weekly = yesterdaysWeeklyTodo();
        // Main is resumed with no new-day alarm rung, so any move to tomorrow must come from the
        // resume itself.
        main.restart().start().resume();
        settle();
        assertMovedToTomorrow(main.get(), weekly);
    }

    @Test
    public void settingsSwitchStartsTheResidentNotificationWhoseTapOpensMainAndOffStopsIt() throws Exception {
        SettingsActivity settings = settings();
        // without the permission the switch asks for it; a refusal turns it back off
        settings.residentSwitch.toggle();
        settle();
        // The first toggle, without the permission, must request POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        // A denial is delivered straight to the activity's callback, as the system would after the
        // user refuses.
        settings.onRequestPermissionsResult(0, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        // Services are run anyway, so a service started despite the refusal would post and fail
        // the assertion on notification 2.
        runServices();
        assertFalse(settings.residentSwitch.isChecked());
        assertNull(notifications.getNotification(2));

        // With the permission granted, the same toggle turns the resident notification on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        settings.residentSwitch.toggle();
        settle();
        runServices();
        Notification resident = notifications.getNotification(2);
        // The resident notification uses notification id 2 on the channel with id "2", and shows
        // service_content_1 until a custom text is set.
        assertEquals("2", resident.getChannelId());
        assertEquals(app.getString(R.string.service_content_1), resident.extras.getString(Notification.EXTRA_TEXT));
        // Sending the tap's PendingIntent starts MainActivity with the action "FromForeground".
        resident.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals("FromForeground", tap.getAction());
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // the process dies and the app starts again: the notification comes back by itself
        app.getSystemService(NotificationManager.class).cancelAll();
        service = null;
        app.onCreate();
        // One second on the looper lets startup work queue its service start before runServices
        // drains it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        runServices();
        assertEquals("2", notifications.getNotification(2).getChannelId());

        settings.residentSwitch.toggle();
        settle();
        runServices();
        assertNull(notifications.getNotification(2));
        // The default of true makes sure the check passes only when false was really stored.
        assertFalse(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("ResidentNotification", true));
    }

    @Test
    public void editingTheResidentTextStoresItAndUpdatesTheNotification() throws Exception {
        SettingsActivity settings = settings();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        settings.residentSwitch.toggle();
        settle();
        runServices();
        // rowStatus opens the input dialog for the resident text.
        settings.findViewById(R.id.rowStatus).performClick();
        settle();
        // The dialog's input and confirm views are looked up in the settings window's view tree.
        View dialog = settings.getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.custom_input_field)).setText("Drink water");
        dialog.findViewById(R.id.custom_input_confirm).performClick();
        settle();
        // Services run again, so the updated text reaches the notification that is already
        // showing.
        runServices();
        assertEquals("Drink water", app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("ForegroundServiceContent", null));
        assertEquals("Drink water", settings.statusText.getText().toString());
        assertEquals("Drink water", notifications.getNotification(2).extras.getString(Notification.EXTRA_TEXT));
    }
}
