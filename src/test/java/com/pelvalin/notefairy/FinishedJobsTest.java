/*
 * Robolectric tests follow finished to-dos through the app's screens: recording them from the add
 * button or the widget, the calendar's marked days and picked range, search, editing, deleting,
 * copying, and a collection's detail. Each test starts from emptyDatabase, which clears the tables
 * and the statics that would otherwise carry over. `go` and `back` use the shared `screens` map to
 * pause, stop, restart and resume screens in the order the phone would. Database reads and writes
 * go through `db` on a separate thread, and `settle` runs the main looper so posted work and
 * background results land before each assertion. A test usually builds rows with `finished`, opens
 * the calendar with `calendar`, moves with `click`, `tap`, `menu` and `tapDay`, then checks the
 * views with `shows` and the rows with `state` or a DAO search.
 */
package com.pelvalin.notefairy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.tasks.DatabaseHelpers;
import com.haibin.calendarview.Calendar;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import com.pelvalin.notefairy.components.YearMonthDialog;
import com.pelvalin.notefairy.sql.Databases.TodoDatabase;
import entity.CollectionEntity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.FinishedTodo;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Finished to-dos recorded, shown by day, searched, edited, deleted, copied, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class FinishedJobsTest {
    /**
     * Maps each screen opened by `go` to its controller so its lifecycle can be driven later.
     * Screens built directly, such as InitActivity or the widget's recorder, are never added, so
     * `go` skips pausing and stopping them, and `back` or `shownAgain` on them fails with a
     * NullPointerException.
     */
    static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    @org.junit.Before
    public void emptyDatabase() throws Exception {
        // Rows left by the previous test would otherwise show in this test's calendar and
        // searches. The clearing goes through `db` so it runs on its own thread rather than the
        // test's.
        db(() -> { database().clearAllTables(); return null; });
        // Controllers from the previous test's screens must not be paused or stopped by this
        // test's first `go`.
        screens.clear();
        // Robolectric keeps statics between tests: the click guard's last click and EventBus's subscribers
        org.robolectric.util.ReflectionHelpers.setStaticField(ui.ClickGuard.class, "lastClick", Long.MIN_VALUE / 2);
        // With the default instance null, the next getDefault builds a fresh bus, so screens from
        // earlier tests no longer receive this test's events.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    /**
     * Each of the 30 rounds runs the main looper's due tasks, then advances its clock 50 ms so
     * delayed posts run. It then sleeps 10 ms of real time so the executor and RxJava io threads
     * can post their results back. In all that is about 1.5 s of looper time, and anything posted
     * later than that is missed.
     */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { }
        }
    }

    /**
     * Submits the work to a new single-thread executor and blocks on `get`, so the caller sees the
     * result or an ExecutionException wrapping whatever the work threw.
     */
    static <T> T db(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * The same singleton the screens use, because it is keyed on the Robolectric application.
     */
    static TodoDatabase database() {
        return TodoDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the raw state column, because a deleted to-do stays in the table with state -1, as the
     * deletion tests assert. The row must exist: with no match the cursor is empty and `getInt`
     * throws.
     */
    static int state(long id) throws Exception {
        return db(() -> {
            android.database.Cursor c = database().query("select todoState from todofinishedentity where id = " + id, null);
            c.moveToFirst();
            int s = c.getInt(0);
            c.close();
            return s;
        });
    }

    /** Opens the screen `from` started, as the phone does: `from` pauses, the new one comes up, `from` stops. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T go(Activity from) throws Exception {
        // `getNextStartedActivity` removes the intent from the shadow's queue, so each started
        // screen can be opened only once. It is null if `from` started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent itself is handed to the new controller, so its extras and for-result data
        // reach the new screen.
        ActivityController<?> c = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        // This order matches the platform's: the old screen pauses, the new one is created,
        // started and resumed by `setup`, and only then does the old one stop.
        if (screens.containsKey(from)) screens.get(from).pause();
        c.setup();
        if (screens.containsKey(from)) screens.get(from).stop();
        // Registered so a later `go` from this screen, `back` into it or `shownAgain` can drive
        // its lifecycle.
        screens.put(c.get(), c);
        settle();
        return (T) c.get();
    }

    /** The finished screen `done` hands its result to `to` (started with `asked`), which comes back. */
    static void back(Activity done, Activity to, Intent asked) {
        // `asked` must be the intent peeked before `go` consumed it, so the result is matched to
        // that request and reaches `to`'s onActivityResult. The restart is needed because `go`
        // left `to` stopped.
        shadowOf(to).receiveResult(asked, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        screens.get(to).restart().resume();
        settle();
    }

    static MainActivity main() throws Exception {
        // A non-zero agreement time makes start-up treat the agreement as already accepted, so
        // InitActivity goes straight on to the main screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("agreementsTime", 1L).commit();
        return go(Robolectric.buildActivity(InitActivity.class).setup().get());
    }

    /** Stores a collection and loads the collections as the app's start does (app.tasks.DatabaseHelpers 23, 21). */
    static void stored(CollectionEntity c) throws Exception {
        // The collection is written before the load is subscribed, so the list the load delivers
        // already includes it. `settle` then lets the io thread finish and the main-thread
        // subscriber run.
        db(() -> { database().collectionDao().insertCollection(c); return null; });
        Observable.create(new DatabaseHelpers(23)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DatabaseHelpers(21), new DatabaseHelpers(22));
        settle();
    }

    /**
     * Builds an unsaved row for the current month. Both times are set to 10:00 on `day`, and
     * seconds and nanoseconds stay as they were in `now`. For example, day 5 gives the 5th of this
     * month at 10:00. `day` must exist in the current month, or withDayOfMonth throws. State 1
     * marks a finished to-do and -1 a deleted one, as the tests read them.
     */
    static FinishedTodo finished(long id, String title, int day, int state) {
        FinishedTodo f = new FinishedTodo();
        f.id = id;
        f.title = title;
        f.remark = "";
        f.todoState = state;
        f.completeTime = f.updateTime = ZonedDateTime.now().withDayOfMonth(day).withHour(10).withMinute(0).toInstant().toEpochMilli();
        return f;
    }

    static View find(View root, String text) {
        // `contentEquals` compares the characters of any CharSequence, so styled text still
        // matches exactly. A partial match does not count.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Depth-first and pre-order: the root is tested first, then each child subtree in order. It
     * returns the first match or null.
     */
    static View find(View root, java.util.function.Predicate<View> wanted) {
        if (wanted.test(root)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), wanted);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Rows and labels are often text views with no listener of their own, so the loop walks up to
     * the nearest ancestor that has one. If none does, the click goes to the topmost view reached.
     */
    static void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Clicks what shows `text` in the screen's window (screen, popups, dialogs). */
    static void tap(Activity a, String text) {
        // The text must be showing, or `find` returns null and `click` throws.
        click(find(a.getWindow().getDecorView(), text));
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    static String clip() {
        // Throws unless something has been copied, because it reads the first item of the primary
        // clip.
        return ((android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Main screen, the to-do tab's calendar button: the calendar of finished to-dos. */
    static CalendarActivity calendar(FinishedTodo... done) throws Exception {
        // The rows are inserted before the app starts, so the calendar's first load already
        // includes them.
        db(() -> { for (FinishedTodo f : done) database().todoFinishedDao().insert(f); return null; });
        MainActivity main = main();
        // The to-do tab's add button is what starts the calendar screen, which `go` then opens.
        click(main.todoFragment.getView().findViewById(R.id.addBtn));
        return go(main);
    }

    /** Taps a day of the shown month on the calendar's month grid. */
    static void tapDay(CalendarActivity cal, int day) {
        // The pager's first child is taken to be the month grid now shown, and it receives the
        // touches.
        View month = cal.calendarView.mMonthPager.getChildAt(0);
        // The list also holds the spill-over days of the neighbouring months, which is why the
        // loop below also checks `isCurrentMonth`. If `day` is not in the list, the loop runs past
        // the end and throws.
        List<Calendar> days = cal.calendarView.getCurrentMonthCalendars();
        int i = 0;
        while (!(days.get(i).isCurrentMonth && days.get(i).day == day)) i++;
        // Cell i lies in column i % 7 and row i / 7, and the touch goes to the cell's centre. For
        // example, with 42 cells (six rows) and i = 10, x = 3.5 · width / 7 and y = 1.5 · height /
        // 6.
        float x = (i % 7 + .5f) * month.getWidth() / 7f, y = (i / 7 + .5f) * month.getHeight() / (days.size() / 7f);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart, so the grid reads a tap and not a drag.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static FinishedTodoSearchActivity search(CalendarActivity cal, String word) throws Exception {
        // The calendar's previous-month button starts the search screen, as asserted in the
        // calendar test.
        click(cal.findViewById(R.id.btnPreviousMonth));
        FinishedTodoSearchActivity search = go(cal);
        // The word is typed and then the search button is clicked. An empty word is passed through
        // as well, and the test for an empty word follows up with the keyboard action.
        search.searchInput.setText(word);
        click(search.findViewById(R.id.search_search));
        return search;
    }

    /** The list row (a child of a RecyclerView) that shows `text`. */
    static View row(Activity a, String text) {
        // The text must be inside a RecyclerView row: if it is not shown, `v` is null, and if no
        // ancestor's parent is a RecyclerView, the cast fails once the walk reaches the window
        // root.
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Long-presses the row's menu anchor and picks an entry of the menu. */
    static void menu(Activity a, View anchor, String entry) {
        // The long press opens the menu. `settle` lets it show before its entry is looked up by
        // text.
        anchor.performLongClick();
        settle();
        tap(a, entry);
    }

    @Test
    public void recordsAFinishedTodoFromTheAddButtonsMiddleThird() throws Exception {
        MainActivity main = main();
        // The collection is stored before the recorder opens, so the recorder's collection card
        // can list "Garden".
        stored(new CollectionEntity(7L, "Garden"));
        long t = SystemClock.uptimeMillis();
        // The press goes down at (0,0) and is released at half the screen width. This drag from
        // the add button opens the recorder, unlike the single tap in MainScreenTest, which opens
        // NewTodoActivity.
        main.touchImageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        main.touchImageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, main.screenWidth / 2f, 400, 0));
        NewFinishedTodoActivity rec = go(main);
        NewTodoFinishedPageFragment page = rec.pageFragment;
        page.contentInput.setText("Watered plants");
        click(page.catalogButton);
        // The catalog's third icon is picked here. The assertions below expect its code, 2, to be
        // stored.
        click(page.catalogComponent.thirdIcon);
        click(page.collectionButton);
        click(find(page.collectionInfoCard, "Garden"));
        click(page.remarkButton);
        page.remarkInfoCard.editText.setText("all of them");
        click(page.remarkInfoCard.findViewById(R.id.remark_finish));
        // The footer saves the to-do.
        click(page.footerView);

        List<FinishedTodo> rows = db(() -> database().todoFinishedDao().searchFinished("%plants%"));
        assertEquals(1, rows.size());
        FinishedTodo f = rows.get(0);
        assertEquals("Watered plants", f.title);
        // The stored catalog must equal the code the app derives from the third button's text, and
        // that code must be 2.
        assertEquals(ui.TodoListUtils.catalogCode(rec, rec.getString(R.string.new_collection_button_third_text)), f.catalog);
        assertEquals(2, f.catalog);
        assertEquals(7L, f.collectionId);
        assertEquals("Garden", f.collectionName);
        assertEquals("all of them", f.remark);
        // A newly recorded to-do is stored with state 1, the finished state.
        assertEquals(1, f.todoState);
        assertEquals(rec.getString(R.string.operate_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsAFinishedTodoFromTheWidgetsButton() throws Exception {
        // Started as the widget starts it, marked by the "isFrom" extra. The screen is built
        // directly, so it is never added to `screens`.
        Intent widget = new Intent(RuntimeEnvironment.getApplication(), NewFinishedTodoActivity.class).putExtra("isFrom", "Widget");
        ActivityController<NewFinishedTodoActivity> c = Robolectric.buildActivity(NewFinishedTodoActivity.class, widget).setup();
        settle();
        NewTodoFinishedPageFragment page = c.get().pageFragment;
        page.contentInput.setText("Fed the cat");
        click(page.footerView);
        assertEquals("Fed the cat", db(() -> database().todoFinishedDao().searchFinished("%cat%")).get(0).title);
        assertEquals(c.get().getString(R.string.operate_success), ShadowToast.getTextOfLatestToast());
        // After saving, a recorder opened from the widget goes on to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordingWithoutATitleIsRefused() throws Exception {
        MainActivity main = main();
        long t = SystemClock.uptimeMillis();
        main.touchImageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        main.touchImageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, main.screenWidth / 2f, 400, 0));
        NewFinishedTodoActivity rec = go(main);
        // Saving with no title shows the title hint as a toast and writes nothing.
        click(rec.pageFragment.footerView);
        assertEquals(rec.getString(R.string.new_todo_edit_hint), ShadowToast.getTextOfLatestToast());
        // The pattern "%" matches every title, so a size of 0 means no row at all was written.
        assertEquals(0, db(() -> database().todoFinishedDao().searchFinished("%")).size());
    }

    @Test
    public void calendarMarksFinishedDaysListsAPickedRangeAndItsButtonsWork() throws Exception {
        FinishedTodo read = finished(1, "Read book", 3, 1);
        read.remark = "chapter 1";
        read.collectionId = 7;
        // Rows on days 3 and 5 are finished, and the one on day 4 is deleted (state -1).
        CalendarActivity cal = calendar(read, finished(2, "Ran 5k", 5, 1), finished(3, "Swam", 5, 1), finished(4, "Gone", 4, -1));
        stored(new CollectionEntity(7L, "Garden"));
        // The current month's first day in ISO form, with the dashes removed, cut to six
        // characters: year and month as yyyyMM. Appending "03" gives the key for day 3.
        String month = ZonedDateTime.now().toLocalDate().withDayOfMonth(1).toString().replace("-", "").substring(0, 6);
        // Only days 3 and 5 are marked. Day 4 holds nothing but a deleted row.
        assertEquals(java.util.Set.of(month + "03", month + "05"), cal.calendarView.mDelegate.mSchemeDatesMap.keySet());
        tapDay(cal, 3);
        assertTrue(shows(cal, "Read book") && shows(cal, "chapter 1"));
        assertFalse(shows(cal, "Ran 5k"));
        // The collection label is found by the name stored under the row's collection id, 7.
        tap(cal, "Garden"); // the collection label opens the collection
        Intent opened = shadowOf(cal).getNextStartedActivity();
        assertEquals(CollectionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7L, opened.getLongExtra("collectionId", 0));
        // After day 3, tapping day 5 picks the range from 3 to 5. The list covers every day in it
        // except the deleted row.
        tapDay(cal, 5);
        assertTrue(shows(cal, "Read book") && shows(cal, "Ran 5k") && shows(cal, "Swam"));
        assertFalse(shows(cal, "Gone"));

        // This button copies the listed range, with every title in it, to the clipboard.
        click(cal.findViewById(R.id.fabAddEvent));
        assertTrue(clip().contains("Read book") && clip().contains("Ran 5k") && clip().contains("Swam"));
        click(cal.findViewById(R.id.plusBtn));
        assertEquals(FiledCollectionActivity.class.getName(), shadowOf(cal).getNextStartedActivity().getComponent().getClassName());
        click(cal.findViewById(R.id.btnPreviousMonth));
        assertEquals(FinishedTodoSearchActivity.class.getName(), shadowOf(cal).getNextStartedActivity().getComponent().getClassName());
        // The today frame ends the calendar screen.
        click(cal.findViewById(R.id.todayDateFrame));
        assertTrue(cal.isFinishing());
    }

    @Test
    public void searchListsMatchesRefusesAnEmptyWordAndCopiesOrDeletesARow() throws Exception {
        CalendarActivity cal = calendar(finished(1, "Read book", 3, 1), finished(2, "Ran 5k", 5, 1), finished(3, "Book club", 5, 1));
        FinishedTodoSearchActivity search = search(cal, "");
        // The keyboard's search action with an empty word is refused with a toast.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_keyword_empty_note), ShadowToast.getTextOfLatestToast());
        // "book" matches "Read book" and "Book club" regardless of case.
        search.searchInput.setText("book");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(shows(search, "Read book") && shows(search, "Book club"));
        assertFalse(shows(search, "Ran 5k"));

        // As the copy and delete assertions below show, the first row holds "Book club" (day 5)
        // and the second "Read book" (day 3).
        View first = search.todoRecyclerView.getChildAt(0), second = search.todoRecyclerView.getChildAt(1);
        menu(search, first.findViewById(R.id.attachmentIcon), "Copied to the clipboard");
        assertTrue(clip().contains("Book club"));
        menu(search, second.findViewById(R.id.attachmentIcon), "Delete record");
        assertEquals("Delete", ((TextView) search.getWindow().getDecorView().findViewById(R.id.custom_dialog_confirm_text)).getText().toString());
        assertEquals("Cancel", ((TextView) search.getWindow().getDecorView().findViewById(R.id.custom_dialog_cancel_text)).getText().toString());
        click(search.getWindow().getDecorView().findViewById(R.id.custom_dialog_confirm));
        assertEquals(search.getString(R.string.deleting_success), ShadowToast.getTextOfLatestToast());
        // The deleted row stays in the table with state -1, and the other match is untouched.
        assertEquals(-1, state(1));
        assertEquals(1, state(3));
        assertFalse(shows(search, "Read book"));
    }

    @Test
    public void editingAFinishedTodoSavesItAndTheListShowsIt() throws Exception {
        CalendarActivity cal = calendar(finished(1, "Read book", 3, 1));
        FinishedTodoSearchActivity search = search(cal, "book");
        menu(search, search.todoRecyclerView.getChildAt(0).findViewById(R.id.attachmentIcon), "Edit record");
        // Peeking leaves the intent in the queue, so `go` can still open the editor, and the
        // intent is kept for `back`.
        Intent asked = shadowOf(search).peekNextStartedActivityForResult().intent;
        EditFinishTodoActivity edit = go(search);
        assertEquals("Read book", edit.titleInput.getText().toString());
        // The title is 46 characters against a limit of 40. The counter shows "46/40", and saving
        // is refused: the editor stays open and the row keeps its old title.
        edit.titleInput.setText("Forty-six characters are six more than allowed");
        assertEquals("46/40", edit.binding.titleCounter.getText().toString());
        click(edit.binding.saveButton);
        assertFalse(edit.isFinishing());
        assertEquals("Read book", db(() -> database().todoFinishedDao().searchFinished("%")).get(0).title);
        edit.titleInput.setText("Read a book");
        click(edit.binding.remarkButton);
        edit.remarkCard.editText.setText("chapter 1");
        click(edit.remarkCard.findViewById(R.id.remark_finish));
        click(edit.binding.saveButton);
        // A valid title lets the save finish the editor.
        assertTrue(edit.isFinishing());
        // Delivering the editor's result and resuming the search screen refreshes its list, which
        // the assertions below then read.
        back(edit, search, asked);

        FinishedTodo f = db(() -> database().todoFinishedDao().searchFinished("%book%")).get(0);
        assertEquals("Read a book", f.title);
        assertEquals("chapter 1", f.remark);
        assertTrue(shows(search, "Read a book") && shows(search, "chapter 1"));
    }

    /** The screen over `under` has closed: `under`, stopped beneath it, comes back as the phone brings it back. */
    static void shownAgain(Activity under) {
        // `under` must have been opened with `go`, or it is not in `screens` and this throws.
        screens.get(under).restart().resume();
        settle();
    }

    @Test
    public void theCalendarShowsWhatChangedOnTheScreensOpenedOverIt() throws Exception {
        FinishedTodo basil = finished(1, "Repotted the basil and mint", 3, 1);
        basil.collectionId = 7;
        CalendarActivity cal = calendar(basil, finished(2, "Paid the electricity bill", 4, 1));
        CollectionEntity garden = new CollectionEntity(7L, "Garden");
        garden.setState(1);
        stored(garden);
        // Tapping day 3 and then day 4 picks the range 3–4, so both rows are listed before the
        // screens above change them.
        tapDay(cal, 3);
        tapDay(cal, 4);
        // "e" matches both titles, so both rows can be reached from the search list.
        FinishedTodoSearchActivity search = search(cal, "e");
        menu(search, row(search, "Repotted the basil and mint").findViewById(R.id.attachmentIcon), "Edit record");
        Intent asked = shadowOf(search).peekNextStartedActivityForResult().intent;
        EditFinishTodoActivity edit = go(search);
        edit.titleInput.setText("Repotted basil, mint and thyme");
        click(edit.binding.remarkButton);
        edit.remarkCard.editText.setText("three pots now");
        click(edit.remarkCard.findViewById(R.id.remark_finish));
        click(edit.binding.saveButton);
        back(edit, search, asked);
        // Rows are found by their text, because the edit above may have changed the list's order.
        menu(search, row(search, "Paid the electricity bill").findViewById(R.id.attachmentIcon), "Delete record");
        click(search.getWindow().getDecorView().findViewById(R.id.custom_dialog_confirm));
        assertTrue(shows(search, "Repotted basil, mint and thyme") && !shows(search, "Paid the electricity bill"));
        click(search.findViewById(R.id.search_back));
        // The search screen has closed itself. The calendar, stopped beneath it, must show the
        // edited row and drop the deleted one once it resumes.
        shownAgain(cal);
        assertTrue(shows(cal, "Repotted basil, mint and thyme") && shows(cal, "three pots now"));
        assertFalse(shows(cal, "Repotted the basil and mint") || shows(cal, "Paid the electricity bill"));
        String month = ZonedDateTime.now().toLocalDate().withDayOfMonth(1).toString().replace("-", "").substring(0, 6);
        // Day 4's only row was deleted, so only day 3 stays marked.
        assertEquals(java.util.Set.of(month + "03"), cal.calendarView.mDelegate.mSchemeDatesMap.keySet());
        // the collection, from its label: renamed, then deleted on its detail
        tap(cal, "Garden");
        CollectionDetailActivity detail = go(cal);
        click(detail.binding.moreButton);
        tap(detail, detail.getString(R.string.edit));
        // Peeked for the same reason as in the editing test: `go` removes the intent, and `back`
        // needs it.
        asked = shadowOf(detail).peekNextStartedActivityForResult().intent;
        EditCollectionActivity rename = go(detail);
        rename.binding.titleText.setText("Herbs");
        click(rename.binding.saveButton);
        back(rename, detail, asked);
        // The detail screen's click target closes it, after which the calendar resumes beneath it.
        click(detail.binding.clickTarget);
        shownAgain(cal);
        // The resumed calendar shows the collection's new name.
        assertTrue(shows(cal, "Herbs"));
        tap(cal, "Herbs");
        detail = go(cal);
        click(detail.binding.moreButton);
        tap(detail, detail.getString(R.string.delete));
        tap(detail, detail.getString(R.string.confirm));
        click(detail.binding.clickTarget);
        shownAgain(cal);
        assertFalse(shows(cal, "Herbs"));
        // Only the label goes when its collection is deleted; the to-do itself still shows.
        assertTrue(shows(cal, "Repotted basil, mint and thyme"));
    }

    @Test
    public void deletingOrCopyingAFinishedTodoInTheCalendar() throws Exception {
        CalendarActivity cal = calendar(finished(1, "Read book", 3, 1), finished(2, "Ran 5k", 3, 1));
        tapDay(cal, 3);
        View read = row(cal, "Read book"), ran = row(cal, "Ran 5k");
        // The rows in the calendar's list take the long press on their background view.
        menu(cal, ran.findViewById(R.id.calendar_item_bg), "Copied to the clipboard");
        // Only the pressed row's title is copied.
        assertTrue(clip().contains("Ran 5k") && !clip().contains("Read book"));
        menu(cal, read.findViewById(R.id.calendar_item_bg), "Delete record");
        assertEquals("Delete", ((TextView) cal.getWindow().getDecorView().findViewById(R.id.custom_dialog_confirm_text)).getText().toString());
        assertEquals("Cancel", ((TextView) cal.getWindow().getDecorView().findViewById(R.id.custom_dialog_cancel_text)).getText().toString());
        click(cal.getWindow().getDecorView().findViewById(R.id.custom_dialog_confirm));
        assertEquals(-1, state(1));
        assertEquals(1, state(2));
        assertFalse(shows(cal, "Read book"));
        assertTrue(shows(cal, "Ran 5k"));
    }

    @Test
    public void theMonthDialogMovesTheCalendar() throws Exception {
        FinishedTodo old = finished(1, "Old run", 1, 1);
        // The month moves by -1, or by +1 in January, so the shifted date stays in the year two
        // years back. In March or in January alike, that gives February two years back, and the
        // month wheel turns one row.
        int months = ZonedDateTime.now().getMonthValue() > 1 ? -1 : 1;
        ZonedDateTime then = ZonedDateTime.now().minusYears(2).plusMonths(months).withDayOfMonth(9);
        old.completeTime = then.toInstant().toEpochMilli();
        CalendarActivity cal = calendar(old);
        // The next-month button opens the year and month dialog, which `find` locates by its type
        // in the window.
        click(cal.findViewById(R.id.btNextMonth));
        YearMonthDialog dialog = (YearMonthDialog) find(cal.getWindow().getDecorView(), YearMonthDialog.class::isInstance);
        // Two rows back on the year wheel and `months` rows on the month wheel match the date of
        // the row built above.
        turn(dialog.yearPicker, -2);
        turn(dialog.monthPicker, months);
        click(dialog.findViewById(R.id.yearMonthPickerConfirmButton));
        // The calendar's headers show the year and month picked in the dialog.
        assertEquals(String.valueOf(then.getYear()), cal.yearText.getText().toString());
        assertEquals(String.valueOf(then.getMonthValue()), cal.monthText.getText().toString());
        tapDay(cal, 9);
        assertTrue(shows(cal, "Old run"));
    }

    /** Turns a wheel of the month dialog by some rows (a drag). */
    static void turn(View wheel, int rows) {
        long t = SystemClock.uptimeMillis();
        // Each row is taken as 40 dp. The finger moves up by `rows` rows, so positive values drag
        // upward. For example, with density 1 and rows = -2, the up lands at y = 280.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        // The up's y value is the only thing that differs from the down, which makes this a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 200 - rows * step, 0));
        settle();
    }

    @Test
    public void deletingOrCopyingAFinishedTodoInACollectionsTrace() throws Exception {
        FinishedTodo a = finished(1, "Dug bed", 3, 1), b = finished(2, "Sowed peas", 4, 1);
        // Both rows belong to collection 7, so its detail screen lists both.
        a.collectionId = b.collectionId = 7;
        CalendarActivity cal = calendar(a, b);
        stored(new CollectionEntity(7L, "Garden"));
        // "e" matches both "Dug bed" and "Sowed peas".
        FinishedTodoSearchActivity search = search(cal, "e");
        // The collection label shown in a search row opens that collection's detail.
        click(find(search.todoRecyclerView, "Garden"));
        CollectionDetailActivity detail = go(search);
        assertTrue(shows(detail, "Dug bed") && shows(detail, "Sowed peas"));
        menu(detail, row(detail, "Sowed peas").findViewById(R.id.calendar_item_bg), "Copied to the clipboard");
        assertTrue(clip().contains("Sowed peas"));
        menu(detail, row(detail, "Dug bed").findViewById(R.id.calendar_item_bg), "Delete record");
        click(detail.getWindow().getDecorView().findViewById(R.id.custom_dialog_confirm));
        // Deleting from the detail screen marks the row -1, as deleting from the calendar or from
        // search does.
        assertEquals(-1, state(1));
        assertEquals(1, state(2));
        assertFalse(shows(detail, "Dug bed"));
    }
}
