package com.pelvalin.notefairy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import java.util.concurrent.TimeUnit;
import java.time.LocalDate;
import java.time.ZoneId;

import model.RepeatTodoItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowBuild;

/** From the app's start: the main screen's tabs and lists, the My tab, its buttons and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Robolectric keeps statics between tests (Room singleton on the last test's file, EventBus, click guard): a new process. */
    @Before
    public void newProcess() {
        settle();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(ui.ClickGuard.class, "lastClick", 0L);
        TodoDatabase.instance.getOpenHelper().getWritableDatabase(); // a start-up load still opening it would deadlock close()
        TodoDatabase.instance.close();
        TodoDatabase.instance = null;
        MyApplication.instance.onCreate();
    }

    static MainActivity start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("agreementsTime", 1).commit();
        settle();
        MainActivity main = (MainActivity) AppStartTest.start();
        settle();
        return main;
    }

    static String shown(Activity screen) {
        StringBuilder out = new StringBuilder();
        AppStartTest.print(screen.findViewById(android.R.id.content), out);
        return out.toString();
    }

    static MyFragment myTab(MainActivity main) {
        main.leftMotionLayout.performClick();
        settle();
        return (MyFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().findFragmentByTag(String.valueOf(R.id.myFragment));
    }

    /** Clicks a button (past the app's double-click guard) and returns the intent it started. */
    static Intent click(View button, Activity from) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        button.performClick();
        settle();
        return shadowOf(from).getNextStartedActivity();
    }

    static RepeatTodoItem todo(String title, long id, int taskType, LocalDate next) {
        RepeatTodoItem item = new RepeatTodoItem(title, id);
        item.taskType = taskType;
        item.data = "1,2,3,4,5,6,7";
        item.nextActiveDate = next.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return item;
    }

    @Test
    public void privacyLinkOpensThePolicyPageAndRefusingClosesTheAgreement() {
        Activity agreements = AppStartTest.start();
        TextView info = agreements.findViewById(R.id.agreementsInfo);
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[0].onClick(info);
        Activity policy = AppStartTest.follow(agreements);
        assertEquals(PrivacyPolicyActivity.class, policy.getClass());
        assertEquals("http://www.app-vendor.example/policy/privacyPolicy.html", shadowOf((android.webkit.WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
        policy.findViewById(R.id.closeBtn).performClick();
        assertTrue(policy.isFinishing());
        agreements.findViewById(R.id.agreementRefuse).performClick();
        assertTrue(agreements.isFinishing());
        assertEquals(0L, agreements.getSharedPreferences("setting", Context.MODE_PRIVATE).getLong("agreementsTime", 0));
    }

    @Test
    public void mainScreenShowsTodosAndCollectionsTabsAndSwitchesToMyTabAndBack() {
        MainActivity main = start();
        TodoFragment todos = main.todoFragment;
        assertEquals(2, todos.tabLayout.getTabCount());
        assertEquals(0, todos.viewPager.getCurrentItem());
        todos.tabLayout.getTitleView(1).performClick();
        settle();
        assertEquals(1, todos.viewPager.getCurrentItem());
        assertTrue(main.homeCollectionFragment.isResumed());
        MyFragment my = myTab(main);
        assertTrue(my.isVisible());
        assertEquals(R.id.myFragment, main.navController.getCurrentDestination().getId());
        main.onBackPressed();
        settle();
        assertEquals(R.id.todoFragment, main.navController.getCurrentDestination().getId());
        assertTrue(todos.isVisible());
        assertFalse(my.isVisible());
        Intent fromWidget = new Intent(main, MainActivity.class).putExtra("needNotExistTodoToast", true);
        org.robolectric.Robolectric.buildActivity(MainActivity.class, fromWidget).setup();
        assertEquals(main.getString(R.string.overdue_now_not_exist), ShadowToast.getTextOfLatestToast());
    }

    /** A finger's down and up, without moving, where a view shows on the screen (Main's window takes the touch). */
    static void tapAt(Activity screen, View shown) {
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f, y = at[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void touchesWhereTheMyTabAndTheAddButtonShowReachThem() {
        MainActivity main = start();
        // a press on the add button that the system takes back (a parent took the gesture): no long press follows
        long now = SystemClock.uptimeMillis();
        main.touchImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        main.touchImageView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        settle();
        assertTrue(main.todoFragment.viewPager.isUserInputEnabled());
        assertEquals(View.GONE, main.binding.todoPanel.getVisibility());
        tapAt(main, main.leftMotionLayout);
        assertEquals(R.id.myFragment, main.navController.getCurrentDestination().getId());
        tapAt(main, main.touchImageView);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewTodoActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isCancelBtn", true)); // the single tap, not the gesture's left third
    }

    /** To-dos in the app's database (written with its DAO) when the app's process starts. */
    static void seed(RepeatTodoItem... todos) throws InterruptedException {
        Thread writer = new Thread(() -> {
            for (RepeatTodoItem todo : todos) TodoDatabase.getInstance(RuntimeEnvironment.getApplication()).todoDao().insertTodo(todo);
        });
        writer.start();
        writer.join();
        MyApplication.instance.onCreate();
    }

    @Test
    public void todosInTheDatabaseShowInTheTodayAndLaterLists() throws Exception {
        seed(todo("Buy milk", 11, 0, LocalDate.now()), todo("Water plants", 12, 1, LocalDate.now().plusDays(3)));
        MainActivity main = start();
        assertEquals("Buy milk", MyApplication.todayTodos.get(0).title);
        assertEquals("Water plants", MyApplication.laterTodos.get(0).title);
        String screen = shown(main);
        assertTrue(screen, screen.contains("Buy milk") && screen.contains("Water plants"));
        assertFalse(screen, screen.contains(main.getString(R.string.new_user_instruction1)));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp") // a tall screen: every row of the lists is laid out
    public void firstRunShowsFiveSampleTodosTodayAndTheSixthLater() {
        String screen = shown(start());
        String sixth = MyApplication.instance.getString(R.string.new_user_instruction5);
        assertTrue(screen, screen.contains(MyApplication.instance.getString(R.string.new_user_instruction1)) && screen.contains(sixth));
        assertTrue(MyApplication.instance.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("new_user_instruction", false));
        long id = MyApplication.laterTodos.get(0).id;
        for (int run = 0; run < 2; run++) {
            if (run == 1) {
                MyApplication.instance.onCreate(); // the next start reads them from the database
                settle();
            }
            assertEquals(5, MyApplication.todayTodos.size());
            assertEquals(1, MyApplication.laterTodos.size());
            entity.TodoItem later = MyApplication.laterTodos.get(0);
            assertEquals(sixth, later.title);
            assertEquals(id, later.id);
            assertEquals(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), later.nextActiveDate);
            java.util.Set<Long> ids = new java.util.HashSet<>(java.util.List.of(id));
            for (entity.TodoItem today : MyApplication.todayTodos) ids.add(today.id);
            assertEquals(6, ids.size());
            assertFalse(ids.contains(0L));
        }
    }

    @Test
    public void myTabCountsTodayTodosByCatalog() throws Exception {
        int[] catalogs = {0, 2, 3, 3};
        RepeatTodoItem[] todos = new RepeatTodoItem[4];
        for (int i = 0; i < 4; i++) (todos[i] = todo("Todo " + i, 20 + i, 0, LocalDate.now())).catalog = catalogs[i];
        seed(todos);
        app.databinding.HomeFragmentBinding my = myTab(start()).binding;
        assertEquals("1", my.generalCountView.getText().toString());
        assertEquals("0", my.lifeCountView.getText().toString());
        assertEquals("1", my.studyCountView.getText().toString());
        assertEquals("2", my.workCountView.getText().toString());
    }

    @Test
    public void myTabButtonsOpenSettingsPrivacyAboutFaqRatingAndFeedbackMail() {
        MainActivity main = start();
        app.databinding.HomeFragmentBinding my = myTab(main).binding;
        View[] buttons = {my.newTodoButton, my.newCollectionButton, my.listButton, my.aboutButton};
        Class<?>[] screens = {SettingsActivity.class, PrivacyPolicyActivity.class, AboutUsActivity.class, FaqActivity.class};
        for (int i = 0; i < 4; i++) assertEquals(screens[i].getName(), click(buttons[i], main).getComponent().getClassName());
        Intent rate = click(my.collectionButton, main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pelvalin.notefairy", rate.getDataString());
        Intent mail = click(my.settingsButton, main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
    }

    static Activity open(Intent next) {
        try {
            Activity shown = org.robolectric.Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The My tab (with its update button) on a phone of this brand with this store installed (null: none). */
    static MyFragment myTabOn(String brand, Intent store) {
        ShadowBuild.setManufacturer(brand);
        ShadowBuild.setBrand(brand);
        if (store != null) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = store.getPackage();
            info.activityInfo.name = "Store";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, info);
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = store.getPackage();
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = store.getPackage();
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        }
        return myTab(start());
    }

    static void opensStore(String brand, Intent store) {
        MyFragment my = myTabOn(brand, store);
        Intent opened = click(my.binding.marketButton, my.requireActivity());
        assertTrue(brand + ": " + opened, store.filterEquals(opened));
    }

    @Test
    public void updateButtonOpensTheBrandsStoreOrRunsTheXiaomiCheck() {
        String app = "market://details?id=com.pelvalin.notefairy";
        opensStore("HONOR", new Intent(Intent.ACTION_VIEW, Uri.parse(app)).setPackage("com.hihonor.appmarket"));
        opensStore("OPPO", new Intent(Intent.ACTION_VIEW, Uri.parse(app + "&caller=com.pelvalin.notefairy&atd=true")).setPackage("com.oppo.market"));
        opensStore("vivo", new Intent().setData(Uri.parse("vivomarket://details?id=com.pelvalin.notefairy&th_name=self_update")).setPackage("com.bbk.appstore"));
        assertEquals(View.GONE, myTabOn("Google", null).binding.marketCard.getVisibility());
        MyFragment xiaomi = myTabOn("Xiaomi", null);
        for (int tap = 0; tap < 2; tap++) { // each tap checks again
            ShadowToast.reset();
            assertEquals(null, click(xiaomi.binding.marketButton, xiaomi.requireActivity()));
            assertEquals(xiaomi.getString(R.string.already_the_latest), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aboutShowsNameAndVersion() {
        MainActivity main = start();
        Activity about = open(click(myTab(main).binding.listButton, main));
        assertTrue(shown(about).startsWith(main.getString(R.string.app_name) + "\n"));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.versionName)).getText().toString());
    }

    @Test
    public void settingsOpensWithTheDefaultResidentTextAndItsSwitchOff() {
        MainActivity main = start();
        SettingsActivity settings = (SettingsActivity) open(click(myTab(main).binding.newTodoButton, main));
        assertEquals(settings.getString(R.string.foreground_push_content), settings.statusText.getText().toString());
        assertFalse(settings.residentSwitch.isChecked());
    }

    @Test
    public void faqShowsItsFourCardsAndACancelledPermissionRequestChangesNothing() {
        MainActivity main = start();
        FaqActivity faq = (FaqActivity) open(click(myTab(main).binding.aboutButton, main));
        assertEquals(4, ((RecyclerView) faq.findViewById(R.id.faq_list)).getAdapter().getItemCount());
        assertTrue(shown(faq).contains(faq.getString(R.string.faq_card_1_title)));
        String denied = faq.adapter.permissionText.getText().toString();
        faq.onRequestPermissionsResult(0, new String[0], new int[0]); // the request was cancelled: nothing granted
        assertEquals(denied, faq.adapter.permissionText.getText().toString());
    }
}
