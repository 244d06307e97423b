package app.callbacks;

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

    public AgreementAcceptCallback(AgreementsActivity agreementsActivity) {
        this.activity = agreementsActivity;
    }

    @Override // functions.Consumer2
    public final void accept(Unit actionEvent) {
        AgreementsActivity agreementsActivity = this.activity;
        UMConfigure.init(agreementsActivity.getApplicationContext(), "YOUR_UMENG_APP_KEY", "yingyongbao", 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        SharedPreferences.Editor edit = agreementsActivity.getSharedPreferences("setting", 0).edit();
        edit.putLong("agreementsTime", Instant.now().toEpochMilli());
        edit.commit();
        Intent intent = new Intent(agreementsActivity, MainActivity.class);
        intent.setFlags(268468224);
        agreementsActivity.startActivity(intent);
    }
}
