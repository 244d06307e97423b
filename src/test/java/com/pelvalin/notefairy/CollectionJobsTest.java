/*
 * Drives the collection features end to end under Robolectric, starting from MainActivity with the
 * agreement already accepted. Robolectric launches no activity by itself, so helpers build each
 * screen from its recorded intent (open, over) and replay the lifecycle a phone would apply: the
 * screen underneath is paused and stopped, then restarted, given the result and resumed (back).
 * run and until let the main looper and background threads progress by alternating real sleeps
 * with looper time. Database reads go through db on another thread, and main resets process-wide
 * state before each test. The shared home controller is what over, back and finish use to drive
 * Main's lifecycle.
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
import android.widget.TextView;

import com.pelvalin.notefairy.components.CollectionItemView;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;

import entity.CollectionEntity;
import entity.TodoItem;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import app.home.CollectionFragment;
import app.list.ReminderViewHolder;
import app.list.TodoViewHolder;

/** The collection jobs (create, the card, the detail, edit, file, the archive, activate, delete), driven from the app's start (MainActivity after the agreement). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row of Main's today list is laid out
public class CollectionJobsTest {

    static void run(int ms) {
        // Each step sleeps 20 ms of real time so background threads can progress, then moves the
        // looper's clock 50 ms; run(600) takes twelve steps, about 240 ms real and 600 ms of
        // looper time, and any ms below 50 still takes one step.
        for (int t = 0; t < ms; t += 50) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Lets the app run (looper and background threads) until {@code done} holds, at most 10 s. */
    static void until(java.util.function.BooleanSupplier done) {
        // Each round is run(50), a single step: 500 rounds make 10 s of real sleep and 25 s of
        // looper time, and the assertion fails the test if the condition is still false after the
        // last one.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) run(50);
        assertTrue(done.getAsBoolean());
    }

    static <T> T db(Callable<T> query) {
        try {
            // The query runs on its own single-thread executor so it is off the main thread; get
            // waits for it, and any failure is rethrown as an AssertionError.
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks after the app's click throttles (RxView's on the real clock, ClickGuard.allowClick on the looper's) have let go. */
    static void click(View v) {
        // The 520 ms real sleep outlasts the real-clock throttle and the 600 ms looper run
        // outlasts the other; the run after the click lets the click's posted work finish.
        try { Thread.sleep(520); } catch (InterruptedException e) { throw new AssertionError(e); }
        run(600);
        // performClick returns false when the view has no click listener, so clicking a view that
        // does nothing fails here.
        assertTrue(v.performClick());
        run(600);
    }

    static View find(View root, String text) {
        // contentEquals compares character content, so styled text still matches; the search is
        // depth first and returns the first match it finds.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the shown text (a button, a menu row, a dialog's button) in the activity's window. */
    static void tap(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        click(v);
    }

    /**
     * Controller of the Main built by the latest main(), shared by over, back and finish so they
     * can pause, stop, restart and resume it.
     */
    static ActivityController<MainActivity> home;

    /** Robolectric keeps statics between tests (Room's singleton on the last test's file, the event bus): start a new process. */
    static MainActivity main() {
        // Lets work left over from the previous test drain before its state is torn down.
        run(500);
        // With EventBus's default instance cleared, the next lookup builds a new bus, so
        // subscribers registered by earlier tests' activities no longer receive events.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        com.pelvalin.notefairy.sql.Databases.TodoDatabase.instance.getOpenHelper().getWritableDatabase(); // a start-up load still opening it would deadlock close()
        com.pelvalin.notefairy.sql.Databases.TodoDatabase.instance.close();
        // With the singleton cleared, the application's start-up below opens the database again,
        // as a new process would.
        com.pelvalin.notefairy.sql.Databases.TodoDatabase.instance = null;
        MyApplication.instance.onCreate();
        // commit writes synchronously, so the InitActivity set up on the next line already finds
        // the agreement accepted and starts Main.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("agreementsTime", 1).commit();
        Intent start = shadowOf(Robolectric.buildActivity(InitActivity.class).setup().get()).getNextStartedActivity();
        // Main is built from the intent InitActivity started, so it gets the same extras a real
        // start would.
        home = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = home.get();
        // Leaves 1.5 s of looper time for Main's start-up loading.
        run(1500);
        return main;
    }

    static void touch(View v, int action, float x) {
        // Down and up share the current uptime; only the action and the x coordinate change.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }

    /** A new collection from the add button's right third: the new-collection page with the title typed and {@code picks} first to-dos chosen. */
    static NewTodoCollectionActivity newCollectionPage(MainActivity main, String title, int picks) {
        // A press at x 0 and a release at screenWidth - 1 make the gesture end at the right edge,
        // which Main is expected to answer by starting the new-collection page.
        touch(main.touchImageView, MotionEvent.ACTION_DOWN, 0);
        touch(main.touchImageView, MotionEvent.ACTION_UP, main.screenWidth - 1);
        // peek leaves the intent queued: the page is built from it here, and save later takes it
        // with getNextStartedActivity to hand the result back against it.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(NewTodoCollectionActivity.class.getName(), next.getComponent().getClassName());
        NewTodoCollectionActivity page = Robolectric.buildActivity(NewTodoCollectionActivity.class, next).setup().get();
        // The page's fragment and its input field appear only after setup, so the test waits for
        // both before typing.
        until(() -> page.pageFragment != null && page.pageFragment.inputField != null);
        NewTodoCollectionPageFragment f = page.pageFragment;
        f.inputField.setText(title);
        if (picks > 0) {
            click(f.addTodosButton);
            // Rows are clicked from child 1 onward, so picking n rows needs more than n children:
            // picks 2 needs at least 3.
            until(() -> f.infoCard != null && f.infoCard.binding.recyclerView.getChildCount() > picks);
            for (int i = 1; i <= picks; i++) click(f.infoCard.binding.recyclerView.getChildAt(i));
            // The secondary button confirms the choice on the picker card.
            click(f.infoCard.binding.secondaryButton);
        }
        return page;
    }

    /** Saves the page and hands its result back to Main; returns the new collection's card. */
    static CollectionItemView save(MainActivity main, NewTodoCollectionActivity page) {
        click(page.pageFragment.rootView.findViewById(R.id.return_button));
        until(page::isFinishing);
        // Main is handed the page's result code and intent against the intent it started, as
        // onActivityResult would be after the page closes.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        until(() -> card(main, 0) != null);
        return card(main, 0);
    }

    static CollectionItemView card(MainActivity main, int i) {
        // Child 0 of Main's collection list is not a card, so card i is child i + 1; null when
        // fewer rows are laid out.
        View row = main.homeCollectionFragment.recyclerView.getChildAt(i + 1);
        return row == null ? null : row.findViewById(R.id.collection_item);
    }

    /**
     * Once Main has settled (it builds its cards anew when it comes back), taps the first card's fold text, as a user
     * unfolds it to see its to-dos; returns the card.
     */
    static CollectionItemView unfolded(MainActivity main) {
        run(1500);
        CollectionItemView card = card(main, 0);
        click(card.binding.toggleText);
        // The fold toggle is checked through the card's collection model, not through the view.
        assertTrue(card.collection.isExpanded());
        return card;
    }

    static List<TodoItem> todos() {
        // Reads through the database instance MyApplication holds, the one the app writes to.
        return db(() -> MyApplication.instance.database.todoDao().getActiveTodos());
    }

    static CollectionEntity stored(long id) {
        return db(() -> MyApplication.instance.database.collectionDao().getCollectionById(id));
    }

    static long inCollection(long id) {
        return todos().stream().filter(t -> t.collectionId == id).count();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent from the queue, so the next call sees the
        // following start.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        run(1500);
        return screen;
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Ticks a to-do's round button: the finish screen opens over Main (stopped under it, as on a phone); after its
     * countdown Main comes back with its result. Returns the options the finish screen was started with.
     */
    static android.os.Bundle finish(MainActivity main, View tick) {
        click(tick);
        // The for-result record is peeked before open takes the same start from the queue, to keep
        // its options bundle, which carries the shared-element transition.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(FinishTodoActivity.class.getName(), started.intent.getComponent().getClassName());
        // Kept so the result can still be delivered against this intent after open has taken it.
        Intent next = shadowOf(main).peekNextStartedActivity();
        FinishTodoActivity done = open(main, FinishTodoActivity.class);
        // Main is stopped while the finish screen counts down over it, as on a phone.
        home.pause().stop();
        until(done::isFinishing);
        // Restart, result, then resume: the order in which a phone delivers a result to the screen
        // coming back.
        home.restart();
        shadowOf(main).receiveResult(next, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        home.resume();
        run(1500);
        return started.options;
    }

    /** Shows the screen that {@code under} started; as on a phone, {@code under} is paused and stopped beneath it. */
    static <T extends Activity> ActivityController<T> over(ActivityController<? extends Activity> under, Class<T> type) {
        Intent next = shadowOf(under.get()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
        // The covered screen is paused and stopped only after the new one's setup, so that setup
        // runs while it is still resumed.
        under.pause().stop();
        run(1500);
        return screen;
    }

    /** {@code top} closes: the screen under it comes back (with top's result, if it set one) and draws, then top goes. */
    static void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> under) {
        Activity done = top.get();
        until(done::isFinishing);
        // The order follows a phone's: top pauses, the screen beneath restarts, takes the result,
        // resumes, and only then top stops and is destroyed.
        top.pause();
        under.restart();
        // A result is delivered only if top set one, and it is keyed by top's own intent.
        if (shadowOf(done).getResultIntent() != null)
            shadowOf(under.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        under.resume();
        top.stop().destroy();
        // Runs what the resumed screen posted on its way back.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the calendar from Main and the archive list from the calendar, each over the other: [calendar, archive]. */
    static List<ActivityController<? extends Activity>> archive(MainActivity main) {
        // The addBtn on Main starts the calendar, which over builds with Main stopped under it.
        click(main.findViewById(R.id.addBtn));
        ActivityController<CalendarActivity> calendar = over(home, CalendarActivity.class);
        // The calendar's plusBtn starts the archive list, built over the stopped calendar.
        click(calendar.get().findViewById(R.id.plusBtn));
        return List.of(calendar, over(calendar, FiledCollectionActivity.class));
    }

    /** The row of a list (a child of a RecyclerView) that shows a text. */
    static RecyclerView.ViewHolder row(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return ((RecyclerView) v.getParent()).getChildViewHolder(v);
    }

    /** The collection label on Main's today row of a to-do ("" if the row shows none); the today tab is shown. */
    static String label(MainActivity main, String title) {
        // The today tab is page 0; the row's detailView holds the collection label.
        main.todoFragment.viewPager.setCurrentItem(0);
        run(100);
        TextView label = ((ReminderViewHolder) row(main.homeFragment.recyclerView, title)).detailView;
        // A hidden label reads as "", so a missing label and an empty one compare the same.
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    /** Today's to-dos as Main lists them (copies: the list changes while it is read). */
    static List<TodoItem> today() {
        return new java.util.ArrayList<>(MyApplication.todayTodos);
    }

    static String title(long todo) {
        // get throws if the id is not among the active to-dos.
        return todos().stream().filter(t -> t.id == todo).findFirst().get().title;
    }

    /** On the collection editor: renames it, swaps the to-dos in rows 1 and 3 of its picker, saves; returns its to-dos. */
    static List<Long> rename(EditCollectionActivity edit, String title) {
        edit.binding.titleText.setText(title);
        click(edit.binding.todosButton);
        // The chosen ids are copied before the picker changes them, so the two lists can be
        // compared afterwards.
        List<Long> before = new java.util.ArrayList<>(edit.binding.todosButton.getData());
        RecyclerView rows = edit.todosInfoCard.binding.recyclerView;
        // Toggling rows 1 and 3 has to change the chosen list, which the assertion below checks.
        click(rows.getChildAt(1));
        click(rows.getChildAt(3));
        click(edit.todosInfoCard.binding.secondaryButton);
        List<Long> after = new java.util.ArrayList<>(edit.binding.todosButton.getData());
        assertNotEquals(before, after);
        click(edit.binding.saveButton);
        // Waits until the save has closed the editor, so the stored rows are written before they
        // are read.
        until(edit::isFinishing);
        return after;
    }

    /** Long-presses the card's title and taps {@code item} in its menu, then {@code button} in the dialog that follows. */
    static void cardMenu(MainActivity main, CollectionItemView card, int item, int button) {
        // The long press must be handled for the menu to appear; the run lets it show.
        assertTrue(card.binding.titleText.performLongClick());
        run(600);
        // item and button are string resource ids, matched against the shown text in the current
        // language.
        tap(main, main.getString(item));
        tap(main, main.getString(button));
        run(1500);
    }

    @Test
    public void createCollectionSavesTitleAndPickedTodosAndShowsItsCard() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        // After a save, Main's pager is expected to show page 1, the collections tab.
        assertEquals(1, main.todoFragment.viewPager.getCurrentItem());
        assertEquals("Trip", card.binding.titleText.getText().toString());
        CollectionEntity saved = stored(card.collection.getId());
        assertEquals("Trip", saved.getTitle());
        assertEquals(2, saved.getTodos().size());
        // Both picked to-dos must now point at the new collection.
        assertEquals(2, inCollection(saved.getId()));
    }

    @Test
    public void aCollectionSavedJustAfterMidnightShowsItsCardOnTheNewDay() {
        MainActivity main = main();
        NewTodoCollectionActivity page = newCollectionPage(main, "Trip", 1);
        home.pause().stop(); // Main under the page, as on a phone
        MyApplication.lastSyncTime--; // the page was opened the day before, and at 00:00:01 the new day begins
        // The new-day broadcast goes to the app's own package while Main is stopped; the new card
        // must still appear once Main comes back.
        main.sendBroadcast(new Intent("setNewDayAlarm").setPackage(main.getPackageName()));
        click(page.pageFragment.rootView.findViewById(R.id.return_button));
        until(page::isFinishing);
        home.restart();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        home.resume();
        until(() -> card(main, 0) != null);
        assertEquals("Trip", card(main, 0).binding.titleText.getText().toString());
    }

    @Test
    public void aNewCollectionWithAnEmptyTitleIsRefusedAndWithNoTodoPickedItsDialogAsksFirst() {
        MainActivity main = main();
        NewTodoCollectionActivity page = newCollectionPage(main, "", 0);
        View save = page.pageFragment.rootView.findViewById(R.id.return_button);
        click(save);
        // An empty title gives a toast with the hint text and leaves the page open.
        assertEquals(main.getString(R.string.create_new_todo_collection_hint), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        page.pageFragment.inputField.setText("Empty");
        click(save);
        // With a title but no to-do picked, save keeps the page open and shows the empty-choice
        // dialog first.
        assertFalse(page.isFinishing());
        assertTrue(shows(page, main.getString(R.string.collection_chosen_empty)));
        tap(page, main.getString(R.string.confirm_create));
        until(page::isFinishing);
        // The page's own state holds the id the confirmed collection was stored under.
        assertEquals("Empty", stored(page.pageState.getId()).getTitle());
        assertTrue(stored(page.pageState.getId()).getTodos().isEmpty());
    }

    @Test
    public void cardExpandsItsTitleOpensTheEditorItsBodyTheDetailAndLongPressItsMenu() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        card = unfolded(main);
        click(card.binding.titleText);
        // Each getNextStartedActivity takes its intent from the queue, so the click on addItemText
        // below is checked against its own start.
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditCollectionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getLongExtra("collectionId", 0));
        click(card.binding.addItemText);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("collectionId", 0));
        assertTrue(card.binding.titleText.performLongClick());
        run(600);
        // The long-press menu shows both the move-to-album and the delete items.
        assertTrue(shows(main, main.getString(R.string.txt_move_to_album)) && shows(main, main.getString(R.string.txt_delete)));
    }

    @Test
    public void collectionDetailShowsOpenTodosAndFinishedTraceInTwoTabsAndItsMenu() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        TodoItem open = todos().stream().filter(t -> t.collectionId == id).findFirst().get();
        db(() -> {
            // A finished to-do under the collection is inserted directly, so the detail's second
            // tab has one entry.
            MyApplication.instance.database.todoFinishedDao().insert(new model.FinishedTodo(new entity.TodoItem(7, "Packed", 0, 7, id), ""));
            return null;
        });
        click(card.binding.addItemText);
        CollectionDetailActivity detail = open(main, CollectionDetailActivity.class);
        // The detail's pager has exactly two tabs: the open to-dos and the finished trace.
        assertEquals(2, detail.binding.viewPager.getAdapter().getItemCount());
        assertTrue(shows(detail, open.title));
        detail.binding.viewPager.setCurrentItem(1);
        run(1000);
        assertTrue(shows(detail, "Packed"));
        click(detail.binding.moreButton);
        for (int item : new int[] {R.string.edit, R.string.delete, R.string.file}) assertTrue(shows(detail, main.getString(item)));
    }

    @Test
    public void finishingTodosInTheDetailTakesThemOffMainsTodayListAndItsCard() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 3));
        long id = card.collection.getId();
        // Two of the three picked to-dos are finished, leaving one open to check on the card.
        List<TodoItem> done = todos().stream().filter(t -> t.collectionId == id).limit(2).collect(java.util.stream.Collectors.toList());
        click(card.binding.addItemText);
        ActivityController<CollectionDetailActivity> detail = over(home, CollectionDetailActivity.class);
        for (TodoItem todo : done) { // one after the other, while Main stays stopped
            // Ticking a row's lead icon starts the finish screen over the detail.
            click(((TodoViewHolder) row(detail.get().getWindow().getDecorView(), todo.title)).leadIcon);
            ActivityController<FinishTodoActivity> finish = over(detail, FinishTodoActivity.class);
            back(finish, detail);
            assertTrue(todos().stream().noneMatch(t -> t.id == todo.id));
            assertNull(find(((CollectionFragment) detail.get().tabFragments.get(1)).recyclerView, todo.title));
        }
        // Each finished to-do leaves a row in the finished table under the collection.
        assertEquals(2, db(() -> MyApplication.instance.database.todoFinishedDao().findByCollection(id)).size());
        // clickTarget closes the detail, which back then unwinds onto Main.
        click(detail.get().binding.clickTarget);
        back(detail, home);
        CollectionItemView shown = unfolded(main);
        // false switches without the smooth scroll, so page 0 is current at once; idling lays it
        // out.
        main.todoFragment.viewPager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        for (TodoItem todo : done) {
            assertTrue(MyApplication.todayTodos.stream().noneMatch(t -> t.id == todo.id));
            assertNull(find(shown, todo.title));
            assertNull(find(main.homeFragment.recyclerView, todo.title));
        }
        // The collection still lists all its ids, and filtering out the finished ones leaves the
        // open one, which the card must still show.
        long open = stored(id).getTodos().stream().filter(t -> done.stream().noneMatch(d -> d.id == t)).findFirst().get();
        assertNotNull(find(shown, title(open)));
    }

    @Test
    public void editingFromTheCardOrTheDetailRenamesAndMovesTodosOnMainsCardAndTodayLabels() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        click(card.binding.titleText);
        ActivityController<EditCollectionActivity> edit = over(home, EditCollectionActivity.class);
        edit.pause().stop(); // the user leaves the editor and comes back to it
        edit.restart().resume();
        run(600);
        // The picker button's title is chosen_todos_count formatted with the number chosen, 2
        // here.
        assertEquals(String.format(main.getString(R.string.chosen_todos_count), 2), edit.get().binding.todosButton.binding.titleText.getText().toString());
        List<Long> after = rename(edit.get(), "Holiday");
        assertEquals("Holiday", stored(id).getTitle());
        assertEquals(after, stored(id).getTodos());
        // For every active to-do, being in the saved list and pointing at the collection must
        // agree: ids moved in point at it, ids moved out no longer do.
        for (TodoItem t : todos()) assertEquals(after.contains(t.id), t.collectionId == id);
        back(edit, home);
        assertEquals("Holiday", card(main, 0).binding.titleText.getText().toString());
        // Each today row's label follows: the new title for members, empty for the rest.
        for (TodoItem t : today()) assertEquals(after.contains(t.id) ? "Holiday" : "", label(main, t.title));
        // from the detail's menu: Main is stopped under the detail, and the detail under the editor
        main.todoFragment.viewPager.setCurrentItem(1);
        run(300);
        click(card(main, 0).binding.addItemText);
        // The detail is built over Main, and the editor below is built over the detail, so two
        // screens sit stopped under it.
        ActivityController<CollectionDetailActivity> detail = over(home, CollectionDetailActivity.class);
        click(detail.get().binding.moreButton);
        tap(detail.get(), main.getString(R.string.edit));
        edit = over(detail, EditCollectionActivity.class);
        List<Long> moved = rename(edit.get(), "Beach");
        back(edit, detail);
        click(detail.get().binding.clickTarget);
        back(detail, home);
        CollectionItemView shown = unfolded(main);
        assertEquals("Beach", shown.binding.titleText.getText().toString());
        // The unfolded card must show exactly the to-dos in the saved list.
        for (TodoItem t : todos()) assertEquals(moved.contains(t.id), find(shown, t.title) != null);
        for (TodoItem t : today()) assertEquals(moved.contains(t.id) ? "Beach" : "", label(main, t.title));
    }

    @Test
    public void filingFromTheCardMenuOrTheDetailMenuDetachesItsTodosSetsItFiledAndRemovesItsCard() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        cardMenu(main, card, R.string.txt_move_to_album, R.string.confirm);
        // Filing sets state 1 and detaches every to-do, and the card leaves Main's list.
        assertEquals(1, stored(id).getState());
        assertEquals(0, inCollection(id));
        assertNull(card(main, 0));
        assertTrue(MyApplication.collections.isEmpty());
        // from the detail's menu, Main stopped under it
        long camp = save(main, newCollectionPage(main, "Camp", 1)).collection.getId();
        String todo = title(stored(camp).getTodos().get(0));
        // While Camp is active, its to-do's today label shows Camp.
        assertEquals("Camp", label(main, todo));
        main.todoFragment.viewPager.setCurrentItem(1);
        run(300);
        click(card(main, 0).binding.addItemText);
        ActivityController<CollectionDetailActivity> detail = over(home, CollectionDetailActivity.class);
        click(detail.get().binding.moreButton);
        tap(detail.get(), main.getString(R.string.file));
        tap(detail.get(), main.getString(R.string.confirm));
        // Filing from the detail writes the same state 1 and detaches the to-dos before the detail
        // is closed.
        assertEquals(1, stored(camp).getState());
        assertEquals(0, inCollection(camp));
        click(detail.get().binding.clickTarget);
        back(detail, home);
        run(500);
        assertTrue(MyApplication.collections.isEmpty());
        assertNull(card(main, 0));
        // Once filed, the to-do's today label is empty.
        assertEquals("", label(main, todo));
    }

    @Test
    public void archivedScreenListsTheFiledOneAndActivatingBringsItsCardBack() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        cardMenu(main, card, R.string.txt_move_to_album, R.string.confirm);
        List<ActivityController<? extends Activity>> screens = archive(main);
        FiledCollectionActivity filed = (FiledCollectionActivity) screens.get(1).get();
        // The archive list holds just the one filed collection.
        assertEquals(1, filed.collections.size());
        tap(filed, "Trip");
        ActivityController<CollectionDetailActivity> detail = over(screens.get(1), CollectionDetailActivity.class);
        click(detail.get().binding.moreButton);
        // Activating asks for a save in a dialog; saving writes state 0.
        tap(detail.get(), main.getString(R.string.activated));
        tap(detail.get(), main.getString(R.string.save));
        assertEquals(0, stored(id).getState());
        click(detail.get().binding.clickTarget);
        back(detail, screens.get(1));
        run(500);
        // The archive list drops the collection once the detail returns to it.
        assertTrue(filed.collections.isEmpty());
        assertFalse(shows(filed, "Trip"));
        click(filed.findViewById(R.id.back));
        // The chain unwinds screen by screen: the archive's back button, then the calendar's
        // finish, then back onto Main.
        back(screens.get(1), screens.get(0));
        screens.get(0).get().finish();
        back(screens.get(0), home);
        run(500);
        assertEquals("Trip", card(main, 0).binding.titleText.getText().toString());
        // Main's static collection list holds the reactivated one exactly once.
        assertEquals(1, MyApplication.collections.size());
        // the change reaches Main once: covered and shown again, it keeps one card
        click(main.findViewById(R.id.addBtn));
        ActivityController<CalendarActivity> again = over(home, CalendarActivity.class);
        // Covering Main with the calendar and coming back again must not add a second copy.
        again.get().finish();
        back(again, home);
        run(500);
        assertEquals(1, MyApplication.collections.size());
    }

    @Test
    public void deletingFromTheCardMenuOrAnArchivedOnesDetailDetachesItsTodosAndTakesItOffTheLists() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        db(() -> {
            MyApplication.instance.database.todoFinishedDao().insert(new model.FinishedTodo(new entity.TodoItem(7, "Packed", 0, 7, id), ""));
            return null;
        });
        cardMenu(main, card, R.string.txt_delete, R.string.confirm);
        // Deleting stores state -1 and keeps the row.
        assertEquals(-1, stored(id).getState());
        assertEquals(0, inCollection(id));
        // Deleting also removes the collection's finished trace.
        assertTrue(db(() -> MyApplication.instance.database.todoFinishedDao().findByCollection(id)).isEmpty());
        assertNull(card(main, 0));
        // an archived one, from its detail over the archive list
        CollectionItemView camp = save(main, newCollectionPage(main, "Camp", 1));
        long campId = camp.collection.getId();
        cardMenu(main, camp, R.string.txt_move_to_album, R.string.confirm);
        // Element 1 is the archive list's controller; the calendar stays stopped under it.
        ActivityController<? extends Activity> archive = archive(main).get(1);
        FiledCollectionActivity filed = (FiledCollectionActivity) archive.get();
        tap(filed, "Camp");
        ActivityController<CollectionDetailActivity> detail = over(archive, CollectionDetailActivity.class);
        click(detail.get().binding.moreButton);
        tap(detail.get(), main.getString(R.string.delete));
        tap(detail.get(), main.getString(R.string.confirm));
        assertEquals(-1, stored(campId).getState());
        back(detail, archive);
        run(500);
        // Deleting from the detail also empties the archive list's model and view.
        assertTrue(filed.collections.isEmpty());
        assertFalse(shows(filed, "Camp"));
    }

    @Test
    public void finishingTheLastOpenTodoOfACollectionInTodaysListOffersToFileItAndCancelledItsExpandedCardShowsEmpty() {
        MainActivity main = main();
        long id = save(main, newCollectionPage(main, "Household", 1)).collection.getId();
        TodoItem todo = todos().stream().filter(t -> t.collectionId == id).findFirst().get();
        main.todoFragment.viewPager.setCurrentItem(0);
        run(600);
        // The row is looked up on Main's today tab and its lead icon is ticked through the finish
        // screen.
        finish(main, ((app.list.TodoViewHolder) TodoJobsTest.row(main, todo.title)).leadIcon);
        // The stored state of the finished to-do is expected to read 1.
        assertEquals("1", TodoJobsTest.sql("select todoState from TodoEntity where id=" + todo.id));
        // Finishing the last open to-do shows the prompt to file the collection; after cancel, the
        // unfolded card is expected to show the empty text.
        assertTrue(shows(main, main.getString(R.string.filed_content)));
        tap(main, main.getString(R.string.cancel));
        main.todoFragment.viewPager.setCurrentItem(1);
        assertNotNull(find(unfolded(main), main.getString(R.string.empty)));
    }

    @Test
    public void tickingATodoInAnExpandedCardFinishesItThroughTheFinishScreenAndOffersToFileTheCollection() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Household", 1));
        long id = card.collection.getId();
        TodoItem todo = todos().stream().filter(t -> t.collectionId == id).findFirst().get();
        click(card.binding.toggleText);
        // Position 1 in the card's own list holds its single to-do.
        app.list.TodoViewHolder row = (app.list.TodoViewHolder) card.binding.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(todo.title, row.titleView.getText().toString());
        android.os.Bundle options = finish(main, row.leadIcon);
        // The finish screen's options carry a scene transition whose shared elements are named by
        // the to-do id followed by a view name: id 5 would give 5itemBg.
        List<String> shared = android.app.ActivityOptions.fromBundle(options).getSceneTransitionInfo().getSharedElementNames();
        for (String view : new String[] {"itemBg", "rb_unfinished", "rbFinished", "tvTodoTitle"}) assertTrue(view, shared.contains(todo.id + view));
        assertEquals("1", TodoJobsTest.sql("select todoState from TodoEntity where id=" + todo.id));
        // The finished table is expected to get a row with the same id and title.
        assertEquals(todo.title, TodoJobsTest.sql("select title from TodoFinishedEntity where id=" + todo.id));
        assertTrue(shows(main, main.getString(R.string.filed_content)));
    }

    @Test
    public void tappingATodoInAnExpandedCardOpensItsEditPageWhoseSaveRenamesItOnTheCard() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Household", 1));
        long id = card.collection.getId();
        TodoItem todo = todos().stream().filter(t -> t.collectionId == id).findFirst().get();
        click(card.binding.toggleText);
        // Tapping the to-do's row starts its edit page with the to-do's id as the id extra.
        click(card.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        ActivityController<EditTodoActivity> edit = over(home, EditTodoActivity.class);
        assertEquals(todo.id, edit.get().getIntent().getLongExtra("id", 0));
        edit.get().binding.titleInput.setText("Renamed in the card");
        click(edit.get().binding.saveButton);
        back(edit, home);
        assertEquals("Renamed in the card", TodoJobsTest.sql("select title from TodoEntity where id=" + todo.id));
        // The card shows the new title after the editor closes, with no extra refresh in the test.
        assertNotNull(find(card, "Renamed in the card"));
    }
}
