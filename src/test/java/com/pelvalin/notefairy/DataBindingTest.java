package com.pelvalin.notefairy;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.databinding.ExpandedCarouselBindingBase;
import app.databinding.SettingsBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {
    @Test
    public void setContentViewGivesTheLayoutsBindingWithItsViews() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();

        ExpandedCarouselBindingBase binding = DataBindingUtil.setContentView(activity, R.layout.activity_main);

        assertTrue(binding instanceof SettingsBinding);
        assertSame(activity.findViewById(R.id.main_touch_icon), binding.touchIcon);
        assertSame(activity.findViewById(R.id.action_panel), binding.actionPanel);
        assertSame(activity.findViewById(R.id.main_left_tab), binding.leftTab);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
