/*
 * Creates, finishes, undoes, remarks, edits, deletes and repeats to-dos through the real screens
 * under Robolectric, then checks rows with raw SQL and alarms in the shadow alarm manager. main()
 * starts InitActivity and then Main. follow() builds each started screen and records its
 * controller in the static shown list. leave() waits for a screen to finish and back() hands its
 * result to Main. back() expects Main at index 1 of shown, so main() must open every test. The
 * @Before and @After methods give each test a fresh process and end its screens, sticky events,
 * database and click clock.
 */
package com.pelvalin.notefairy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.components.ListItemAttachPopView;
import com.pelvalin.notefairy.components.NewTodoPageFragment;
import com.pelvalin.notefairy.components.TaskTypeComponent;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.RepeatChooserFragment;
import app.callbacks.WeekdayPageFragment;
import app.list.TodoViewHolder;
import entity.CollectionEntity;

/**
 * The to-do jobs from the app's start (Main after the agreement): create, finish, undo, remark,
 * edit, delete, skip today, the later list's menu and the repeat chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of the lists is laid out
public class TodoJobsTest {
    /** Starts like a new app process (see MainScreenTest.newProcess). */
    @org.junit.Before
    public void newAppProcess() {
        // Runs before every test, so no static lists or preferences carry over from the previous
        // test.
        new MainScreenTest().newProcess();
    }

    /**
     * Controllers in the order they were built: after main(), index 0 is InitActivity and index 1
     * is Main. It is static so the static helpers share it, and close() empties it.
     */
    static final List<ActivityController<?>> shown = new ArrayList<>();
    /**
     * Milliseconds in one day: 24 × 3,600,000.
     */
    static final long DAY = 86_400_000L;

    /** Lets the main looper run for ms of clock while background work (Room on io threads) goes on. */
    static void settle(int ms) {
        // Steps 50 ms of looper clock at a time with a 5 ms real sleep. For example, settle(600)
        // makes 12 steps: 600 ms on the looper and about 60 ms of real time. A value from 1 to 50
        // still makes one step.
        for (int t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(5);
        }
    }

    static void sleep(int ms) {
        // An interruption fails the test instead of shortening the wait unnoticed.
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new AssertionError(e); }
    }

    /** Shows the activity that `from` started, as the system would. */
    static Activity follow(Activity from) {
        // The intent the screen started last. The class is loaded by name from its component, and
        // asSubclass makes sure it is an Activity before it is built.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // setup() takes the screen through create, start and resume, and its controller is
            // kept for back() and close().
            shown.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle(600);
        return shown.get(shown.size() - 1).get();
    }

    /** Ends the test's screens (their fragments leave the EventBus) and database, so the next test starts afresh. */
    @After
    public void close() throws ReflectiveOperationException {
        // Ends screens in reverse order, top first. A screen that throws while ending is skipped,
        // so the ones under it still end.
        for (int i = shown.size() - 1; i >= 0; i--) {
            try { shown.get(i).pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        shown.clear();
        // Sticky events would otherwise reach the next test's subscribers when they register.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        MyApplication.instance.database.close();
        // ClickGuard's static lastClick outlives the test. Setting it to Long.MIN_VALUE / 2 makes
        // the next test's first click count as far from the last one, and halving leaves room to
        // subtract it from a clock without overflow.
        java.lang.reflect.Field last = ui.ClickGuard.class.getDeclaredField("lastClick"); // a clock of the last test
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** The rows of a query, "a|b" each, one per line. */
    static String sql(String query) {
        // Reads every column with getString and joins columns with '|' and rows with a newline.
        // trim() drops the final newline, so a single row such as (1, 0) reads "1|0" and no rows
        // read "".
        Cursor c = MyApplication.instance.database.getOpenHelper().getReadableDatabase().query(query);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) out.append(i > 0 ? "|" : "").append(c.getString(i));
            out.append('\n');
        }
        c.close();
        return out.toString().trim();
    }

    static String state(long id) {
        // Gives "state|nextActiveDate". For example, an open one-off to-do reads "0|0".
        return sql("select todoState, nextActiveDate from TodoEntity where id=" + id);
    }

    static long today(int hour, int minute) {
        // Epoch milliseconds of that clock time today, in the default zone.
        return LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static List<Long> alarms() {
        List<Long> at = new ArrayList<>();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Trigger times of every scheduled alarm, whatever its action or to-do.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) at.add(a.getTriggerAtMs());
        return at;
    }

    static void touch(View v, int action, float x, float y) {
        // A single-pointer event whose down time and event time are the same instant, with no meta
        // keys.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Drags a wheel picker by rows (up = later items; far enough, it stops at its last item). */
    static void turn(View wheel, int rows) {
        // A press at (0, 0) and a release rows × 40 dp above it, with no move events between them.
        // For example, rows = 30 at density 2 releases at y = -2400 px.
        touch(wheel, MotionEvent.ACTION_DOWN, 0, 0);
        touch(wheel, MotionEvent.ACTION_UP, 0, -rows * 40 * wheel.getResources().getDisplayMetrics().density);
    }

    /** Sets a date card's time to hh:00 (minutes far down) or hh:59 (far up); the hour wheel goes to 23. */
    static void time(com.pelvalin.notefairy.components.NewTodoCalendarComponent1 card, int minutes) {
        // A drag far down and then far up leaves the hour at its last item, 23, whatever hour it
        // showed before.
        turn(card.hourPicker, -30);
        turn(card.hourPicker, 30);
        turn(card.minutePicker, minutes);
    }

    /** Picks a reminder today at 23:00 (minutes -70) or 23:59 (70) on the new to-do page. */
    static void reminder(NewTodoPageFragment f, int minutes) {
        // The date button opens the start card, and its confirm button writes the chosen time to
        // the page.
        f.dateButton.performClick();
        settle(600);
        time(f.startCalendar, minutes);
        f.startCalendar.findViewById(R.id.calendarConfirmButton).performClick();
        settle(600);
    }

    /** A collection as creating one leaves it: stored, and in the app's list. */
    static CollectionEntity collection(long id, String title) throws InterruptedException {
        CollectionEntity c = new CollectionEntity(id, title);
        // The insert runs on its own thread because Room refuses the main thread, and join() waits
        // until it is stored.
        Thread insert = new Thread(() -> MyApplication.instance.database.collectionDao().insertCollection(c));
        insert.start();
        insert.join();
        // Also added to the app's static list, which the collection card reads.
        MyApplication.collections.add(c);
        return c;
    }

    /** The view showing a text, under a view. */
    static View find(View v, String text) {
        // Searches depth-first in child order and returns the first view whose text equals the
        // given text exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list item (a child of a RecyclerView) showing a text, under a view. */
    static View item(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            StringBuilder shown = new StringBuilder();
            AppStartTest.print(root, shown);
            throw new AssertionError(text + " not in:\n" + shown);
        }
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The row (today or later list) showing a title. */
    static RecyclerView.ViewHolder row(MainActivity main, String title) {
        View v = item(main.homeFragment.recyclerView, title);
        return ((RecyclerView) v.getParent()).getChildViewHolder(v);
    }

    static boolean listed(MainActivity main, String title) {
        return find(main.homeFragment.recyclerView, title) != null;
    }

    /** Starts the app with the agreement accepted and the first-run samples seen: Main. */
    static MainActivity main() {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("agreementsTime", 1L)
                .putBoolean("new_user_instruction", true).commit();
        // Allows exact alarms, so setting a reminder is not refused for lack of that permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shown.add(Robolectric.buildActivity(InitActivity.class).setup());
        // InitActivity is index 0, so follow() puts Main at index 1, where back() looks for it.
        return (MainActivity) follow(shown.get(0).get());
    }

    /** A tap on Main's add button (left third) opens the new to-do page. */
    static NewTodoActivity openNewTodo(MainActivity main) {
        // A press at (0, 0) and a release at (1, 1) land in the left third of touchImageView,
        // which opens the new to-do page.
        touch(main.touchImageView, MotionEvent.ACTION_DOWN, 0, 0);
        touch(main.touchImageView, MotionEvent.ACTION_UP, 1, 1);
        NewTodoActivity page = (NewTodoActivity) follow(main);
        settle(600);
        return page;
    }

    /** Saves the page; once saved it closes and Main gets the saved to-do. */
    static void save(MainActivity main, NewTodoActivity page) {
        page.findViewById(R.id.save_btn).performClick();
        leave(main, page);
    }

    /** Main comes back as the system brings it back: stopped under the other screen, its result, then shown again. */
    static void back(MainActivity main, Activity done) {
        // Main's controller is always at index 1 of shown when main() opened the test.
        ActivityController<?> controller = shown.get(1);
        // The order follows the system's: Main is stopped, gets the result, and is then restarted
        // and resumed.
        controller.pause().stop();
        shadowOf(main).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        controller.restart().start().resume();
        settle(800);
    }

    /** Opens a repeat card, chooses weekly, ticks the weekdays (1 = Monday) and confirms. */
    static RepeatChooserFragment weekly(View typeButton, Supplier<TaskTypeComponent> card, int... days) {
        // The card is read through the Supplier after each click, so the component current at that
        // moment is used.
        typeButton.performClick();
        settle(600);
        card.get().adapter.taskTypeFragment.repeatOptionView.performClick();
        settle(600);
        RepeatChooserFragment page = card.get().adapter.repeatChooserFragment;
        WeekdayPageFragment w = page.weekdayPage;
        CheckBox[] boxes = {w.mondayBox, w.tuesdayBox, w.wednesdayBox, w.thursdayBox, w.fridayBox, w.saturdayBox, w.sundayBox};
        // Maps ISO weekday numbers to the boxes: 1 is the Monday box at index 0 and 7 is Sunday at
        // index 6. With no days given, nothing is ticked.
        for (int d : days) boxes[d - 1].performClick();
        page.nextButton.performClick();
        settle(600);
        return page;
    }

    static int weekday(int plusDays) {
        // ISO number of the weekday plusDays from today: weekday(0) is today and weekday(1) is
        // tomorrow.
        return LocalDate.now().plusDays(plusDays).getDayOfWeek().getValue();
    }

    /** Creates a to-do through the new to-do page (weekly on `days`, if any); returns its id. */
    static long create(MainActivity main, String title, int... days) {
        NewTodoActivity page = openNewTodo(main);
        NewTodoPageFragment f = page.pageFragment;
        f.contentInput.setText(title);
        if (days.length > 0) weekly(f.taskTypeButton, () -> f.taskTypeComponent, days);
        save(main, page);
        // The id is looked up by the title as given, so titles in one test must differ.
        return Long.parseLong(sql("select id from TodoEntity where title='" + title + "'"));
    }

    /** Ticks a to-do's row: the finish screen opens. */
    static FinishTodoActivity tick(MainActivity main, String title) {
        ((TodoViewHolder) row(main, title)).leadIcon.performClick();
        return (FinishTodoActivity) follow(main);
    }

    /** Waits (real time: saves run on io threads, the countdown on RxJava's clock) for a screen to leave; Main gets its result. */
    static void leave(MainActivity main, Activity done) {
        // Up to 80 rounds, each of 100 ms of looper clock plus 100 ms of real sleep. The wait ends
        // as soon as the screen is finishing, and the assertion fails the test if it never
        // finishes.
        for (int i = 0; i < 80 && !done.isFinishing(); i++) {
            settle(100);
            sleep(100);
        }
        assertTrue(done.isFinishing());
        back(main, done);
    }

    /** Long-presses a row and picks an entry of its menu. */
    static void menu(MainActivity main, String title, int label) {
        RecyclerView.ViewHolder row = row(main, title);
        row.itemView.performLongClick();
        settle(600);
        ListItemAttachPopView popup = row instanceof TodoViewHolder
                ? main.homeFragment.todayAdapter.attachPopView : main.homeFragment.laterAdapter.attachPopView;
        // The entry's position is the index of its label in the popup's items, and its plus view
        // carries the click.
        popup.recyclerView.findViewHolderForAdapterPosition(popup.items.indexOf(main.getString(label))).itemView.findViewById(R.id.plus).performClick();
        settle(600);
    }

    @Test
    public void createTodoWithReminderDeadlineCatalogAndCollection() throws InterruptedException {
        MainActivity main = main();
        collection(42L, "Home");
        NewTodoActivity page = openNewTodo(main);
        NewTodoPageFragment f = page.pageFragment;
        f.contentInput.setText("Buy milk");
        // "Buy milk" has 8 characters, and the counter shows them against the maximum of 40.
        assertEquals("8/40", f.titleCounter.getText().toString());
        // Sets the reminder to today at 23:00, and the deadline set next goes to 23:59.
        reminder(f, -70);
        f.timeButton.performClick();
        settle(600);
        time(f.endCalendar, 70);
        f.endCalendar.findViewById(R.id.calendarConfirmButton).performClick();
        settle(600);
        f.catalogButton.performClick();
        settle(600);
        // The third catalog icon is stored as catalog 2.
        f.catalogComponent.thirdIcon.performClick();
        settle(600);
        f.collectionButton.performClick();
        settle(600);
        item(f.collectionInfoCard, "Home").performClick();
        settle(600);
        save(main, page);
        long id = Long.parseLong(sql("select id from TodoEntity where title='Buy milk'"));
        assertEquals("Buy milk|" + today(23, 0) + "|" + today(23, 59) + "|2|42|0", sql("select title, notifyTime, deadLineTime, catalog, collectionId, todoState from TodoEntity where id=" + id));
        // The collection stores its to-do ids as a bracketed list.
        assertEquals("[" + id + "]", sql("select todos from CollectionEntity where id=42"));
        assertTrue(row(main, "Buy milk") instanceof TodoViewHolder);
        // Saving armed an alarm at each of the two times.
        assertTrue(alarms().contains(today(23, 0)) && alarms().contains(today(23, 59)));
        // the first to-do with a time brings the advice to open the resident notification, once
        assertEquals(main.getString(R.string.advise_open_foreground), ((TextView) main.findViewById(R.id.custom_dialog_message)).getText().toString());
        // The preference records that the advice has been shown, so it is not offered again.
        assertTrue(main.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("recommend_open_foreground", false));
    }

    @Test
    public void createRefusesAnEmptyOrOverlongTitle() {
        MainActivity main = main();
        NewTodoActivity page = openNewTodo(main);
        page.findViewById(R.id.save_btn).performClick();
        settle(600);
        // Saving with an empty title shows new_todo_edit_hint as a toast.
        assertEquals(main.getString(R.string.new_todo_edit_hint), ShadowToast.getTextOfLatestToast());
        page.pageFragment.contentInput.setText("Forty-one characters are one too many!!!!");
        // 41 characters are shown over the limit of 40.
        assertEquals("41/40", page.pageFragment.titleCounter.getText().toString());
        sleep(600); // the save button takes one click per 500 ms
        page.findViewById(R.id.save_btn).performClick();
        settle(1500);
        // The page stays open and no row is stored.
        assertFalse(page.isFinishing());
        assertEquals("", sql("select id from TodoEntity where title like 'Forty%'"));
    }

    /** Taps the page where its cancel icon shows, as a finger would (through whatever lies on top). */
    static void tapCancel(NewTodoActivity page) {
        // Taps 28 px right of and below the icon's top-left corner in window coordinates. The
        // touch goes to the decor view, so whatever lies on top receives it.
        int[] at = new int[2];
        page.cancelButton.getLocationInWindow(at);
        View screen = page.getWindow().getDecorView();
        touch(screen, MotionEvent.ACTION_DOWN, at[0] + 28, at[1] + 28);
        touch(screen, MotionEvent.ACTION_UP, at[0] + 28, at[1] + 28);
        settle(600);
    }

    @Test
    public void cancelIconClosesAnEmptyPageAndAsksWhetherToDiscardOrKeepADraft() {
        MainActivity main = main();
        NewTodoActivity page = openNewTodo(main);
        tapCancel(page);
        // An empty page closes without asking.
        assertNull(page.findViewById(R.id.custom_dialog_confirm));
        leave(main, page);
        // One round for each dialog button: confirm discards the draft and cancel keeps it. Both
        // close the page without storing a row.
        for (int discard : new int[]{R.id.custom_dialog_confirm, R.id.custom_dialog_cancel}) {
            page = openNewTodo(main);
            NewTodoPageFragment f = page.pageFragment;
            // Every round opens an empty page with date 0, because the first round's discard left
            // no draft.
            assertEquals("|0", f.contentInput.getText() + "|" + f.dateButton.getData());
            f.contentInput.setText("Draft to keep");
            reminder(f, -70);
            f.catalogButton.performClick();
            settle(600);
            f.catalogComponent.thirdIcon.performClick();
            settle(600);
            tapCancel(page);
            assertEquals(main.getString(R.string.confirm_discard), ((TextView) page.findViewById(R.id.custom_dialog_title)).getText().toString());
            page.findViewById(discard).performClick();
            leave(main, page);
        }
        // Neither closing stored a to-do.
        assertEquals("", sql("select id from TodoEntity where title='Draft to keep'"));
        page = openNewTodo(main);
        NewTodoPageFragment f = page.pageFragment;
        // The kept draft comes back on the next page with its title, its 23:00 reminder and the
        // study catalog.
        assertEquals("Draft to keep|" + today(23, 0) + "|" + main.getString(R.string.catalog_study),
                f.contentInput.getText() + "|" + f.dateButton.getData() + "|" + f.catalogButton.getData());
        save(main, page);
        // Catalog 2 matches the study catalog picked in the draft.
        assertEquals(today(23, 0) + "|2", sql("select notifyTime, catalog from TodoEntity where title='Draft to keep'"));
        assertTrue(alarms().contains(today(23, 0)));
    }

    @Test
    public void finishTodoAfterItsCountdown() {
        MainActivity main = main();
        long id = create(main, "Finish me");
        FinishTodoActivity done = tick(main, "Finish me");
        // The finish screen opens with a 5-second countdown back to Main.
        assertEquals(main.getString(R.string.back_home_count_down, 5), done.binding.countdownLabel.getText().toString());
        leave(main, done);
        // Finished: state 1, with nextActiveDate left at 0 for a one-off to-do.
        assertEquals("1|0", state(id));
        // A copy under the same id is stored among the finished to-dos.
        assertEquals("Finish me", sql("select title from TodoFinishedEntity where id=" + id));
        assertFalse(listed(main, "Finish me"));
        // the system brings the finish screen back for it, now off the lists: the main screen opens instead
        FinishTodoActivity again = Robolectric.buildActivity(FinishTodoActivity.class, done.getIntent()).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finishRepeatingTodoMovesItToItsNextDateWithItsAlarm() {
        MainActivity main = main();
        NewTodoActivity page = openNewTodo(main);
        NewTodoPageFragment f = page.pageFragment;
        f.contentInput.setText("Water plants");
        // Weekly on today's weekday, with the reminder at 23:59 set next.
        weekly(f.taskTypeButton, () -> f.taskTypeComponent, weekday(0));
        reminder(f, 70);
        save(main, page);
        long id = Long.parseLong(sql("select id from TodoEntity where title='Water plants'"));
        // A repeating to-do stores today's midnight as its next active date.
        assertEquals("0|" + today(0, 0), state(id));
        leave(main, tick(main, "Water plants"));
        // Finishing moves it one week on: today's midnight + 604,800,000 ms.
        assertEquals("0|" + (today(0, 0) + 7 * DAY), state(id));
        assertEquals("Water plants", sql("select title from TodoFinishedEntity where id=" + id));
        assertFalse(row(main, "Water plants") instanceof TodoViewHolder); // in the later list
        // The reminder is armed again at 23:59 on the new date.
        assertTrue(alarms().contains(today(23, 59) + 7 * DAY));
    }

    @Test
    public void undoInsideTheCountdownKeepsTheTodo() {
        MainActivity main = main();
        long id = create(main, "Undo me");
        FinishTodoActivity done = tick(main, "Undo me");
        done.binding.doneButton.performClick();
        leave(main, done);
        // Result code 0 is Activity.RESULT_CANCELED, so Main gets no finish.
        assertEquals(0, shadowOf(done).getResultCode());
        assertEquals("0|0", state(id));
        // The finished copy is stored with state -1, while the to-do stays open with state "0|0".
        assertEquals("-1", sql("select todoState from TodoFinishedEntity where id=" + id));
        assertTrue(listed(main, "Undo me"));
    }

    @Test
    public void remarkWhileFinishingIsStoredWithIt() {
        MainActivity main = main();
        long id = create(main, "Remark me");
        FinishTodoActivity done = tick(main, "Remark me");
        done.binding.actionButton.performClick();
        settle(800);
        done.editText.setText("went well");
        // "went well" has 9 characters, shown against the remark limit of 300.
        assertEquals("9/300", ((TextView) done.binding.remarkPanel.findViewById(R.id.remarkInput)).getText().toString());
        done.binding.remarkPanel.findViewById(R.id.new_board_remark).performClick();
        leave(main, done);
        assertEquals("went well", sql("select remark from TodoFinishedEntity where id=" + id));
        assertEquals("1|0", state(id));
    }

    @Test
    public void editTodoSavesItsChangesAndRefusesAnOverlongTitleOrADeadlineBeforeTheReminder() throws InterruptedException {
        MainActivity main = main();
        collection(7L, "Work");
        long id = create(main, "Edit me");
        row(main, "Edit me").itemView.performClick();
        EditTodoActivity edit = (EditTodoActivity) follow(main);
        edit.binding.titleInput.setText("Forty-six characters are six more than allowed");
        // 46 characters are shown over the limit of 40.
        assertEquals("46/40", edit.binding.titleCounter.getText().toString());
        edit.binding.saveButton.performClick();
        settle(1500);
        // The save is refused: the page stays and the stored title is unchanged.
        assertFalse(edit.isFinishing());
        assertEquals("Edit me", sql("select title from TodoEntity where id=" + id));
        sleep(600); // the save button takes one click per 500 ms
        edit.binding.titleInput.setText("Edited");
        weekly(edit.binding.taskTypeButton, () -> edit.taskTypeComponent, weekday(0));
        edit.binding.collectionButton.performClick();
        settle(600);
        item(edit.collectionInfoCardComponent, "Work").performClick();
        settle(600);
        edit.binding.notifyButton.performClick();
        settle(600);
        // The reminder is set to 23:59 and the deadline to 23:00, which falls before it.
        time(edit.notifyCalendarComponent, 70);
        edit.binding.deadlineButton.performClick();
        settle(600);
        time(edit.deadlineCalendarComponent, -70);
        edit.binding.saveButton.performClick();
        settle(600);
        // The deadline must come after the reminder; otherwise a toast shows and nothing is saved.
        assertEquals(main.getString(R.string.deadline_must_late), ShadowToast.getTextOfLatestToast());
        assertEquals("Edit me|0|0", sql("select title, notifyTime, deadLineTime from TodoEntity where id=" + id));
        // Clearing the deadline lifts the refusal, so the next save stores the other changes.
        edit.deadlineCalendarComponent.findViewById(R.id.calendarClearButton).performClick();
        settle(600);
        sleep(600); // the save button takes one click per 500 ms
        edit.binding.saveButton.performClick();
        settle(1500);
        // Columns in order: title, notifyTime, deadLineTime 0 since it was cleared, taskType 1 for
        // weekly, data as today's ISO weekday, and collectionId 7.
        assertEquals("Edited|" + today(23, 59) + "|0|1|" + weekday(0) + "|7", sql("select title, notifyTime, deadLineTime, taskType, data, collectionId from TodoEntity where id=" + id));
        assertEquals("[" + id + "]", sql("select todos from CollectionEntity where id=7"));
        // Main gets the edit screen's result, and its list shows the new title instead of the old
        // one.
        back(main, edit);
        assertTrue(listed(main, "Edited"));
        assertFalse(listed(main, "Edit me"));
    }

    @Test
    public void deleteTodoAfterItsConfirmation() {
        MainActivity main = main();
        NewTodoActivity page = openNewTodo(main);
        page.pageFragment.contentInput.setText("Delete me");
        reminder(page.pageFragment, 70);
        save(main, page);
        long id = Long.parseLong(sql("select id from TodoEntity where title='Delete me'"));
        assertTrue(alarms().contains(today(23, 59)));
        main.findViewById(R.id.custom_dialog_cancel).performClick(); // "not now" to the first timed to-do's advice
        settle(600);
        menu(main, "Delete me", R.string.delete_todo);
        // The confirmation quotes the title in curly quotes.
        assertEquals("\u201cDelete me\u201d", ((TextView) main.findViewById(R.id.custom_dialog_message)).getText().toString());
        main.findViewById(R.id.custom_dialog_confirm).performClick();
        settle(1000);
        // Deleting keeps the row with state -1, and removes it from the lists and its alarm from
        // the scheduler.
        assertEquals("-1|0", state(id));
        assertFalse(listed(main, "Delete me"));
        assertFalse(alarms().contains(today(23, 59)));
    }

    @Test
    public void skipTodayMovesARepeatingTodoToItsNextDate() {
        MainActivity main = main();
        long id = create(main, "Skip me", weekday(0));
        assertTrue(row(main, "Skip me") instanceof TodoViewHolder);
        menu(main, "Skip me", R.string.skip_today);
        // Skipping today moves the next active date one week on: today's midnight + 7 × DAY.
        assertEquals("0|" + (today(0, 0) + 7 * DAY), state(id));
        assertFalse(row(main, "Skip me") instanceof TodoViewHolder);
    }

    @Test
    public void laterTodoIsActivatedOrDeletedFromItsMenu() {
        MainActivity main = main();
        long now = create(main, "Activate me", weekday(1));
        long gone = create(main, "Drop me", weekday(1));
        // Weekly on tomorrow's weekday, so the next active date is tomorrow's midnight and the
        // to-do sits in the later list.
        assertEquals("0|" + (today(0, 0) + DAY), state(now));
        assertFalse(row(main, "Activate me") instanceof TodoViewHolder);
        // The later list's header holds one item while both to-dos are due tomorrow, and none once
        // the list is empty.
        assertEquals(1, main.homeFragment.laterAdapter.headerAdapter.items.size());
        menu(main, "Activate me", R.string.set_today_active);
        // Activating sets the next active date to today's midnight and moves the row to today's
        // list.
        assertEquals("0|" + today(0, 0), state(now));
        assertTrue(row(main, "Activate me") instanceof TodoViewHolder);
        menu(main, "Drop me", R.string.delete_todo);
        main.findViewById(R.id.custom_dialog_confirm).performClick();
        settle(1000);
        // Only the state is compared: -1 after the delete is confirmed.
        assertEquals("-1", state(gone).split("\\|")[0]);
        assertFalse(listed(main, "Drop me"));
        assertTrue(main.homeFragment.laterAdapter.headerAdapter.items.isEmpty());
    }

    /** Taps the repeat warning's button that reads {@code label}: the warning closes and stays closed. */
    static void warning(Activity page, int label) {
        View title = page.findViewById(R.id.repeat_title);
        assertNotNull("the warning shows", title);
        // The button is looked up by its label inside the warning's container, and the climb finds
        // the clickable view around the label text.
        View button = find((View) title.getParent(), page.getString(label));
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
        settle(1000);
        // The warning is closed once its title view has left the window.
        assertNull(page.findViewById(R.id.repeat_title));
    }

    @Test
    public void repeatChooserRefusesNoDaysAndWarnsATimedTodoBeforeItsRuleApplies() {
        MainActivity main = main();
        NewTodoActivity page = openNewTodo(main);
        NewTodoPageFragment f = page.pageFragment;
        f.contentInput.setText("Gym");
        reminder(f, 70);
        RepeatChooserFragment weekly = weekly(f.taskTypeButton, () -> f.taskTypeComponent);
        // Confirming with no weekday ticked shows select_repeat_data_empty, and the type stays
        // single (0).
        assertEquals(main.getString(R.string.select_repeat_data_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, f.taskTypeButton.getTaskType());
        // Tuesday and Friday are stored as the data "2,5".
        weekly.weekdayPage.tuesdayBox.performClick();
        weekly.weekdayPage.fridayBox.performClick();
        settle(600);
        weekly.nextButton.performClick();
        settle(600);
        // Cancelling the warning keeps the to-do single, with its 23:59 reminder.
        warning(page, R.string.cancel);
        assertEquals(0, f.taskTypeButton.getTaskType());
        assertEquals(today(23, 59), (long) f.dateButton.getData());
        weekly.nextButton.performClick();
        settle(600);
        // Confirming the warning makes the to-do weekly (type 1).
        warning(page, R.string.confirm);
        assertEquals(1, f.taskTypeButton.getTaskType());
        save(main, page); // a change of type clears the reminder, as the warning says
        // Columns in order: taskType, data and notifyTime, where 0 means the reminder was cleared.
        assertEquals("1|2,5|0", sql("select taskType, data, notifyTime from TodoEntity where title='Gym'"));
    }

    @Test
    public void repeatingTodoTurnsSingleOnlyWhenTheWarningIsConfirmedAndTheWarningCanBeTurnedOff() {
        MainActivity main = main();
        NewTodoActivity page = openNewTodo(main);
        NewTodoPageFragment f = page.pageFragment;
        f.contentInput.setText("Run");
        weekly(f.taskTypeButton, () -> f.taskTypeComponent, weekday(0));
        reminder(f, 70);
        save(main, page);
        long id = Long.parseLong(sql("select id from TodoEntity where title='Run'"));
        main.findViewById(R.id.custom_dialog_cancel).performClick(); // "not now" to the first timed to-do's advice
        settle(600);
        row(main, "Run").itemView.performClick();
        EditTodoActivity edit = (EditTodoActivity) follow(main);
        edit.binding.taskTypeButton.performClick();
        settle(600);
        View single = edit.taskTypeComponent.adapter.taskTypeFragment.singleOptionView;
        single.performClick();
        settle(600);
        warning(edit, R.string.cancel);
        // Cancelling keeps the to-do repeating, with its reminder.
        assertEquals(1, edit.binding.taskTypeButton.getTaskType());
        assertEquals(today(23, 59), (long) edit.binding.notifyButton.getData());
        single.performClick();
        settle(600);
        // The dont_show_again box is ticked before confirming, so task_type_change_dialog_show is
        // stored as false.
        find(edit.getWindow().getDecorView(), main.getString(R.string.dont_show_again)).performClick();
        warning(edit, R.string.confirm);
        assertEquals(0, edit.binding.taskTypeButton.getTaskType());
        assertTrue(single.isSelected());
        assertFalse(main.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("task_type_change_dialog_show", true));
        sleep(600); // the save button takes one click per 500 ms
        edit.binding.saveButton.performClick();
        settle(1500);
        // Becoming single cleared both the repeat data and the reminder.
        assertEquals("0||0", sql("select taskType, data, notifyTime from TodoEntity where id=" + id));
    }
}
