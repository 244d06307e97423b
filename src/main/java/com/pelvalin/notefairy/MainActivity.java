package com.pelvalin.notefairy;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavHostController;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.fragment.FragmentNavigator;

import app.home.HomeCollectionFragment;
import app.home.HomeFragment;
import app.home.ActionTask;

import com.pelvalin.notefairy.Utils.MyNavigator;
import com.pelvalin.notefairy.components.AddWidgetBottomDialog;
import com.gyf.immersionbar.ImmersionBar;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import handlers.PinnedWidgetReceiver;
import handlers.TabClickListener;

import app.databinding.ActivityMainBinding;

import java.util.ArrayDeque;

import insets.WindowInsetsHandler;

import app.callbacks.IconRotationAnimatorListener;
import app.callbacks.ActivityResultHandler;
import app.callbacks.MainNavigationListener;
import app.callbacks.AddButtonTouchListener;

import ui.TodoUtils;

public class MainActivity extends MyBaseActivity {
    public AddWidgetBottomDialog addWidgetDialog;
    public PinnedWidgetReceiver pinnedWidgetReceiver;
    public IntentFilter pinnedWidgetFilter;
    public ActivityMainBinding binding;
    public NavHostController navController;
    public HomeFragment homeFragment;
    public HomeCollectionFragment homeCollectionFragment;
    public TodoFragment todoFragment;
    /**
     * Width in pixels captured at creation; updateTintByPosition reads the current width itself
     * instead.
     */
    public int screenWidth;
    public long lastClickTime = 0L;
    public MotionLayout leftMotionLayout, rightMotionLayout;
    public ImageView touchImageView;
    public Vibrator vibrator;
    /**
     * Two-element x, y pair that updateTintByPosition measures touch distance from; index 0 is x
     * and index 1 is y.
     */
    public final int[] locationOnScreen = new int[2];
    public ActivityResultLauncher newTodoLauncher;
    public ActivityResultLauncher newFinishedTodoLauncher;
    public ActivityResultLauncher newCollectionLauncher;
    public boolean isAnimating = false;
    public boolean widgetCreateBack = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.more_bg).init();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Insets for the root layout are handled by WindowInsetsHandler with code 1 bound to this
        // activity.
        binding.mainLayout.setOnApplyWindowInsetsListener(new WindowInsetsHandler(1, this));
        MyApplication.launchFlag = false;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        touchImageView = binding.touchIcon;
        // The no-argument Handler binds to the calling thread's looper, the main thread here. The
        // touch listener receives it together with ActionTask 1 so it can post or cancel that
        // task.
        Handler handler = new Handler();
        ActionTask runnable = new ActionTask(1, this);
        touchImageView.setOnTouchListener(new AddButtonTouchListener(this, handler, runnable));
        // One listener instance serves both tabs, so it tells them apart by the clicked view.
        View.OnClickListener clickListener = new TabClickListener(2, this);
        leftMotionLayout = (MotionLayout) binding.leftTab;
        leftMotionLayout.setOnClickListener(clickListener);
        rightMotionLayout = (MotionLayout) binding.rightTab;
        rightMotionLayout.setOnClickListener(clickListener);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        navController = (NavHostController) host.getNavController();
        // The custom navigator is added to the controller's provider, and each destination below
        // is created against it, so navigating to either tab goes through MyNavigator.
        MyNavigator myNavigator = new MyNavigator(this, host.getChildFragmentManager(), host.getId());
        NavigatorProvider provider = navController.getNavigatorProvider();
        provider.addNavigator(myNavigator);
        // The graph is assembled in code rather than from a resource. Labels are left null, and
        // class names come from the fragment classes.
        NavGraph navGraph = new NavGraph(new NavGraphNavigator(provider));
        FragmentNavigator.Destination todoDestination = new FragmentNavigator.Destination(myNavigator);
        todoDestination.setId(R.id.todoFragment);
        todoDestination.setLabel(null);
        todoDestination.setClassName(TodoFragment.class.getCanonicalName());
        navGraph.addDestination(todoDestination);
        FragmentNavigator.Destination myDestination = new FragmentNavigator.Destination(myNavigator);
        myDestination.setId(R.id.myFragment);
        myDestination.setLabel(null);
        myDestination.setClassName(MyFragment.class.getCanonicalName());
        navGraph.addDestination(myDestination);
        navGraph.setStartDestination(R.id.todoFragment);
        // Setting the graph navigates to the start destination, so the back stack is non-empty
        // afterwards.
        navController.setGraph(navGraph, null);
        MainNavigationListener onDestinationChangedListener = new MainNavigationListener(this);
        // The listener is called once by hand with the top back-stack entry and null arguments
        // before it is added, so the initial tab state is applied.
        ArrayDeque<NavBackStackEntry> backQueue = new ArrayDeque<>(navController.getBackStack());
        if (!backQueue.isEmpty()) {
            NavBackStackEntry entry = backQueue.peekLast();
            onDestinationChangedListener.onDestinationChanged(navController, entry.getDestination(), null);
        }
        navController.addOnDestinationChangedListener(onDestinationChangedListener);
        // Each launcher gets its own contract and an ActivityResultHandler with codes 0, 1 and 2.
        // All are registered here because registration must happen before the activity is started.
        StartActivityForResult newTodoContract = new StartActivityForResult();
        newTodoLauncher = registerForActivityResult(newTodoContract, new ActivityResultHandler(this, 0));
        StartActivityForResult newFinishedTodoContract = new StartActivityForResult();
        newFinishedTodoLauncher = registerForActivityResult(newFinishedTodoContract, new ActivityResultHandler(this, 1));
        StartActivityForResult newCollectionContract = new StartActivityForResult();
        newCollectionLauncher = registerForActivityResult(newCollectionContract, new ActivityResultHandler(this, 2));
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The assignment both stores the flag and tests it; getBoolean gives false when the
            // key is absent. When true, the enter animation is replaced by dialog_exit.
            if (widgetCreateBack = bundle.getBoolean("widgetCreateBack")) {
                overridePendingTransition(R.anim.dialog_exit, 0);
            }
            // At most one toast is shown; needNotActivateTodoToast takes precedence over
            // needNotExistTodoToast.
            if (bundle.getBoolean("needNotActivateTodoToast", false)) {
                TodoUtils.showToast(MyApplication.instance.getString(R.string.overdue_not_can_activate));
            } else if (bundle.getBoolean("needNotExistTodoToast", false)) {
                TodoUtils.showToast(MyApplication.instance.getString(R.string.overdue_now_not_exist));
            }
        }
        addWidgetDialog = new AddWidgetBottomDialog(this);
        pinnedWidgetReceiver = new PinnedWidgetReceiver(addWidgetDialog);
        // This filter is only built here; the receiver is registered with it in onStart and
        // unregistered in onStop.
        pinnedWidgetFilter = new IntentFilter("ACTION_PINNED_APPWIDGET");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // From S on, the receiver is registered as not exported, so only broadcasts from this
        // app's own package reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            registerReceiver(pinnedWidgetReceiver, pinnedWidgetFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(pinnedWidgetReceiver, pinnedWidgetFilter);
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the receiver is active only while the
        // activity is started.
        if (pinnedWidgetReceiver != null)
            unregisterReceiver(pinnedWidgetReceiver);

    }

    @Override
    public final void onDestroy() {
        newTodoLauncher.unregister();
        newTodoLauncher = null;
        newCollectionLauncher.unregister();
        newCollectionLauncher = null;
        // Window transitions are cleared before super.onDestroy, together with the fragment,
        // navigation, binding and view references below.
        getWindow().setExitTransition(null);
        getWindow().setReenterTransition(null);
        getWindow().setSharedElementEnterTransition(null);
        getWindow().setSharedElementExitTransition(null);
        getWindow().setSharedElementReenterTransition(null);
        getWindow().setSharedElementReturnTransition(null);
        homeFragment = null;
        homeCollectionFragment = null;
        todoFragment = null;
        navController = null;
        binding = null;
        leftMotionLayout = null;
        rightMotionLayout = null;
        touchImageView = null;
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Away from the start destination, back simulates a click on the right tab through the
        // shared TabClickListener. On the start destination, moveTaskToBack(true) sends the whole
        // task to the background instead of finishing the activity.
        int currentId = navController.getCurrentDestination().getId();
        NavGraph graph = navController.getGraph();
        if (currentId != graph.getStartDestination()) {
            rightMotionLayout.callOnClick();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * 执行底栏图标颜色渐变
     *
     * @param addTopBar true时为添加至顶栏，否则为移除顶栏
     */
    public final void animateIconTint(ImageView oldView, ImageView newView, boolean addTopBar) {
        // The ARGB animation runs from primary_color to primary_bg when adding to the top bar, and
        // the reverse otherwise, over 300. IconRotationAnimatorListener applies each frame to both
        // icons.
        ValueAnimator colorAnimator;
        if (addTopBar)
            colorAnimator = ValueAnimator.ofArgb(getColor(R.color.primary_color), getColor(R.color.primary_bg));
        else
            colorAnimator = ValueAnimator.ofArgb(getColor(R.color.primary_bg), getColor(R.color.primary_color));
        colorAnimator.setDuration(300);
        colorAnimator.addUpdateListener(new IconRotationAnimatorListener(newView, addTopBar, oldView));
        colorAnimator.start();
    }

    public static void showTopBar(MainActivity mainActivity) {
        //顶栏未显示时振动并执行图标渐变
        if (mainActivity.binding.todoPanel.getVisibility() != View.VISIBLE) {
            mainActivity.vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            mainActivity.animateIconTint(mainActivity.binding.leftTabIcon, mainActivity.binding.rightTabIcon, true);
        }
        ImmersionBar.with(mainActivity)
                .transparentStatusBar()
                .statusBarDarkFont(false).navigationBarColor(R.color.top_bar_color).init();
        mainActivity.binding.todoPanel.setVisibility(View.VISIBLE);
        mainActivity.binding.finishedPanel.setVisibility(View.VISIBLE);
        mainActivity.binding.collectionPanel.setVisibility(View.VISIBLE);
        mainActivity.binding.firstHint.setVisibility(View.VISIBLE);
        mainActivity.binding.secondHint.setVisibility(View.VISIBLE);
        mainActivity.binding.collectionLabel.setVisibility(View.VISIBLE);
        mainActivity.binding.todoLabel.setVisibility(View.VISIBLE);
        mainActivity.binding.finishedLabel.setVisibility(View.VISIBLE);
    }

    /**
     * 根据触摸点与图标及屏幕三等分区域的距离混合背景色
     */
    public final void updateTintByPosition(float x, float y, View fluorescentView, ImageView myView) {
        // Both colours are split into 8-bit A, R, G and B channels so each can be interpolated
        // separately.
        int baseColor = getColor(R.color.top_bar_color);
        int startColor = getColor(R.color.primary_color);
        int baseA = (baseColor >> 24) & 0xff;
        int baseR = (baseColor >> 16) & 0xff;
        int baseG = (baseColor >> 8) & 0xff;
        int baseB = baseColor & 0xff;
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;

        // The screen is split into three equal columns with boundaries at areaOne and areaTwo.
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        float areaOne = screenWidth / 3;
        float areaTwo = 2.0F * areaOne;
        // distanceOne is the distance from the touch point to a circle of radius half the icon
        // width around locationOnScreen. It is 0 on that circle's edge.
        double distanceOne = Math.abs(Math.sqrt(Math.pow((x - locationOnScreen[0]), 2) + Math.pow(y - locationOnScreen[1], 2)) - myView.getWidth() / 2);
        double min;
        // The distance to the nearest column boundary is the offset to areaOne in the left column,
        // to areaTwo in the right column, and to the closer of the two in the middle. The smaller
        // of that and distanceOne is kept.
        if (x <= areaOne)
            min = Math.min(distanceOne, screenWidth / 3 - x);
        else if (x >= areaTwo)
            min = Math.min(distanceOne, x - areaTwo);
        else
            min = Math.min(distanceOne, Math.min(x - screenWidth / 3, areaTwo - x));
        // width/6 is the largest possible distance to a boundary inside a column, so fraction
        // reaches 1 at a column's centre. For example, with width 1080 the boundaries are 360 and
        // 720. At x 540, far from the icon, min is 180 and fraction is 1, giving primary_color. At
        // x 360, min is 0, giving top_bar_color.
        double fraction = Math.min(min / (screenWidth / 6.0f), 1.0);

        // Each channel moves linearly from top_bar_color toward primary_color as fraction goes
        // from 0 to 1, truncated to an int.
        int a = (int) (baseA + (startA - baseA) * fraction);
        int r = (int) (baseR + (startR - baseR) * fraction);
        int g = (int) (baseG + (startG - baseG) * fraction);
        int b = (int) (baseB + (startB - baseB) * fraction);
        int newColor = (a << 24) | (r << 16) | (g << 8) | b;
        fluorescentView.setBackgroundColor(newColor);
    }
}
