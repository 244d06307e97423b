/*
 * Handles clicks on rows of the FAQ list, each listener built for one action code. The codes open
 * the notification channel settings for this app's channel "1", request POST_NOTIFICATIONS at
 * runtime, check that permission and start the resident notification when it is granted, open the
 * battery-optimization settings list, or open the exact-alarm request screen. All state it reads
 * or changes lives in the FaqAdapter it is given, whose context supplies the package name. That
 * context must be an Activity for the permission request and resident-notification paths.
 */
package app.list;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import com.pelvalin.notefairy.Adapters.FaqAdapter;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CustomDialog;
import com.lxj.xpopup.XPopup;
import callbacks.ConfirmCallback;
import ui.TodoUtils;

public final class FaqSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final FaqAdapter adapter;

    public FaqSettingsClickListener(FaqAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intent intent = new Intent();
                // ACTION_CHANNEL_NOTIFICATION_SETTINGS needs both the app package and the channel
                // id extras to open the page for that one channel.
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, adapter.context.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "1");
                adapter.context.startActivity(intent);
                return;
            case 1:
                Intent channelSettings = new Intent();
                channelSettings.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                channelSettings.putExtra(Settings.EXTRA_APP_PACKAGE, adapter.context.getPackageName());
                channelSettings.putExtra(Settings.EXTRA_CHANNEL_ID, "1");
                adapter.context.startActivity(channelSettings);
                return;
            case 2:
                // The request code 0 is what the activity's permission-result callback will
                // receive.
                ActivityCompat.requestPermissions((Activity) adapter.context,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
                return;
            case 3:
                // When granted, the adapter's notification row is updated in place: the icon
                // changes, its click listener is removed so this step cannot run again, and the
                // text switches to the follow-up message.
                int hasPermission = ActivityCompat.checkSelfPermission(adapter.context, Manifest.permission.POST_NOTIFICATIONS);
                Context context = adapter.context;
                if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                    TodoUtils.startResidentNotification((Activity) context);
                    adapter.notificationIcon.setImageResource(R.drawable.icon_next);
                    adapter.notificationIcon.setOnClickListener(null);
                    adapter.notificationText.setText(context.getString(R.string.notification_message2));
                } else {
                    // When not granted, a dialog offers retry or cancel, and its button callback
                    // receives this listener and the dialog.
                    CustomDialog customDialog = new CustomDialog(context);
                    customDialog.titleText = context.getString(R.string.permission_denied_title);
                    customDialog.messageText = context.getString(R.string.permission_denied_message);
                    customDialog.firstButtonText = context.getString(R.string.retry);
                    customDialog.secondButtonText = context.getString(R.string.button_cancel);
                    XPopup.Builder builder = new XPopup.Builder(context);
                    customDialog.dialogBtnClickListener = new ConfirmCallback(this, customDialog, 13);
                    builder.popupInfo.popupAnimation = 1;
                    customDialog.popupInfo = builder.popupInfo;
                    customDialog.show();
                }
                return;
            case 4:
                Intent batterySettings = new Intent();
                // This opens the system list of battery-optimization exemptions rather than a
                // request for this package alone.
                batterySettings.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                adapter.context.startActivity(batterySettings);
                return;
            default:
                Intent alarmSettings = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                // FLAG_ACTIVITY_NEW_TASK lets the intent start even when the context is not an
                // Activity.
                alarmSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(alarmSettings);
                return;
        }
    }
}
