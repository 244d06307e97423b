/*
 * Handles acceptance of the agreements: it starts the Umeng analytics SDK with automatic page
 * collection, stores the acceptance moment in the private "setting" preferences, and then opens
 * MainActivity as a new task.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelvalin.notefairy.AgreementsActivity;
import com.pelvalin.notefairy.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

import java.time.Instant;

public final class AgreementAcceptCallback implements Consumer<Unit> {
    public final AgreementsActivity activity;

    public AgreementAcceptCallback(AgreementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Unit click) {
        UMConfigure.init(activity.getApplicationContext(), "YOUR_UMENG_APP_KEY", "yingyongbao", 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        SharedPreferences.Editor edit = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
        // The moment is stored as epoch milliseconds under "agreementsTime".
        edit.putLong("agreementsTime", Instant.now().toEpochMilli());
        // commit() writes synchronously, so the timestamp is persisted before the next screen
        // starts.
        edit.commit();
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task first, so Back cannot return
        // to the agreements screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
