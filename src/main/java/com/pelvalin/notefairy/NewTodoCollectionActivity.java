/*
 * Hosts the new-collection page in the same animated two-image shell, using listener code 5, and
 * reports the created collection back on finish. onCreate reads the extras, logs a widget-launch
 * event and hides the images for widget launches. Back either asks pageFragment to confirm the
 * exit when it has an input field or finishes at once. finish always returns pageState as JSON
 * together with the isCancelBtn flag it received. onInfoCardChanged resets currentStep to 0.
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

import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import base.BaseActivity;

import dialog.InfoCardChangeListener;

import listeners.LayoutListener;

import app.databinding.ImageStubBindingBase;

import java.util.ArrayList;
import java.util.HashMap;

import entity.CollectionEntity;

/**
 * Unlike the other add screens, this one extends BaseActivity directly and also listens for info
 * card changes.
 */
public class NewTodoCollectionActivity extends BaseActivity implements InfoCardChangeListener {
    public static final Short ANIMATION_DURATION = (short) 300;
    public ViewPropertyAnimator cancelButtonAnimator;
    public ViewPropertyAnimator contentAnimator;
    public int contentHeight;
    public int exitState;
    public int screenHeight;
    /**
     * An instance field here, unlike the static field on the other add screens, initialised to ""
     * until onCreate reads isFrom.
     */
    public String fromSource;
    public boolean isCancelBtn;
    public boolean isExiting;
    public final ArrayList items;
    public ImageView cancelButton;
    public ImageView contentView;
    public int cancelButtonHeight;
    public ImageStubBindingBase binding;
    /**
     * Reset to 0 by the constructor and by every info card change.
     */
    public int currentStep;
    public View placeholderView;
    public NewTodoCollectionPageFragment pageFragment;
    /**
     * Serialized as-is in finish; while it is still null, Gson writes the string "null".
     */
    public CollectionEntity pageState;

    public NewTodoCollectionActivity() {
        this.exitState = 0;
        this.isExiting = false;
        this.items = new ArrayList();
        this.currentStep = 0;
        this.fromSource = "";
    }

    @Override
    public final void onBackPressed() {
        cancelButtonAnimator.cancel();
        contentAnimator.cancel();
        exitState = 2;
        // With an input field present, the exit goes through pageFragment.confirmExit instead of
        // closing immediately.
        if (pageFragment.inputField != null) {
            pageFragment.confirmExit();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_todo_collection);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarColor(R.color.collectionPopupShadow);
        statusBar.init();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Defaults to false when the flag is absent, unlike the other add screens, which call
        // getBoolean without a default.
        isCancelBtn = extras.getBoolean("isCancelBtn", false);
        fromSource = extras.getString("isFrom", "Undefined");
        if (fromSource.equalsIgnoreCase("Widget")) {
            HashMap map = CommonUtils.mapOf("active_position", "Widget");
            MobclickAgent.onEventObject(MyApplication.instance, "enter_add_collection", map);
        }
        // Here endImage plays the cancel-button role and startImage the content role.
        binding.endImage.setSelected(isCancelBtn);
        cancelButton = binding.endImage;
        cancelButtonAnimator = cancelButton.animate();
        contentView = binding.startImage;
        contentAnimator = contentView.animate();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(5, this));
        cancelButtonAnimator.setListener(new ExitAnimationListener(5, this));
        contentHeight = contentView.getLayoutParams().height;
        cancelButtonHeight = cancelButton.getLayoutParams().height;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (fromSource.equals("Widget")) {
            cancelButton.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onInfoCardChanged() {
        // Any info card change restarts the flow at step 0.
        currentStep = 0;
    }

    @Override
    public final void finish() {
        // Main's new collection launcher (ActivityResultHandler 2) reads the new collection ("null" = none saved)
        setResult(RESULT_OK, new Intent().putExtra("collectionEntity", new com.google.gson.Gson().toJson(pageState)).putExtra("isCancelBtn", isCancelBtn));
        // Called after setResult so the result is set before the activity closes; the exit
        // transition is suppressed by 0, 0.
        super.finish();
        overridePendingTransition(0, 0);
    }
}
