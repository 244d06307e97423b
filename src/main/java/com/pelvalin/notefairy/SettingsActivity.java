/*
 * Settings screen that edits the resident notification and shows the foreground service text.
 * refreshResidentState checks the active notifications for id 2, sets the switch and stores the
 * result under ResidentNotification. It runs from onCreate and again from every onStart, so the
 * switch follows changes made outside the app. Switch changes go to TaskDispatcher code 6. The
 * permission result for request 0 either starts the resident notification or shows a toast and
 * turns the switch off.
 */
package com.pelvalin.notefairy;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;
import android.content.pm.PackageManager;

import ui.TodoUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.suke.widget.SwitchButton;

import app.callbacks.SettingsClickListener;
import app.callbacks.TaskDispatcher;

public class SettingsActivity extends MyBaseActivity {
    public SwitchButton residentSwitch;
    public NotificationManager notificationManager;
    public SharedPreferences prefs;
    public TextView statusText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.navigationBarColor(R.color.collectionPopupShadow);
        statusBar.statusBarColor(R.color.collectionPopupShadow);
        statusBar.init();
        // Private "setting" preferences, which also hold the ForegroundServiceContent text read
        // below.
        prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        statusText = findViewById(R.id.rowStatusText);
        // Falls back to the default string resource when no custom text is stored.
        String statusTextString = prefs.getString("ForegroundServiceContent", getString(R.string.foreground_push_content));
        statusText.setText(statusTextString);
        findViewById(R.id.rowStatus).setOnClickListener(new SettingsClickListener(this, 0));
        residentSwitch = findViewById(R.id.residentSwitch);
        // Runs before the change listener is attached, so setting the initial state here reaches
        // no listener.
        refreshResidentState();
        residentSwitch.setOnCheckedChangeListener(new TaskDispatcher(6, this));
        findViewById(R.id.rowHelp).setOnClickListener(new SettingsClickListener(this, 1));
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty grantResults array counts as a denial, so the switch is turned off.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TodoUtils.startResidentNotification(this);
            } else {
                TodoUtils.showToast(getString(R.string.notification_denial));
                residentSwitch.setChecked(false);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        refreshResidentState();
    }

    public final void refreshResidentState() {
        // Loops until it finds a notification with id 2 and stops there; an empty array leaves
        // residentEnabled false. For example, ids 5, 2, 9 stop at the second entry with true.
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        boolean residentEnabled = false;
        for (int i = 0; i < notifications.length; i++) {
            if (notifications[i].getId() == 2) {
                residentEnabled = true;
            } else {
                residentEnabled = false;
            }
            if (residentEnabled) {
                break;
            }
        }
        residentSwitch.setChecked(residentEnabled);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("ResidentNotification", residentEnabled);
        // commit writes synchronously, so the stored flag is updated before this method returns.
        editor.commit();
    }
}
