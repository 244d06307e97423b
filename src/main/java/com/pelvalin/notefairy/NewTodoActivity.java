/*
 * Hosts the add-to-do page with the same two-image animated shell as the finished-to-do screen,
 * using listener code 4. onCreate reads isCancelBtn and isFrom from the extras, logs an event for
 * widget launches and hides both images for them. Closing always goes through
 * pageFragment.closePage. The saved rows collected in items are handed back to the caller in
 * finish.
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

import com.pelvalin.notefairy.components.NewTodoPageFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import listeners.LayoutListener;

import app.databinding.IconStubBindingBase;

import java.util.ArrayList;
import java.util.HashMap;

public class NewTodoActivity extends MyBaseActivity {
    public static final Short ANIMATION_DURATION = (short) 300;
    public ViewPropertyAnimator cancelButtonAnimator;
    public ViewPropertyAnimator contentAnimator;
    public int contentHeight;
    public int exitState;
    public int screenHeight;
    /**
     * Static, so its value is shared by all instances and reflects the most recent onCreate.
     */
    public static String fromSource = "";
    public boolean isCancelBtn;
    public boolean isExiting;
    /**
     * Rows collected for the caller; finish serializes this list as JSON, so an empty list still
     * yields a valid "[]" result.
     */
    public final ArrayList items;
    public ImageView cancelButton;
    public ImageView contentView;
    public int cancelButtonHeight;
    public NewTodoPageFragment pageFragment;
    public IconStubBindingBase binding;
    public View placeholderView;

    public NewTodoActivity() {
        this.exitState = 0;
        this.isExiting = false;
        this.items = new ArrayList();
    }

    @Override
    public final void onBackPressed() {
        // Both branches hand closing to pageFragment.closePage. Only launches that did not come
        // from the widget first cancel the animators and mark exitState 2.
        if (fromSource.equals("Widget")) {
            pageFragment.closePage();
        } else {
            cancelButtonAnimator.cancel();
            contentAnimator.cancel();
            exitState = 2;
            pageFragment.closePage();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_todo);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.transparentStatusBar();
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarColor(R.color.collectionPopupShadow);
        statusBar.init();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Missing extras would make getExtras return null and throw here, so the launcher must
        // always supply them.
        isCancelBtn = extras.getBoolean("isCancelBtn");
        fromSource = extras.getString("isFrom", "Undefined");
        if (fromSource.equals("Widget")) {
            HashMap map = CommonUtils.mapOf("active_position", "WIDGET");
            MobclickAgent.onEventObject(MyApplication.instance, "enter_add_todo", map);
        }
        binding.leadingIcon.setSelected(isCancelBtn);
        cancelButton = binding.leadingIcon;
        cancelButtonAnimator = cancelButton.animate();
        contentView = binding.trailingIcon;
        contentAnimator = contentView.animate();
        // Code 4 selects this activity's case in the shared layout and animation listeners.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(4, this));
        cancelButtonAnimator.setListener(new ExitAnimationListener(4, this));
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
        // Main's result handler (ActivityResultHandler 0) puts the saved to-dos (JSON) into its lists
        setResult(RESULT_OK, new Intent().putExtra("newDataRows", new com.google.gson.Gson().toJson(items)).putExtra("isCancelBtn", isCancelBtn));
        // super.finish runs after setResult so the result is set before the activity closes, and
        // 0, 0 turns off the window transition.
        super.finish();
        overridePendingTransition(0, 0);
    }
}
