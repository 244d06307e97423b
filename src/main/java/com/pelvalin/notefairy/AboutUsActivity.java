/*
 * Shows an about screen: after tinting the system bars, it fills a title with the app name and
 * reads this package's own version name and launcher icon from the package manager. The back
 * control feeds an RxView click stream into a ClickHandler, and leaving the screen fades out.
 */
package com.pelvalin.notefairy;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import base.ClickHandler;

import com.gyf.immersionbar.ImmersionBar;

import com.jakewharton.rxbinding4.view.RxView;

public class AboutUsActivity extends MyBaseActivity {
    public TextView versionText;
    public ImageView iconView;

    @Override
    public final void finish() {
        super.finish();
        // Zero as the enter animation means the screen underneath appears without one while this
        // one fades out; the call has to come right after super.finish() to take effect.
        this.overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.about_us);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.bgC);
        statusBar.navigationBarColor(R.color.bgC);
        statusBar.init();
        ((TextView) this.findViewById(R.id.af)).setText(this.getString(R.string.app_name));
        this.versionText = this.findViewById(R.id.versionName);
        this.iconView = this.findViewById(R.id.aboutImg);
        // If the lookup throws, the stack trace is printed and the views keep what the layout gave
        // them; the version text is set before the icon lookup, so it can be filled even when the
        // icon call fails.
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            this.versionText.setText(versionName);
            Drawable icon = pm.getApplicationIcon(this.getPackageName());
            this.iconView.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RxView.clicks(this.findViewById(R.id.aboutUsBack)).subscribe(new ClickHandler(23, this));
    }
}
