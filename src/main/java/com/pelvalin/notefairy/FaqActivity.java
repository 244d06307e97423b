/*
 * Shows the FAQ list in a RecyclerView backed by FaqAdapter, which is also given the RecyclerView.
 * The activity refreshes the adapter's permission, notification, battery and alarm cards: on
 * resume from current system state, and after a permission request from its result. Closing uses
 * the bottom_out exit animation.
 */
package com.pelvalin.notefairy;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.Adapters.FaqAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding4.view.RxView;

import androidx.core.content.ContextCompat;

public class FaqActivity extends MyBaseActivity {
    public RecyclerView recyclerView;
    public FaqAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_faq);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
        recyclerView = findViewById(R.id.faq_list);
        adapter = new FaqAdapter(this);
        this.adapter.recyclerView = recyclerView;
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Clicks within 300 ms of an accepted one are ignored.
        RxView.clicks(findViewById(R.id.close)).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(click -> {
            finish();
        });
    }

    @Override
    public final void finish() {
        super.finish();
        // The page returned to gets no enter animation, while this one leaves with bottom_out.
        this.overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 with a granted first result passes false. Another code, a denial or
        // an empty result passes true.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            adapter.updatePermissionCard(false);
        else
            adapter.updatePermissionCard(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cards are refreshed only once the adapter has set notificationIcon. A missing
        // POST_NOTIFICATIONS grant passes true, the same flag a denied request gives.
        if (adapter.notificationIcon != null) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") !=
                    PackageManager.PERMISSION_GRANTED) {
                adapter.updatePermissionCard(true);
            } else
                adapter.updatePermissionCard(false);
            adapter.updateNotificationCard();
            adapter.updateBatteryCard();
            adapter.updateAlarmCard();
        }
    }
}
