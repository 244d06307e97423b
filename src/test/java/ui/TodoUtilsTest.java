package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;

import model.RepeatTodoItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TodoUtilsTest {
    private static ZonedDateTime day(int y, int m, int d) {
        // Midnight of the date in the default zone; at() adds whole hours to it and returns epoch
        // milliseconds.
        return ZonedDateTime.of(y, m, d, 0, 0, 0, 0, ZoneId.systemDefault());
    }

    private static long at(int y, int m, int d, int hour) {
        return day(y, m, d).plusHours(hour).toInstant().toEpochMilli();
    }

    private static RepeatTodoItem todo(int taskType, String data) {
        RepeatTodoItem todo = new RepeatTodoItem("t", 1);
        todo.taskType = taskType;
        todo.data = data;
        // Only the 09:00 time of day matters here, since the date is earlier than every test's
        // "today".
        todo.notifyTime = at(2024, 1, 1, 9);
        return todo;
    }

    @Test
    public void repeatingTodoMovesToItsNextDayWithItsTimeOfDay() {
        ZonedDateTime wednesday = day(2024, 5, 15);
        // 15 May 2024 is a Wednesday. Weekdays count from Monday as 1, so "1,5" means Monday and
        // Friday, and the next of these is Friday the 17th.
        RepeatTodoItem weekly = TodoUtils.advanceRepeatingTodo(wednesday, todo(1, "1,5"), true);
        assertEquals(at(2024, 5, 17, 0), weekly.nextActiveDate);
        // The reminder keeps its 09:00 time of day on the new date.
        assertEquals(at(2024, 5, 17, 9), weekly.notifyTime);
        // today counts only when inclusive (a new to-do), not when finishing or skipping today
        assertEquals(at(2024, 5, 15, 0), TodoUtils.advanceRepeatingTodo(wednesday, todo(1, "3"), true).nextActiveDate);
        assertEquals(at(2024, 5, 22, 0), TodoUtils.advanceRepeatingTodo(wednesday, todo(1, "3"), false).nextActiveDate);
        // monthly: the next listed day of the month; a month without it is skipped
        assertEquals(at(2024, 5, 20, 0), TodoUtils.advanceRepeatingTodo(wednesday, todo(2, "10,20"), true).nextActiveDate);
        // June has no 31st, so from 1 June the next 31st is in July.
        assertEquals(at(2024, 7, 31, 0), TodoUtils.advanceRepeatingTodo(day(2024, 6, 1), todo(2, "31"), true).nextActiveDate);
        // yearly "month,day": Feb 29 waits for a leap year
        assertEquals(at(2024, 12, 25, 0), TodoUtils.advanceRepeatingTodo(wednesday, todo(3, "12,25"), false).nextActiveDate);
        assertEquals(at(2028, 2, 29, 0), TodoUtils.advanceRepeatingTodo(day(2024, 3, 1), todo(3, "2,29"), true).nextActiveDate);
        // a single to-do is left as it is
        assertEquals(0, TodoUtils.advanceRepeatingTodo(wednesday, todo(0, null), false).nextActiveDate);
    }

    @Test
    public void todoIsForTodayWhenSingleOrActiveTodayOrBefore() {
        ZonedDateTime today = day(2024, 5, 15).plusHours(10);
        assertEquals(0, TodoUtils.dayOffset(todo(0, null), today));
        RepeatTodoItem later = TodoUtils.advanceRepeatingTodo(today, todo(1, "5"), true);
        // later is due on Friday 17 May, two days after Wednesday. Three days on, on Saturday, it
        // is past due and counts as today, giving 0.
        assertEquals(2, TodoUtils.dayOffset(later, today));
        assertEquals(0, TodoUtils.dayOffset(later, today.plusDays(3)));
        // After updateRepeatTime with the same today, the offset is 0.
        TodoUtils.updateRepeatTime(later, today);
        assertEquals(0, TodoUtils.dayOffset(later, today));
    }

    @Test
    public void reminderAndDeadlineAreOverdueFromTheirTimeOn() {
        RepeatTodoItem todo = todo(0, null);
        todo.notifyTime = at(2024, 5, 15, 9);
        todo.deadLineTime = at(2024, 5, 15, 18);
        // At exactly 09:00 the reminder already counts as expired, but the 18:00 deadline does not
        // until the 20:00 check.
        TodoUtils.updateTodoStates(null, day(2024, 5, 15).plusHours(9), Arrays.asList(todo));
        assertTrue(todo.notifyExpired);
        assertFalse(todo.deadlineExpired);
        TodoUtils.updateTodoStates(null, day(2024, 5, 15).plusHours(20), Arrays.asList(todo));
        assertTrue(todo.deadlineExpired);
        // hasPassed compares with the real clock: a millisecond ago has passed, a minute ahead has
        // not.
        assertTrue(TodoUtils.hasPassed(System.currentTimeMillis() - 1));
        assertFalse(TodoUtils.hasPassed(System.currentTimeMillis() + 60_000));
    }

    @Test
    public void setAlarmSchedulesAnExactAlarmBroadcastingTheActionWithTheNotificationId() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        long time = System.currentTimeMillis() + 3_600_000;
        TodoUtils.setAlarm(app, time, 42, "setAlarmNotify");
        // The same id with a different action adds a second alarm instead of replacing the first.
        TodoUtils.setAlarm(app, time + 1, 42, "setAlarmDeadline");
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The earliest alarm is the notify one, one millisecond before the deadline alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(time, alarm.getTriggerAtMs());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("setAlarmNotify", intent.getAction());
        assertEquals(42, intent.getIntExtra(TodoUtils.EXTRA_MES_ID, -1));
        assertEquals(app.getPackageName(), intent.getPackage());

        // Cancelling by id and action removes only the matching alarm.
        TodoUtils.cancelAlarm(app, 42, "setAlarmNotify");
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("setAlarmDeadline", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    @Test
    public void remindersRingOnChannelOneAndTheOngoingNotificationIsQuietOnChannelTwo() {
        Application app = RuntimeEnvironment.getApplication();
        // Channel "1" is registered with high importance and channel "2" with low, as the asserts
        // below read back.
        TodoUtils.createNotificationChannel(app, "1", "Common");
        TodoUtils.createNotificationChannel(app, "2", "All");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("1").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("2").getImportance());
    }
}
