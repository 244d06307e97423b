/*
 * Hosts the add-finished-to-do page as a transparent activity that animates two images. onCreate
 * reads isCancelBtn and isFrom from the launch extras, logs an analytics event for widget
 * launches, and attaches a LayoutListener and an ExitAnimationListener, both with code 3. Widget
 * launches start with both images invisible. Back cancels the running animations and calls
 * finishWithAnimation, which refreshes widgets and then either returns to main for widget launches
 * or plays the images back to their resting state.
 */
package com.pelvalin.notefairy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import util.CommonUtils;
import animation.ExitAnimationListener;
import androidx.databinding.DataBindingUtil;

import ui.TodoUtils;

import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import listeners.LayoutListener;

import app.databinding.IconRowBindingBase;

import java.util.ArrayList;
import java.util.HashMap;

public class NewFinishedTodoActivity extends MyBaseActivity {
    /**
     * Duration in milliseconds shared by both exit animations.
     */
    public static final Short ANIMATION_DURATION = (short) 300;
    public ViewPropertyAnimator cancelButtonAnimator;
    public ViewPropertyAnimator contentAnimator;
    public int contentHeight;
    /**
     * 0 from the constructor; the back button and finishWithAnimation set it to 2.
     */
    public int exitState;
    public int screenHeight;
    /**
     * Static, so every instance sees the value written by the most recently created one.
     */
    public static String fromSource = "";
    public boolean isCancelBtn;
    public boolean isExiting;
    public final ArrayList items;
    public ImageView cancelButton;
    public ImageView contentView;
    public int cancelButtonHeight;
    public NewTodoFinishedPageFragment pageFragment;
    public IconRowBindingBase binding;
    public View placeholderView;

    public NewFinishedTodoActivity() {
        this.exitState = 0;
        this.isExiting = false;
        this.items = new ArrayList();
    }

    @Override
    public final void onBackPressed() {
        // Cancelling first stops any entry animation still running on these animators before the
        // exit animation reuses them.
        this.cancelButtonAnimator.cancel();
        this.contentAnimator.cancel();
        this.exitState = 2;
        finishWithAnimation();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_todo_finished);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarColor(R.color.collectionPopupShadow);
        statusBar.init();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getExtras returns null when the launch intent carries no extras, and that would throw
        // here, so callers must always pass extras.
        isCancelBtn = extras.getBoolean("isCancelBtn");
        // Falls back to "Undefined" when isFrom is absent, so no path further down sees a null
        // source.
        fromSource = extras.getString("isFrom", "Undefined");
        if (fromSource.equalsIgnoreCase("Widget")) {
            HashMap map = CommonUtils.mapOf("active_position", "Middle_Screen_Up");
            MobclickAgent.onEventObject(MyApplication.instance, "Enter_Add_Finished", map);
        }
        binding.leadingIcon.setSelected(isCancelBtn);
        cancelButton = binding.leadingIcon;
        cancelButtonAnimator = cancelButton.animate();
        contentView = binding.trailingIcon;
        contentAnimator = contentView.animate();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(3, this));
        cancelButtonAnimator.setListener(new ExitAnimationListener(3, this));
        // Read from layout params, so these are the declared sizes, which may be MATCH_PARENT or
        // WRAP_CONTENT constants, not measured pixel sizes.
        contentHeight = contentView.getLayoutParams().height;
        cancelButtonHeight = cancelButton.getLayoutParams().height;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (fromSource.equals("Widget")) {
            cancelButton.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0, 0 disables the window transition, leaving the view animations as the only
        // visible motion.
        overridePendingTransition(0, 0);
    }

    public final void finishWithAnimation() {
        // Widgets are refreshed on both exit paths, before the branch.
        TodoUtils.refreshWidgets(MyApplication.instance, null);
        if (fromSource.equals("Widget")) {
            TodoUtils.backToMain(this, null);
        } else {
            exitState = 2;
            // Scale 1 and translation 0 are the views' resting values. The cancel button's
            // animator carries the ExitAnimationListener attached in onCreate.
            contentAnimator.scaleY(1.0f).scaleX(1.0f).setDuration(ANIMATION_DURATION).start();
            cancelButtonAnimator.translationY(0.0f).setDuration(ANIMATION_DURATION).start();
        }
    }
}
