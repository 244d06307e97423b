package com.pelvalin.notefairy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatDelegate;

import ui.TodoUtils;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uyumao.sdk.UYMManager;

import androidx.core.content.ContextCompat;
import app.tasks.TaskRunnable;

import entity.CollectionEntity;
import entity.TodoItem;

import model.RepeatTodoItem;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;


import io.reactivex.rxjava3.core.Observable;

import app.tasks.DatabaseHelpers;

import es.dmoral.toasty.Toasty;

import util.TodoListLoader;

import callbacks.ActivityLifecycleTracker;

import receiver.AlarmReceiver;

public class MyApplication extends Application {
    /**
     * Assigned at the start of onCreate's body; other classes reach the application through it,
     * for example MyBaseActivity.onResume.
     */
    public static MyApplication instance;
    /**
     * Null until onCreate creates them; MyBaseActivity counts todayTodos by catalog on a day
     * change.
     */
    public static ArrayList<TodoItem> todayTodos, laterTodos;
    public static ArrayList<CollectionEntity> collections = new ArrayList<>();
    public static final ArrayList pendingList = new ArrayList<>();

    public TodoDatabase database = null;
    public static String foregroundContent;
    /**
     * Scanned by isMainActivityRunning.
     */
    public static final ArrayList<Activity> activities = new ArrayList<>();
    public final HashMap<CollectionEntity, List> cacheMap = new HashMap<>();
    public static ArrayList cachedItems;
    public static long lastSyncTime;
    public static boolean launchFlag;
    public final ArrayList taskList = new ArrayList<>();
    public int lastStartedPosition = 0;
    public static int launchState = 0;
    public SharedPreferences mPreferences;
    public static AlarmReceiver newDayReceiver;
    public AlarmReceiver alarmReceiver;
    public static IntentFilter newDayFilter;
    /**
     * Derived in onCreate from the stored lastUpdateDate in the system zone. With the default of 0
     * this is 1970, or 1969 in zones west of UTC, and both fail MyBaseActivity's year greater than
     * 1970 check.
     */
    public int lastUpdateYear, lastUpdateDayOfYear;
    public RepeatTodoItem todoDraft;
    public CollectionEntity collectionDraft;
    public long lastQueuedItemId, agreementsTime, lastStartedItemId = 0;
    public final long fadeDuration = 150L, refreshInterval = 300L;
    public long pendingTime = 0L;
    public final ArrayList staggeredItemIds = new ArrayList<>();
    public static ArrayList<TodoItem> emptyList = new ArrayList<>();
    public static boolean needRefresh;

    /**
     * 检测活动列表中是否存在MainActivity
     */
    public static boolean isMainActivityRunning() {
        // The class must equal MainActivity exactly, so subclasses are not counted.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getClass().equals(MainActivity.class))
                return true;
        }
        return false;
    }

    /**
     * 初始化新合集的草稿
     */
    public final void initCollectionDraft() {
        // Each call discards the previous draft and starts from an empty list.
        collectionDraft = new CollectionEntity(new ArrayList());
    }

    /**
     * 初始化新待办的草稿
     */
    public final void initTodoDraft() {
        // The text fields start as empty strings so a fresh draft's title, content and remark are
        // non-null.
        todoDraft = new RepeatTodoItem();
        todoDraft.title = "";
        todoDraft.content = "";
        todoDraft.remark = "";
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Forces light mode for the whole app.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        instance = MyApplication.this;
        todayTodos = new ArrayList<>();
        laterTodos = new ArrayList<>();
        mPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        agreementsTime = mPreferences.getLong("agreementsTime", 0);
        // preInit always runs, but the UYM switches and full UMConfigure.init run only when
        // agreementsTime is non-zero. That is the same preference InitActivity uses to choose
        // between the agreements and main screens.
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "yingyongbao");
        if (agreementsTime != 0) {
            UYMManager.enableYm1(this, true);
            UYMManager.enableYm2(this, true);
            UYMManager.enableYm3(this, true);
            UYMManager.enableYm4(this, true);
            UYMManager.enableYm5(this, true);
            UYMManager.enableYm6(this, true);
            UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "yingyongbao", UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
        initTodoDraft();
        initCollectionDraft();
        // A failure here is printed and swallowed, leaving database null.
        try {
            database = TodoDatabase.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two notification channels are created with ids "1" and "2", named by the common and all
        // string resources.
        TodoUtils.createNotificationChannel(this, "1", getString(R.string.common));
        TodoUtils.createNotificationChannel(this, "2", getString(R.string.all));
        // alarmReceiver, built with mode 0, handles both the notify and deadline actions;
        // newDayReceiver, built with mode 1, handles setNewDayAlarm.
        alarmReceiver = new AlarmReceiver(0);
        IntentFilter notifyFilter = new IntentFilter("setAlarmNotify");
        IntentFilter deadlineFilter = new IntentFilter("setAlarmDeadline");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            registerReceiver(alarmReceiver, notifyFilter, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(alarmReceiver, deadlineFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(alarmReceiver, notifyFilter);
            registerReceiver(alarmReceiver, deadlineFilter);
        }
        newDayReceiver = new AlarmReceiver(1);
        newDayFilter = new IntentFilter("setNewDayAlarm");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            registerReceiver(newDayReceiver, newDayFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(newDayReceiver, newDayFilter);

        // 设定明天00:00:01的新一天提醒
        LocalDate tomorrow = ZonedDateTime.now().toLocalDate().plus(1, ChronoUnit.DAYS);
        // For example, any time on a given day yields an alarm at 00:00:01 of the next day in the
        // system zone. MyBaseActivity schedules the same time again after it processes a day
        // change.
        ZonedDateTime firstMoment = ZonedDateTime.of(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth(), 00, 00, 01, 0, ZoneId.systemDefault());
        long nextAlarmTime = firstMoment.toInstant().toEpochMilli();
        TodoUtils.setAlarm(this, nextAlarmTime, 0, "setNewDayAlarm");

        // The task with code 17 is posted after 1000 only when the ResidentNotification preference
        // is on and POST_NOTIFICATIONS is granted.
        if (mPreferences.getBoolean("ResidentNotification", false) && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            new Handler().postDelayed(new TaskRunnable(this, mPreferences, 17), 1000);
        }
        foregroundContent = mPreferences.getString("ForegroundServiceContent", getString(R.string.service_content_1));
        long lastUpdateTime = mPreferences.getLong("lastUpdateDate", 0);
        // Both fields come from the same stored instant and are read back by
        // MyBaseActivity.onResume.
        lastUpdateYear = ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastUpdateTime), ZoneId.systemDefault()).getYear();
        lastUpdateDayOfYear = ZonedDateTime.ofInstant(Instant.ofEpochMilli(lastUpdateTime), ZoneId.systemDefault()).getDayOfYear();
        ZonedDateTime now = ZonedDateTime.now();
        // startOfDay is midnight today. The first chain uses a loader built with it as source and
        // onNext, DatabaseHelpers 24 for errors, and a loader built with now as onComplete.
        ZonedDateTime startOfDay = ZonedDateTime.of(now.toLocalDate(), LocalTime.MIN, ZoneId.systemDefault());
        Observable.create(new TodoListLoader(startOfDay)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TodoListLoader(startOfDay), new DatabaseHelpers(24), new TodoListLoader(now));
        // This second chain uses DatabaseHelpers 23 as the io-thread source, 21 for results and 22
        // for errors.
        Observable.create(new DatabaseHelpers(23)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DatabaseHelpers(21), new DatabaseHelpers(22));
        boolean iconTinted = Toasty.tintIcon;
        // Toasty settings are static, so these apply to every toast: the bundled bold font, size
        // 13, and bottom gravity raised 100dp.
        Typeface typeface = getResources().getFont(R.font.lxgwwenkaibold);
        int offsetY = TodoUtils.dpToPx(this, 100.0F);
        Toasty.currentTypeface = typeface;
        Toasty.textSize = 13;
        Toasty.tintIcon = iconTinted;
        Toasty.allowQueue = true;
        Toasty.toastGravity = Gravity.BOTTOM;
        Toasty.xOffset = 0;
        Toasty.yOffset = offsetY;
        Toasty.supportDarkTheme = false;
        // ActivityLifecycleTracker is registered last, after the static state above is set up.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }
}
