package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.VibrationEffect;
import android.view.MotionEvent;
import android.view.View;

import app.home.ActionTask;
import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.NewFinishedTodoActivity;
import com.pelvalin.notefairy.NewTodoActivity;
import com.pelvalin.notefairy.NewTodoCollectionActivity;
import com.pelvalin.notefairy.R;
import com.umeng.analytics.MobclickAgent;

import java.time.ZonedDateTime;
import java.util.HashMap;

public final class AddButtonTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final Handler handler;
    /**
     * Posted on each press to run 500 ms later; removed on release, on cancel, or when the finger
     * leaves the icon before then.
     */
    public final Runnable longPressAction;

    public AddButtonTouchListener(final MainActivity activity, final Handler handler, final Runnable longPressAction) {
        this.activity = activity;
        this.handler = handler;
        this.longPressAction = longPressAction;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // These locks run for every action, MOVE and UP included, so the UP and CANCEL branches
        // below must undo them. ConstantTouchListener modes 0 and 1 consume the lists' touches;
        // modes 2 and 3 let them pass.
        activity.todoFragment.viewPager.setUserInputEnabled(false);
        activity.homeFragment.recyclerView.setOnTouchListener(new ConstantTouchListener(0));
        activity.homeCollectionFragment.recyclerView.setOnTouchListener(new ConstantTouchListener(1));
        ui.ClickGuard.cardClicksEnabled = false;
        ui.ClickGuard.listTouchEnabled = false;
        // Same array object as activity.locationOnScreen, so writing the centre into it caches it
        // on the activity for later presses; (0, 0) means it has not been computed yet.
        int[] iconCenter = activity.locationOnScreen;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //记录按下时间
            activity.lastClickTime = System.currentTimeMillis();
            // lastClickTime is the press start that MOVE and UP measure 500 ms from; clearing
            // isAnimating means no panel counts as chosen until the finger leaves the icon.
            activity.isAnimating = false;
            //首次按下时计算图标中心坐标
            if (iconCenter[0] == 0 && iconCenter[1] == 0) {
                // Top-left corner in window coordinates plus half the size gives the centre: an
                // icon at (500, 1800) sized 120 by 120 gives (560, 1860).
                activity.touchImageView.getLocationInWindow(iconCenter);
                iconCenter[0] += activity.touchImageView.getWidth() / 2;
                iconCenter[1] += activity.touchImageView.getHeight() / 2;
            }
            // Fires after 500 ms unless a move out of the icon, a release or a cancel removes it
            // first.
            handler.postDelayed(longPressAction, 500);
            // Returning true on DOWN keeps the later MOVE and UP events coming to this listener.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //获取触摸位置
            float x = event.getRawX();
            // Raw screen coordinates, compared directly against the cached centre and against
            // screenWidth.
            float y = event.getRawY();
            long currentClickTime = System.currentTimeMillis();
            // The branch depends only on time since the press, not on whether longPressAction has
            // actually run.
            if ((currentClickTime - activity.lastClickTime) >= 500) { //长按，根据滑动位置显示不同的功能面板
                // Straight-line distance from the centre: a finger at (620, 1940) with centre
                // (560, 1860) gives dx 60, dy 80, distance 100, which for a 120-wide icon is past
                // the radius of 60, so a panel is chosen.
                double distance = Math.sqrt(Math.pow(x - iconCenter[0], 2) + Math.pow(y - iconCenter[1], 2));
                if (distance >= activity.touchImageView.getWidth() / 2) {
                    activity.binding.firstHint.setVisibility(View.GONE);
                    activity.binding.secondHint.setVisibility(View.GONE);
                    if (x >= activity.screenWidth * 2 / 3) {
                        activity.updateTintByPosition(x, y, activity.binding.collectionPanel, activity.touchImageView);
                        activity.binding.todoPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                        activity.binding.finishedPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                    } else if (x <= activity.screenWidth / 3) {
                        activity.updateTintByPosition(x, y, activity.binding.todoPanel, activity.touchImageView);
                        activity.binding.finishedPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                        activity.binding.collectionPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                    } else {
                        activity.updateTintByPosition(x, y, activity.binding.finishedPanel, activity.touchImageView);
                        activity.binding.todoPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                        activity.binding.collectionPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                    }
                    // Marks that a panel has been chosen; ACTION_UP reads this to tell a slide
                    // from a plain press.
                    activity.isAnimating = true;
                } else {
                    activity.binding.firstHint.setVisibility(View.VISIBLE);
                    activity.binding.secondHint.setVisibility(View.VISIBLE);
                    activity.binding.todoPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                    activity.binding.finishedPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                    activity.binding.collectionPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                }
            } else { //除去长按的部分，即点击位置
                // Under 500 ms: the same half-width radius test decides whether the finger has
                // left the icon.
                double distance = Math.sqrt(Math.pow(x - iconCenter[0], 2) + Math.pow(y - iconCenter[1], 2));
                if (distance >= activity.touchImageView.getWidth() / 2) {
                    // 滑出图标时不再等待长按，直接显示功能面板
                    handler.removeCallbacks(longPressAction);
                    // MainActivity.showTopBar is called only on this early-exit path; the
                    // long-press branch above does not call it.
                    MainActivity.showTopBar(activity);
                    activity.binding.firstHint.setVisibility(View.GONE);
                    activity.binding.secondHint.setVisibility(View.GONE);
                    if (x >= 2 * (activity.screenWidth / 3)) {
                        activity.updateTintByPosition(x, y, activity.binding.collectionPanel, activity.touchImageView);
                        activity.binding.todoPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                        activity.binding.finishedPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                    } else if (x <= activity.screenWidth / 3) {
                        activity.updateTintByPosition(x, y, activity.binding.todoPanel, activity.touchImageView);
                        activity.binding.finishedPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                        activity.binding.collectionPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                    } else {
                        activity.updateTintByPosition(x, y, activity.binding.finishedPanel, activity.touchImageView);
                        activity.binding.todoPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                        activity.binding.collectionPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
                    }
                    activity.isAnimating = true;
                } else {
                    // Still inside the icon before 500 ms: nothing changes and longPressAction
                    // stays pending.
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release undoes the locks set at the top: pager input, list touches (modes 2 and 3
            // pass touches through) and both ClickGuard flags.
            activity.todoFragment.viewPager.setUserInputEnabled(true);
            activity.homeFragment.recyclerView.setOnTouchListener(new ConstantTouchListener(2));
            activity.homeCollectionFragment.recyclerView.setOnTouchListener(new ConstantTouchListener(3));
            ui.ClickGuard.cardClicksEnabled = true;
            ui.ClickGuard.listTouchEnabled = true;
            // Removed so a release before 500 ms does not let longPressAction fire after the
            // finger is up.
            handler.removeCallbacks(longPressAction);
            float x = event.getRawX();
            float y = event.getRawY();
            long currentClickTime = System.currentTimeMillis();
            // Held at least 500 ms. If the finger never left the icon, isAnimating is false and
            // the press is logged as a cancel while the tab icon tint animates back.
            if ((currentClickTime - activity.lastClickTime) >= 500) { //长按，根据位置跳转到相应的页面
                if (!activity.isAnimating) {
                    // The event map uses the event name as both key and value.
                    HashMap map = util.CommonUtils.mapOf("add_new_btn_cancel", "add_new_btn_cancel");
                    MobclickAgent.onEventObject(MyApplication.instance, "add_new_btn_cancel", map);
                    activity.animateIconTint(activity.binding.leftTabIcon, activity.binding.rightTabIcon, false);
                } else {
                    // Distance is taken from the release point, so sliding back inside before
                    // lifting cancels even after a panel was chosen.
                    double distance = Math.sqrt(Math.pow(x - iconCenter[0], 2) + Math.pow(y - iconCenter[1], 2));
                    if (distance >= activity.touchImageView.getWidth() / 2) {
                        if (x >= 2 * (activity.screenWidth / 3)) {
                            HashMap map = util.CommonUtils.mapOf("active_position", "Right_Screen_Up");
                            MobclickAgent.onEventObject(MyApplication.instance, "enter_add_collection", map);
                            // Stores today's local date, in the system default zone, as a count of
                            // days since the epoch; every launch from this button sets it.
                            MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                            Intent intent = new Intent(activity, NewTodoCollectionActivity.class);
                            // isCancelBtn is true for screens chosen by sliding and false only for
                            // the plain-tap launch further down.
                            intent.putExtra("isCancelBtn", true);
                            activity.newCollectionLauncher.launch(intent, null);
                            activity.overridePendingTransition(0, 0);
                        } else if (x <= activity.screenWidth / 3) {
                            HashMap map = util.CommonUtils.mapOf("active_position", "Left_Screen_Up");
                            MobclickAgent.onEventObject(MyApplication.instance, "enter_add_todo", map);
                            MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                            Intent intent = new Intent(activity, NewTodoActivity.class);
                            intent.putExtra("isCancelBtn", true);
                            activity.newTodoLauncher.launch(intent, null);
                            activity.overridePendingTransition(0, 0);
                        } else {
                            HashMap map = util.CommonUtils.mapOf("active_position", "Widget");
                            MobclickAgent.onEventObject(MyApplication.instance, "Enter_Add_Finished", map);
                            MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                            Intent intent = new Intent(activity, NewFinishedTodoActivity.class);
                            intent.putExtra("isCancelBtn", true);
                            activity.newFinishedTodoLauncher.launch(intent, null);
                        }
                    } else {
                        HashMap map = util.CommonUtils.mapOf("add_new_btn_cancel", "add_new_btn_cancel");
                        MobclickAgent.onEventObject(MyApplication.instance, "add_new_btn_cancel", map);
                        activity.animateIconTint(activity.binding.leftTabIcon, activity.binding.rightTabIcon, false);
                    }
                }
            } else { //除去长按的部分，即点击位置
                double distance = Math.sqrt(Math.pow(x - iconCenter[0], 2) + Math.pow(y - iconCenter[1], 2));
                // Quick release outside the icon opens the screen for that third straight away,
                // with no cancel outcome, using the same thirds as the move handling.
                if (distance >= activity.touchImageView.getWidth() / 2) {
                    if (x >= 2 * (activity.screenWidth / 3)) {
                        HashMap map = util.CommonUtils.mapOf("active_position", "Right_Screen_Up");
                        MobclickAgent.onEventObject(MyApplication.instance, "enter_add_collection", map);
                        MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                        Intent intent = new Intent(activity, NewTodoCollectionActivity.class);
                        intent.putExtra("isCancelBtn", true);
                        activity.newCollectionLauncher.launch(intent, null);
                        activity.overridePendingTransition(0, 0);
                    } else if (x <= activity.screenWidth / 3) {
                        HashMap map = util.CommonUtils.mapOf("active_position", "Left_Screen_Up");
                        MobclickAgent.onEventObject(MyApplication.instance, "enter_add_todo", map);
                        MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                        Intent intent = new Intent(activity, NewTodoActivity.class);
                        intent.putExtra("isCancelBtn", true);
                        activity.newTodoLauncher.launch(intent, null);
                        activity.overridePendingTransition(0, 0);
                    } else {
                        HashMap map = util.CommonUtils.mapOf("active_position", "Middle_Screen_Up");
                        MobclickAgent.onEventObject(MyApplication.instance, "Enter_Add_Finished", map);
                        MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                        Intent intent = new Intent(activity, NewFinishedTodoActivity.class);
                        intent.putExtra("isCancelBtn", true);
                        activity.newFinishedTodoLauncher.launch(intent, null);
                    }
                } else if (ui.ClickGuard.allowClick()) {
                    if (!activity.isAnimating) {
                        HashMap map = util.CommonUtils.mapOf("active_position", "Single_Click");
                        MobclickAgent.onEventObject(MyApplication.instance, "enter_add_todo", map);
                        // One-shot vibration of 100 ms at the device's default strength.
                        activity.vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                        MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                        Intent intent = new Intent(activity, NewTodoActivity.class);
                        intent.putExtra("isCancelBtn", false);
                        activity.newTodoLauncher.launch(intent, null);
                        activity.overridePendingTransition(0, 0);
                    } else {
                        HashMap map = util.CommonUtils.mapOf("add_new_btn_cancel", "add_new_btn_cancel");
                        MobclickAgent.onEventObject(MyApplication.instance, "add_new_btn_cancel", map);
                        activity.animateIconTint(activity.binding.leftTabIcon, activity.binding.rightTabIcon, false);
                    }
                }
            }
            // Every release ends here whatever was chosen: status bar transparent with dark icons,
            // navigation bar colour set, and all panels, hints and labels hidden for the next
            // press.
            com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(activity);
            immersionBar.transparentStatusBar();
            immersionBar.statusBarDarkFont(true);
            immersionBar.navigationBarColor(R.color.collectionPopupShadow);
            immersionBar.init();
            activity.binding.todoPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
            activity.binding.collectionPanel.setBackgroundColor(activity.getColor(R.color.add_panel_idle));
            activity.binding.todoPanel.setVisibility(View.GONE);
            activity.binding.finishedPanel.setVisibility(View.GONE);
            activity.binding.collectionPanel.setVisibility(View.GONE);
            activity.binding.firstHint.setVisibility(View.GONE);
            activity.binding.secondHint.setVisibility(View.GONE);
            activity.binding.collectionLabel.setVisibility(View.GONE);
            activity.binding.todoLabel.setVisibility(View.GONE);
            activity.binding.finishedLabel.setVisibility(View.GONE);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // the gesture went elsewhere: the press ends with nothing chosen
            activity.todoFragment.viewPager.setUserInputEnabled(true);
            // Restores the same locks as ACTION_UP, but launches nothing and leaves panels, hints
            // and status bar as they are.
            activity.homeFragment.recyclerView.setOnTouchListener(new ConstantTouchListener(2));
            activity.homeCollectionFragment.recyclerView.setOnTouchListener(new ConstantTouchListener(3));
            ui.ClickGuard.cardClicksEnabled = true;
            ui.ClickGuard.listTouchEnabled = true;
            handler.removeCallbacks(longPressAction);
            return true;
        } else {
            // Any other action, such as an extra pointer going down, is not consumed.
            return false;
        }
        // MOVE branches that don't return early reach here and consume the event.
        return true;
    }
}
