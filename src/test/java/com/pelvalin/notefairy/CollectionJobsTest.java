package com.pelvalin.notefairy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowLooper;

/** Issue 9: the collection jobs J10, J23-J29, driven from the app's start (MainActivity after the agreement). */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {

    static void run(int ms) {
        for (int t = 0; t < ms; t += 50) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Lets the app run (looper and background threads) until {@code done} holds, at most 10 s. */
    static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) run(50);
        assertTrue(done.getAsBoolean());
    }

    static <T> T db(Callable<T> query) {
        try {
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks after the app's click throttles (RxView's on the real clock, e_2.z on the looper's) have let go. */
    static void click(View v) {
        try { Thread.sleep(520); } catch (InterruptedException e) { throw new AssertionError(e); }
        run(600);
        assertTrue(v.performClick());
        run(600);
    }

    static View find(View root, String text) {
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

    static org.robolectric.android.controller.ActivityController<MainActivity> home;

    /** Robolectric keeps statics between tests (Room's singleton on the last test's file, the event bus): start a new process. */
    static MainActivity main() {
        run(500);
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        com.pelvalin.notefairy.sql.Databases.TodoDatabase.instance.close();
        com.pelvalin.notefairy.sql.Databases.TodoDatabase.instance = null;
        MyApplication.instance.onCreate();
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putLong("agreementsTime", 1).commit();
        Intent start = shadowOf(Robolectric.buildActivity(InitActivity.class).setup().get()).getNextStartedActivity();
        home = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = home.get();
        run(1500);
        return main;
    }

    static void touch(View v, int action, float x) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 5, 0));
    }

    /** J10 from the add button's right third: the new-collection page with the title typed and {@code picks} first to-dos chosen. */
    static NewTodoCollectionActivity newCollectionPage(MainActivity main, String title, int picks) {
        touch(main.touchImageView, MotionEvent.ACTION_DOWN, 0);
        touch(main.touchImageView, MotionEvent.ACTION_UP, main.screenWidth - 1);
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(NewTodoCollectionActivity.class.getName(), next.getComponent().getClassName());
        NewTodoCollectionActivity page = Robolectric.buildActivity(NewTodoCollectionActivity.class, next).setup().get();
        until(() -> page.pageFragment != null && page.pageFragment.inputField != null);
        NewTodoCollectionPageFragment f = page.pageFragment;
        f.inputField.setText(title);
        if (picks > 0) {
            click(f.addTodosButton);
            until(() -> f.infoCard != null && f.infoCard.binding.recyclerView.getChildCount() > picks);
            for (int i = 1; i <= picks; i++) click(f.infoCard.binding.recyclerView.getChildAt(i));
            click(f.infoCard.binding.secondaryButton);
        }
        return page;
    }

    /** Saves the page and hands its result back to Main; returns the new collection's card. */
    static CollectionItemView save(MainActivity main, NewTodoCollectionActivity page) {
        click(page.pageFragment.rootView.findViewById(R.id.return_button));
        until(page::isFinishing);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        until(() -> card(main, 0) != null);
        return card(main, 0);
    }

    static CollectionItemView card(MainActivity main, int i) {
        View row = main.todoFragmentNavigator.recyclerView.getChildAt(i + 1);
        return row == null ? null : row.findViewById(R.id.collection_item);
    }

    static List<TodoItem> todos() {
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
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(FinishTodoActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent next = shadowOf(main).peekNextStartedActivity();
        FinishTodoActivity done = open(main, FinishTodoActivity.class);
        home.pause().stop();
        until(done::isFinishing);
        home.restart();
        shadowOf(main).receiveResult(next, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        home.resume();
        run(1500);
        return started.options;
    }

    /** Long-presses the card's title and taps {@code item} in its menu, then {@code button} in the dialog that follows. */
    static void cardMenu(MainActivity main, CollectionItemView card, int item, int button) {
        assertTrue(card.binding.titleText.performLongClick());
        run(600);
        tap(main, main.getString(item));
        tap(main, main.getString(button));
        run(1500);
    }

    @Test
    public void j10CreateCollectionSavesTitleAndPickedTodosAndShowsItsCard() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        assertEquals(1, main.todoFragment.viewPager.getCurrentItem());
        assertEquals("Trip", card.binding.titleText.getText().toString());
        CollectionEntity saved = stored(card.collection.getId());
        assertEquals("Trip", saved.getTitle());
        assertEquals(2, saved.getTodoIds().size());
        assertEquals(2, inCollection(saved.getId()));
    }

    @Test
    public void j10EmptyTitleIsRefusedAndWithNoTodoPickedItsDialogAsksFirst() {
        MainActivity main = main();
        NewTodoCollectionActivity page = newCollectionPage(main, "", 0);
        View save = page.pageFragment.rootView.findViewById(R.id.return_button);
        click(save);
        assertEquals(main.getString(R.string.create_new_todo_collection_hint), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        page.pageFragment.inputField.setText("Empty");
        click(save);
        assertFalse(page.isFinishing());
        assertTrue(shows(page, main.getString(R.string.collection_chosen_empty)));
        tap(page, main.getString(R.string.confirm_create));
        until(page::isFinishing);
        assertEquals("Empty", stored(page.pageState.getId()).getTitle());
        assertTrue(stored(page.pageState.getId()).getTodoIds().isEmpty());
    }

    @Test
    public void j23CardExpandsItsTitleOpensTheEditorItsBodyTheDetailAndLongPressItsMenu() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        click(card.binding.toggleText);
        assertTrue(card.collection.isExpanded());
        click(card.binding.titleText);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditCollectionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getLongExtra("collectionId", 0));
        click(card.binding.addItemText);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("collectionId", 0));
        assertTrue(card.binding.titleText.performLongClick());
        run(600);
        assertTrue(shows(main, main.getString(R.string.txt_move_to_album)) && shows(main, main.getString(R.string.txt_delete)));
    }

    @Test
    public void j24DetailShowsOpenTodosAndFinishedTraceInTwoTabsAndItsMenu() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        TodoItem open = todos().stream().filter(t -> t.collectionId == id).findFirst().get();
        db(() -> {
            MyApplication.instance.database.todoFinishedDao().insert(new model.FinishedTodo(new model.Todo(7, "Packed", 0, 7, id), ""));
            return null;
        });
        click(card.binding.addItemText);
        CollectionDetailActivity detail = open(main, CollectionDetailActivity.class);
        assertEquals(2, detail.binding.viewPager.getAdapter().getItemCount());
        assertTrue(shows(detail, open.title));
        detail.binding.viewPager.setCurrentItem(1);
        run(1000);
        assertTrue(shows(detail, "Packed"));
        click(detail.binding.moreView);
        for (int item : new int[] {R.string.edit, R.string.delete, R.string.file}) assertTrue(shows(detail, main.getString(item)));
    }

    @Test
    public void j25EditingRenamesAndMovesTodosInAndOut() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        click(card.binding.titleText);
        Intent next = shadowOf(main).peekNextStartedActivity();
        EditCollectionActivity edit = open(main, EditCollectionActivity.class);
        // Main goes to the background as on a phone (its exit transition ends there)
        home.pause().stop();
        edit.binding.titleText.setText("Holiday");
        click(edit.binding.todosButton);
        List<Long> before = new java.util.ArrayList<>(edit.binding.todosButton.getData());
        androidx.recyclerview.widget.RecyclerView rows = edit.todosInfoCard.binding.recyclerView;
        click(rows.getChildAt(1));
        click(rows.getChildAt(3));
        click(edit.todosInfoCard.binding.secondaryButton);
        List<Long> after = edit.binding.todosButton.getData();
        click(edit.binding.saveButton);
        until(edit::isFinishing);
        assertEquals("Holiday", stored(id).getTitle());
        assertEquals(after, stored(id).getTodoIds());
        assertNotEquals(before, after);
        for (TodoItem t : todos()) assertEquals(after.contains(t.id), t.collectionId == id);
        home.restart();
        shadowOf(main).receiveResult(next, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        home.resume();
        run(1500);
        assertEquals("Holiday", card(main, 0).binding.titleText.getText().toString());
    }

    @Test
    public void j26FilingFromTheCardMenuDetachesItsTodosSetsItFiledAndRemovesItsCard() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        cardMenu(main, card, R.string.txt_move_to_album, R.string.confirm);
        assertEquals(1, stored(id).getState());
        assertEquals(0, inCollection(id));
        assertNull(card(main, 0));
        assertTrue(MyApplication.widgetList.isEmpty());
    }

    @Test
    public void j27j28ArchivedScreenListsTheFiledOneAndActivatingBringsItsCardBack() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        cardMenu(main, card, R.string.txt_move_to_album, R.string.confirm);
        click(main.findViewById(R.id.addBtn));
        CalendarActivity calendar = open(main, CalendarActivity.class);
        click(calendar.findViewById(R.id.plusBtn));
        FiledCollectionActivity filed = open(calendar, FiledCollectionActivity.class);
        assertEquals(1, filed.collections.size());
        tap(filed, "Trip");
        CollectionDetailActivity detail = open(filed, CollectionDetailActivity.class);
        click(detail.binding.moreView);
        tap(detail, main.getString(R.string.activated));
        tap(detail, main.getString(R.string.save));
        until(() -> card(main, 0) != null);
        assertEquals(0, stored(id).getState());
        assertTrue(filed.collections.isEmpty());
        assertEquals("Trip", card(main, 0).binding.titleText.getText().toString());
    }

    @Test
    public void j29DeletingFromTheCardMenuDetachesItsTodosInBothTablesAndRemovesItsCard() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 2));
        long id = card.collection.getId();
        db(() -> {
            MyApplication.instance.database.todoFinishedDao().insert(new model.FinishedTodo(new model.Todo(7, "Packed", 0, 7, id), ""));
            return null;
        });
        cardMenu(main, card, R.string.txt_delete, R.string.confirm);
        assertEquals(-1, stored(id).getState());
        assertEquals(0, inCollection(id));
        assertTrue(db(() -> MyApplication.instance.database.todoFinishedDao().findByCollection(id)).isEmpty());
        assertNull(card(main, 0));
    }

    @Test
    public void finishingTheLastOpenTodoOfACollectionInTodaysListOffersToFileIt() {
        MainActivity main = main();
        long id = save(main, newCollectionPage(main, "Household", 1)).collection.getId();
        TodoItem todo = todos().stream().filter(t -> t.collectionId == id).findFirst().get();
        main.todoFragment.viewPager.setCurrentItem(0);
        run(600);
        finish(main, ((app.list.TodoViewHolder) TodoJobsTest.row(main, todo.title)).leadIcon);
        assertEquals("1", TodoJobsTest.sql("select todoState from TodoEntity where id=" + todo.id));
        assertTrue(shows(main, main.getString(R.string.filed_content)));
    }

    @Test
    public void tickingATodoInAnExpandedCardFinishesItThroughTheFinishScreenAndOffersToFileTheCollection() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Household", 1));
        long id = card.collection.getId();
        TodoItem todo = todos().stream().filter(t -> t.collectionId == id).findFirst().get();
        click(card.binding.toggleText);
        app.list.TodoViewHolder row = (app.list.TodoViewHolder) card.binding.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(todo.title, row.titleView.getText().toString());
        android.os.Bundle options = finish(main, row.leadIcon);
        List<String> shared = android.app.ActivityOptions.fromBundle(options).getSceneTransitionInfo().getSharedElementNames();
        for (String view : new String[] {"itemBg", "rb_unfinished", "rbFinished", "tvTodoTitle"}) assertTrue(view, shared.contains(todo.id + view));
        assertEquals("1", TodoJobsTest.sql("select todoState from TodoEntity where id=" + todo.id));
        assertEquals(todo.title, TodoJobsTest.sql("select title from TodoFinishedEntity where id=" + todo.id));
        assertTrue(shows(main, main.getString(R.string.filed_content)));
    }
}
