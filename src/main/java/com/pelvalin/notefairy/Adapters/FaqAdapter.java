/*
 * Fills a four-card FAQ list in which every card is the shared faq_card shell with a per-position
 * inner layout inflated into its container. Binding the first card looks up eight status icon and
 * text views, keeps them in adapter fields, and then calls the four update methods. Those methods
 * read system state (notification permission, an active notification with id 2, battery
 * optimization, exact-alarm ability) and set each icon's drawable, text and click listener. Cards
 * 1 and 2 each get one button wired to FaqSettingsClickListener with actions 0 and 1, and the
 * status icons use actions 2 to 5. The update methods are public but write to fields filled only
 * by binding position 0, so that card must be bound before any of them is called.
 */
package com.pelvalin.notefairy.Adapters;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

import app.list.FaqClickListener;
import app.list.FaqSettingsClickListener;
import app.list.FaqViewHolder;

import androidx.core.content.ContextCompat;

public class FaqAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final String[] titles;
    public final int[] layoutIds;
    /**
     * Starts at -1, outside the 0..3 card range; it is public, so FaqClickListener, which receives
     * this adapter, can read or change it.
     */
    public int selectedPosition = -1;
    public RecyclerView recyclerView;
    /**
     * Null until position 0 is bound, because they are assigned only in that branch of
     * onBindViewHolder; calling an update method before then dereferences null.
     */
    public TextView permissionText, notificationText, batteryText, alarmText;
    public ImageView permissionIcon, notificationIcon, batteryIcon, alarmIcon;


    public FaqAdapter(Context context) {
        this.context = context;
        // layoutIds and titles are parallel arrays indexed by adapter position, and getItemCount
        // uses titles.length, so both need the same length or binding the last positions overruns
        // layoutIds.
        this.layoutIds = new int[]{
            R.layout.faq_inner_card_1,
            R.layout.faq_inner_card_2,
            R.layout.faq_inner_card_3,
            R.layout.faq_inner_card_4
        };
        this.titles = new String[]{
            context.getString(R.string.faq_card_1_title),
            context.getString(R.string.faq_card_2_title),
            context.getString(R.string.faq_card_3_title),
            context.getString(R.string.faq_card_4_title)
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card shares one outer layout and one view type; the content that differs per card
        // is added only at bind time.
        View view = LayoutInflater.from(context).inflate(R.layout.faq_card, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaqViewHolder faqHolder = (FaqViewHolder) holder;
        faqHolder.titleView.setText(titles[position]);

        faqHolder.actionView.setOnClickListener(new FaqClickListener(FaqAdapter.this, holder, position));

        // Load the corresponding layout
        faqHolder.container.removeAllViews();
        // The removeAllViews just before this matters because holders are recycled: without it, a
        // reused holder would stack a second inner layout under the one from its previous
        // position.
        LayoutInflater.from(context).inflate(layoutIds[position], faqHolder.container, true);

        View itemView = holder.itemView;

        // findViewById on itemView finds these ids only because the position-0 inner layout was
        // just inflated into the container.
        if(position == 0) {
            permissionIcon = itemView.findViewById(R.id.permissionIcon);
            permissionText = itemView.findViewById(R.id.permissionTextView);

            notificationIcon = itemView.findViewById(R.id.ongoingNotificationIcon);
            notificationText = itemView.findViewById(R.id.ongoingNotificationTextView);

            batteryIcon = itemView.findViewById(R.id.notificationBatteryIcon);
            batteryText = itemView.findViewById(R.id.notificationBatteryTextView);

            alarmIcon = itemView.findViewById(R.id.alarmSetupIcon);
            alarmText = itemView.findViewById(R.id.alarmSetupTextView);

            // True when POST_NOTIFICATIONS is not granted; the result is passed straight through
            // as the flag of updatePermissionCard.
            boolean permissionMissing = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;

            updatePermissionCard(permissionMissing);
            updateNotificationCard();
            updateBatteryCard();
            updateAlarmCard();
        }
        else if(position == 1) {
            View downloadGoogleClockButton = itemView.findViewById(R.id.download_google_clock);
            downloadGoogleClockButton.setOnClickListener(new FaqSettingsClickListener(FaqAdapter.this, 0));
        }
        else if(position == 2) {
            View dontNotifyOnRecurrenceButton = itemView.findViewById(R.id.dont_notify_on_recurrence_complete);
            dontNotifyOnRecurrenceButton.setOnClickListener(new FaqSettingsClickListener(FaqAdapter.this, 1));
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }


    /**
     * A true flag gives the check drawable, the faq_permission_enabled text and a settings
     * listener with action 2; false gives x_mark and clears the listener, so a listener set by an
     * earlier call does not stay on the icon.
     */
    public void updatePermissionCard(boolean permissionMissing) {
        if (permissionMissing) {
            permissionIcon.setImageResource(R.drawable.check);
            permissionText.setText(context.getString(R.string.faq_permission_enabled));
            permissionIcon.setOnClickListener(new FaqSettingsClickListener(FaqAdapter.this, 2));
        } else {
            permissionIcon.setImageResource(R.drawable.x_mark);
            permissionIcon.setOnClickListener(null);
            permissionText.setText(context.getString(R.string.faq_permission_not_enabled));
        }
    }

    public void updateNotificationCard() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks for id 2, the same id ForegroundService passes to startForeground; the loop stops
        // at the first match, and an empty array leaves the flag false.
        StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
        boolean isPersistentNotificationActive = false;
        for (StatusBarNotification notification : activeNotifications) {
            if (notification.getId() == 2) {
                isPersistentNotificationActive = true;
                break;
            }
        }

        if (isPersistentNotificationActive) {
            notificationIcon.setImageResource(R.drawable.x_mark);
            notificationIcon.setOnClickListener(null);
            notificationText.setText(context.getString(R.string.faq_ongoing_notification_not_enabled));
        } else {
            notificationIcon.setImageResource(R.drawable.check);
            notificationText.setText(context.getString(R.string.faq_ongoing_notification_enabled));
            notificationIcon.setOnClickListener(new FaqSettingsClickListener(FaqAdapter.this, 3));
        }
    }

    public void updateBatteryCard() {
        String packageName = context.getPackageName();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Checked for this app's own package; a false result takes the branch with the check
        // drawable and settings action 4, and true clears the listener.
        boolean batteryOptimizationDisabled = powerManager.isIgnoringBatteryOptimizations(packageName);

        if (!batteryOptimizationDisabled) {
            batteryIcon.setImageResource(R.drawable.check);
            batteryText.setText(context.getString(R.string.faq_notification_battery_enabled));
            batteryIcon.setOnClickListener(new FaqSettingsClickListener(FaqAdapter.this, 4));
        } else {
            batteryIcon.setImageResource(R.drawable.x_mark);
            batteryIcon.setOnClickListener(null);
            batteryText.setText(context.getString(R.string.faq_notification_battery_not_enabled));
        }
    }

    public void updateAlarmCard() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // canScheduleExactAlarms exists only from Android 12 (S); the short-circuit && keeps older
        // devices from calling it, so they always take the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmIcon.setImageResource(R.drawable.check);
            alarmIcon.setOnClickListener(new FaqSettingsClickListener(FaqAdapter.this, 5));
            alarmText.setText(context.getString(R.string.faq_alarm_enabled));
        } else {
            alarmIcon.setImageResource(R.drawable.x_mark);
            alarmIcon.setOnClickListener(null);
            alarmText.setText(context.getString(R.string.faq_alarm_not_enabled));
        }
    }
}
