package com.pelvalin.notefairy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.components.AddWidgetBottomDialog;
import com.pelvalin.notefairy.contentProviders.TodoContentProvider;
import com.pelvalin.notefairy.sql.Databases.TodoDatabase;
import com.pelvalin.notefairy.widgetProviders.TodoWidgetProvider;
import com.pelvalin.notefairy.widgetServices.TodoWidgetService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import entity.CollectionEntity;
import entity.TodoItem;

/** The home-screen widget (as a launcher hosts it), and adding it to the launcher from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {
    /**
     * widgets is the shadow of the platform AppWidgetManager, which lets tests create widget ids
     * and toggle pin support without a launcher.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    /**
     * Set by host() and kept so that later update(factory) calls query the same factory the hosted
     * list was built from; it stays null until host() runs.
     */
    RemoteViewsService.RemoteViewsFactory factory;

    /**
     * Twenty rounds, each running main-looper work due within 100 ms and then sleeping 20 ms so
     * background threads can post back: about 2 s of looper time and 400 ms of real time.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20); }
    }

    /** Robolectric keeps statics between tests (Room's singleton on the last test's file, click guard, EventBus): a new process. */
    @Before
    public void newProcess() throws Exception {
        // Lets work queued by the previous test finish before the database is closed under it.
        settle();
        // With defaultInstance null, EventBus.getDefault() builds a fresh bus, so subscribers
        // registered by earlier tests' screens receive no events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(ui.ClickGuard.class, "lastClick", 0L);
        TodoDatabase.instance.getOpenHelper().getWritableDatabase(); // a start-up load still opening it would deadlock close()
        // Closing and clearing the singleton makes the onCreate re-run below start from the state
        // a new process would have.
        TodoDatabase.instance.close();
        TodoDatabase.instance = null;
        MyApplication.instance.onCreate();
        ((TodoContentProvider) app.getContentResolver().acquireContentProviderClient(
                "com.pelvalin.notefairy.widgetProviders.TodoContentProvider").getLocalContentProvider()).onCreate();
        // Gives the application's start-up load time to finish before the test inserts or reads
        // rows.
        settle();
    }

    /**
     * The tests pass 0 for no notify time, no deadline and no collection; state 0 is open and 1
     * finished, as the SQL checks in the finish test show.
     */
    static TodoItem todo(long id, String title, long notify, long deadline, long collection, int state) {
        TodoItem t = new TodoItem();
        t.id = id; t.title = title; t.notifyTime = notify; t.deadLineTime = deadline; t.collectionId = collection; t.todoState = state; t.mesId = -1;
        return t;
    }

    /** Hosts a new widget as a launcher does: the provider's update, then its list filled from the service it names. */
    ListView host(int expectedRows) throws Exception {
        // createWidget runs the provider's update for a new id with the widget_newdo layout, and
        // getViewFor returns the view inflated from it.
        int id = widgets.createWidget(TodoWidgetProvider.class, R.layout.widget_newdo);
        View widget = widgets.getViewFor(id);
        // widgetInfos and lastRemoteViews are shadow internals read by reflection; the list's
        // service intent exists only as a queued SetRemoteViewsAdapterIntent action, which the
        // loop picks out. If there is no such action, service stays null and the next line throws.
        RemoteViews sent = ReflectionHelpers.getField(((Map<?, ?>) ReflectionHelpers.getField(widgets, "widgetInfos")).get(id), "lastRemoteViews");
        Intent service = null;
        for (Object a : (List<?>) ReflectionHelpers.getField(sent, "mActions"))
            if (a.getClass().getSimpleName().equals("SetRemoteViewsAdapterIntent")) service = ReflectionHelpers.getField(a, "mIntent");
        assertEquals(TodoWidgetService.class.getName(), service.getComponent().getClassName());
        // The factory receives the same intent the provider sent, as a launcher binding the list
        // would pass it.
        factory = Robolectric.setupService(TodoWidgetService.class).onGetViewFactory(service);
        factory.onCreate();
        // Waits up to 100 × 20 ms = 2 s for the factory to reach expectedRows; with expectedRows 0
        // the loop never runs.
        for (int i = 0; i < 100 && factory.getCount() < expectedRows; i++) Thread.sleep(20);
        Thread.sleep(200); // the provider's rows are sorted once all are read
        factory.onDataSetChanged();
        // Rows are rebuilt in factory order, each keyed by its item id, with the factory's
        // view-type count and stable-id flag.
        RemoteViews.RemoteCollectionItems.Builder rows = new RemoteViews.RemoteCollectionItems.Builder()
                .setViewTypeCount(factory.getViewTypeCount()).setHasStableIds(factory.hasStableIds());
        for (int i = 0; i < factory.getCount(); i++) rows.addItem(factory.getItemId(i), factory.getViewAt(i));
        // A second RemoteViews of the same layout carries only the adapter; reapply sets it on the
        // existing widget view without inflating a new one.
        RemoteViews list = new RemoteViews(app.getPackageName(), R.layout.widget_newdo);
        list.setRemoteAdapter(R.id.lv_toDo, rows.build());
        new AppWidgetHostView(app).addView(widget);
        list.reapply(app, widget);
        // ListView creates child rows only during layout, so without measure and layout
        // getChildCount would return 0; the list is laid out at 800 × 1600 px.
        widget.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 800, 1600);
        return widget.findViewById(R.id.lv_toDo);
    }

    /**
     * Idling the main looper runs work the click posted; the result is the next activity intent
     * recorded on the application, or null if nothing was started.
     */
    Intent click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The writes run on a separate thread because Room by default refuses database access on the
     * main thread; join waits until all four inserts are done. The data: "Water plants" has a
     * notify time one hour ahead in collection 7 "Garden"; "Pay rent" has a deadline one hour
     * past; "Old news" is finished.
     */
    static void insertTodos() throws InterruptedException {
        long now = System.currentTimeMillis();
        Thread write = new Thread(() -> {
            MyApplication.instance.database.collectionDao().insertCollection(new CollectionEntity(7, "Garden"));
            MyApplication.instance.database.todoDao().insertTodo(todo(1, "Water plants", now + 3_600_000, 0, 7, 0));
            MyApplication.instance.database.todoDao().insertTodo(todo(2, "Pay rent", 0, now - 3_600_000, 0, 0));
            MyApplication.instance.database.todoDao().insertTodo(todo(3, "Old news", 0, 0, 0, 1));
        });
        write.start();
        write.join();
    }

    /** The screen an intent opens, as text. */
    static String opened(Intent intent) throws Exception {
        // setup() takes the screen through create, start and resume with the intent's extras;
        // after settling, the printed content lets tests check the first line is the opened
        // record's title.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        StringBuilder out = new StringBuilder();
        AppStartTest.print(screen.findViewById(android.R.id.content), out);
        return out.toString();
    }

    @Test
    public void widgetListsTheAppsTodosOfTodayAndItsRowsOpenTheEditorTheFinishScreenAndTheCollection() throws Exception {
        insertTodos();
        // Re-running onCreate after the inserts reloads the application's lists so they include
        // the new rows; the test with todayTodos set to null covers the other path.
        MyApplication.instance.onCreate();
        settle();
        ListView list = host(2);
        // Two of the three rows: the finished "Old news" is left out.
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.tv_empty).getVisibility());
        // The overdue "Pay rent" comes before "Water plants"; it gets the alert icon and peach
        // time colour, while the row with a notify time gets the alarm icon.
        View rent = list.getChildAt(0), plants = list.getChildAt(1);
        assertEquals("Pay rent", text(rent, R.id.card_item_title_txt));
        assertEquals(R.drawable.ic_alert, shadowOf(((ImageView) rent.findViewById(R.id.iv_card)).getDrawable()).getCreatedFromResId());
        assertEquals(app.getColor(R.color.peach), ((TextView) rent.findViewById(R.id.time_txt)).getCurrentTextColor());
        assertEquals("Water plants", text(plants, R.id.card_item_title_txt));
        assertEquals("Garden", text(plants, R.id.collection_name_txt));
        assertEquals(R.drawable.ic_alarm_24, shadowOf(((ImageView) plants.findViewById(R.id.iv_card)).getDrawable()).getCreatedFromResId());

        // Position 0 with item id 2, which is "Pay rent"'s id; the edit intent carries id 2 and
        // marks its origin as "Widget".
        list.performItemClick(rent, 0, 2);
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditTodoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getLongExtra("id", 0));
        assertEquals("Widget", edit.getStringExtra("isFrom"));
        Intent finish = click(plants.findViewById(R.id.primary_act_btn));
        assertEquals(FinishTodoActivity.class.getName(), finish.getComponent().getClassName());
        Intent collection = click(plants.findViewById(R.id.collection_name_txt));
        assertEquals(CollectionDetailActivity.class.getName(), collection.getComponent().getClassName());
        assertTrue(opened(edit).startsWith("Pay rent\n"));
        assertTrue(opened(finish).startsWith("Water plants\n"));
        assertTrue(opened(collection).startsWith("Garden\n"));
    }

    /** A placed widget's list, as the launcher binds it: the factory of the service its provider names. */
    static RemoteViewsService.RemoteViewsFactory placed() {
        // The factory gets an empty intent, so no widget needs to be hosted first.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(TodoWidgetService.class).onGetViewFactory(new Intent());
        factory.onCreate();
        return factory;
    }

    /** The titles the widget's list shows at its next update (the launcher asks the factory again). */
    static List<String> update(RemoteViewsService.RemoteViewsFactory factory) {
        // Each row's RemoteViews is applied with a null parent and only its title text is kept, so
        // the list compares as plain strings in factory order.
        factory.onDataSetChanged();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++)
            titles.add(text(factory.getViewAt(i).apply(RuntimeEnvironment.getApplication(), null), R.id.card_item_title_txt));
        return titles;
    }

    /** Shows the screen an intent opens, as the system does (TodoJobsTest closes it after the test). */
    static Activity show(Intent intent) throws Exception {
        ActivityController<?> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        TodoJobsTest.shown.add(screen);
        TodoJobsTest.settle(600);
        return screen.get();
    }

    /** Waits for a screen opened from the widget to leave (saves run on io threads, the countdown on RxJava's clock); shows the screen it opens. */
    static Activity leave(Activity done) throws Exception {
        // Polls up to 80 rounds for the screen to finish, then asserts it did and shows the
        // activity it started.
        for (int i = 0; i < 80 && !done.isFinishing(); i++) {
            TodoJobsTest.settle(100);
            TodoJobsTest.sleep(100);
        }
        assertTrue(done.isFinishing());
        return show(shadowOf(done).getNextStartedActivity());
    }

    @After
    public void close() throws ReflectiveOperationException {
        new TodoJobsTest().close();
    }

    @Test
    public void aTodoMadeOnMainAfterAFinishShowsOnTheWidgetAtItsNextUpdate() throws Exception {
        MainActivity main = TodoJobsTest.main();
        TodoJobsTest.create(main, "Pay rent");
        RemoteViewsService.RemoteViewsFactory widget = placed();
        assertEquals(List.of("Pay rent"), update(widget));
        TodoJobsTest.leave(main, TodoJobsTest.tick(main, "Pay rent"));
        TodoJobsTest.create(main, "Post the letter");
        assertEquals(List.of("Post the letter"), update(widget));
    }

    @Test
    public void aTodoMadeFromTheWidgetShowsOnMainAndStaysOnTheWidgetAfterAFinishFromTheWidget() throws Exception {
        TodoJobsTest.create(TodoJobsTest.main(), "Pay rent");
        TodoJobsTest.shown.get(1).pause().stop(); // to the home screen, where the widget is
        View widget = (View) host(1).getParent();
        NewTodoActivity page = (NewTodoActivity) show(click(widget.findViewById(R.id.iv_newTodo)));
        page.pageFragment.contentInput.setText("Buy stamps");
        page.findViewById(R.id.save_btn).performClick();
        MainActivity main = (MainActivity) leave(page);
        assertTrue(TodoJobsTest.listed(main, "Buy stamps"));
        assertEquals(List.of("Buy stamps", "Pay rent"), update(factory));

        TodoJobsTest.shown.get(TodoJobsTest.shown.size() - 1).pause().stop(); // back to the home screen
        // Re-hosted after returning home; by the order update returned, child 1 is "Pay rent".
        ListView list = host(2);
        Activity finish = show(click(list.getChildAt(1).findViewById(R.id.primary_act_btn)));
        assertTrue(TodoJobsTest.listed((MainActivity) leave(finish), "Buy stamps"));
        assertEquals(List.of("Buy stamps"), update(factory));
        assertEquals("0", TodoJobsTest.sql("select todoState from TodoEntity where title='Buy stamps'"));
        assertEquals("1", TodoJobsTest.sql("select todoState from TodoEntity where title='Pay rent'"));
    }

    @Test
    public void whenTheAppListsAreNotLoadedTheWidgetReadsTodaysOpenTodosThroughTheProvider() throws Exception {
        insertTodos();
        // Without the application's loaded list, the same two rows must come through the content
        // provider, in the same order and with the collection name.
        MyApplication.todayTodos = null; // the app's lists not loaded: what the widget's code tests for
        ListView list = host(2);
        assertEquals(2, list.getChildCount());
        assertEquals("Pay rent", text(list.getChildAt(0), R.id.card_item_title_txt));
        assertEquals("Garden", text(list.getChildAt(1), R.id.collection_name_txt));
    }

    @Test
    public void widgetOfTheLoadedAppShowsItsEmptyListAndItsButtonsOpenTheCreateScreens() throws Exception {
        settle();
        // Nothing is inserted, so host(0) skips its wait and the empty text stays visible.
        ListView list = host(0);
        assertEquals(0, factory.getCount());
        View widget = (View) list.getParent();
        assertEquals(View.VISIBLE, widget.findViewById(R.id.tv_empty).getVisibility());
        Intent newTodo = click(widget.findViewById(R.id.iv_newTodo));
        assertEquals(NewTodoActivity.class.getName(), newTodo.getComponent().getClassName());
        assertEquals("Widget", newTodo.getStringExtra("isFrom"));
        assertEquals(NewFinishedTodoActivity.class.getName(), click(widget.findViewById(R.id.iv_newFinishedTodo)).getComponent().getClassName());
        assertEquals(NewTodoCollectionActivity.class.getName(), click(widget.findViewById(R.id.iv_newCollection)).getComponent().getClassName());
        // Both the add-tab button and the empty text open MainActivity.
        assertEquals(MainActivity.class.getName(), click(widget.findViewById(R.id.iv_addNewTab)).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), click(widget.findViewById(R.id.tv_empty)).getComponent().getClassName());
    }

    /** Starts the app on the My tab and taps its add-widget card; returns the dialog on its device page. */
    AddWidgetBottomDialog openAddWidgetPage(MainActivity main) throws Exception {
        settle();
        main.leftMotionLayout.performClick();
        settle();
        main.findViewById(R.id.my_add_widget_card).performClick();
        settle();
        AddWidgetBottomDialog dialog = main.addWidgetDialog;
        assertTrue(dialog.isShown());
        assertEquals(app.getString(R.string.todo_widget_hint), text(dialog, R.id.add_widget_hint_text));
        dialog.findViewById(R.id.add_widget_button).performClick();
        settle();
        assertEquals(1, dialog.pager.getCurrentItem());
        return dialog;
    }

    static View page(AddWidgetBottomDialog dialog) {
        // The pager's first child is its RecyclerView; position 1 is the device page that
        // openAddWidgetPage ends on.
        return ((RecyclerView) dialog.pager.getChildAt(0)).getLayoutManager().findViewByPosition(1);
    }

    MainActivity main() {
        // A stored agreementsTime is set before the app starts from InitActivity; the screen
        // AppStartTest.follow returns is used as the main screen.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("agreementsTime", 1L).commit();
        return (MainActivity) AppStartTest.follow(Robolectric.buildActivity(InitActivity.class).setup().get());
    }

    @Test
    public void myTabCardOpensTheAddWidgetDialogAndPinningTheWidgetShowsTheSuccessMessage() throws Exception {
        AddWidgetBottomDialog dialog = openAddWidgetPage(main());
        View page = page(dialog);
        assertEquals(app.getString(R.string.add_widget_hint), text(page, R.id.add_widget_hint_text));
        ComponentName provider = new ComponentName(app, TodoWidgetProvider.class);
        // With pinning unsupported, the button only shows the how-to toast; once supported, the
        // shadow pins exactly one widget of this provider, the success toast shows and the dialog
        // closes.
        widgets.setRequestPinAppWidgetSupported(false);
        page.findViewById(R.id.add_widget_button).performClick();
        assertEquals(app.getString(R.string.instruction_how_to_add), ShadowToast.getTextOfLatestToast());
        widgets.setRequestPinAppWidgetSupported(true);
        page.findViewById(R.id.add_widget_button).performClick();
        settle();
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(provider).length);
        assertEquals(app.getString(R.string.add_widget_to_launcher_success), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShown());
    }

    @Test
    public void onXiaomiTheAddWidgetDialogGivesTheStepsToAddItByHand() throws Exception {
        // This manufacturer value changes the device page's hint; its button closes the dialog
        // without pinning, so no widget ids exist for the provider.
        ShadowBuild.setManufacturer("Xiaomi");
        AddWidgetBottomDialog dialog = openAddWidgetPage(main());
        View page = page(dialog);
        assertEquals(app.getString(R.string.launcher_widget), text(page, R.id.add_widget_hint_text));
        page.findViewById(R.id.add_widget_button).performClick();
        settle();
        assertFalse(dialog.isShown());
        assertEquals(0, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, TodoWidgetProvider.class)).length);
    }
}
