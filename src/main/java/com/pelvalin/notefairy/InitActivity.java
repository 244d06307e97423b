/*
 * Acts as a launch router. onCreate reads the stored agreementsTime, and on resume the activity
 * starts MainActivity if that value is non-zero, otherwise AgreementsActivity, in a cleared task.
 */
package com.pelvalin.notefairy;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;

import androidx.appcompat.app.AppCompatActivity;

public class InitActivity extends AppCompatActivity {
    public long agreementsTime;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.more_bg).init();
        // Defaults to 0 when the key was never written; 0 is treated as "no agreement recorded".
        agreementsTime = getSharedPreferences("setting", MODE_PRIVATE).getLong("agreementsTime", 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent;
        if (agreementsTime!=0) {
            intent=new Intent(this, MainActivity.class);
        } else {
            intent=new Intent(this, AgreementsActivity.class);
        }
        // NEW_TASK with CLEAR_TASK removes this activity and anything under it, so back from the
        // started screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }
}
