/*
 * Runs as a foreground service that shows an ongoing notification with id 2 and, while running,
 * takes over new-day broadcasts from the application. Starting it registers its own AlarmReceiver
 * for "setNewDayAlarm" and unregisters MyApplication.newDayReceiver. An intent with the
 * STOP_SERVICE action reverses this: it leaves the foreground, stops, unregisters its receiver and
 * registers the application receiver again. The static isRunning flag records which of the two
 * states was last entered.
 */
package com.pelvalin.notefairy.Services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import ui.TodoUtils;

import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;

import receiver.AlarmReceiver;

public class ForegroundService extends Service {
    public AlarmReceiver receiver;
    /**
     * Static, so other classes can read it without binding; it is set true after startForeground
     * and false on the stop path.
     */
    public static boolean isRunning = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system passes when it recreates a START_STICKY service, skips
        // this branch and goes through the start path.
        if (intent != null && "STOP_SERVICE".equals(intent.getAction())) {
            if (receiver == null) { stopSelf(); return START_NOT_STICKY; } // never started here: nothing to stop
            stopForeground(true);
            stopSelf();
            isRunning = false;
            unregisterReceiver(receiver);

            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    MyApplication.instance.registerReceiver(
                            MyApplication.newDayReceiver,
                            MyApplication.newDayFilter,
                            Context.RECEIVER_NOT_EXPORTED);
                else
                    MyApplication.instance.registerReceiver(
                            MyApplication.newDayReceiver,
                            MyApplication.newDayFilter);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return START_NOT_STICKY;
        }


        // Initialize the PendingIntent to MainActivity
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        mainActivityIntent.setAction("FromForeground");
        // Tapping the notification starts MainActivity in a fresh task and clears any task it
        // already had.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        boolean isAndroid12OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        // From Android 12 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE there;
        // FLAG_UPDATE_CURRENT makes the intent stored under request code 0 take this intent's
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.instance, 0, mainActivityIntent, isAndroid12OrHigher ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        // Create a notification
        Notification.Builder notificationBuilder = new Notification.Builder(this, "2")
                .setSmallIcon(TodoUtils.useDarkIcon() ? R.mipmap.main_icon_dark : R.mipmap.main_icon_light)
                .setContentTitle(getString(R.string.notification_skipped))
                .setContentText(MyApplication.foregroundContent)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false);

        // Id 2 is the notification id FaqAdapter.updateNotificationCard looks for among active
        // notifications.
        startForeground(2, notificationBuilder.build());

        ForegroundService.isRunning = true;

        // Initialize the BroadcastReceiver
        if (receiver != null) unregisterReceiver(receiver); // started again (new text): keep one new-day receiver
        receiver = new  AlarmReceiver(1);
        IntentFilter newDayFilter = new IntentFilter("setNewDayAlarm");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            registerReceiver(receiver, newDayFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, newDayFilter);

        //Disable old receiver
        try {
            // The application receiver is unregistered so only the service's receiver reacts to
            // the new-day action; unregistering a receiver that is not registered throws, which
            // the catch absorbs.
            MyApplication.instance.unregisterReceiver(MyApplication.newDayReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_STICKY lets the system recreate the service after killing it, and it then calls
        // onStartCommand with a null intent, which rebuilds the notification and the receiver.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
