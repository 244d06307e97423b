/*
 * Shows the privacy policy web page in a WebView under a status bar styled to match the page, with
 * a close button routed through TaskDispatcher code 3. Links are handled by
 * LinkOpeningWebViewClient, and closing slides the screen out with the bottom_out animation.
 */
package com.pelvalin.notefairy;

import android.os.Bundle;
import android.webkit.WebView;

import com.gyf.immersionbar.ImmersionBar;

import base.BaseActivity;

import com.jakewharton.rxbinding4.view.RxView;

import app.callbacks.LinkOpeningWebViewClient;
import app.callbacks.TaskDispatcher;

public class PrivacyPolicyActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.navigationBarColor(R.color.collectionPopupShadow);
        statusBar.statusBarColor(R.color.collectionPopupShadow);
        statusBar.init();
        // Code 3 picks this screen's case in the shared TaskDispatcher.
        RxView.clicks(findViewById(R.id.closeBtn)).subscribe(new TaskDispatcher(3, this));
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("http://www.app-vendor.example/policy/privacyPolicy.html");
        webView.setWebViewClient(new LinkOpeningWebViewClient());
    }

    @Override
    public final void finish() {
        super.finish();
        // No enter animation (0) and bottom_out as the exit animation for this screen.
        overridePendingTransition(0, R.anim.bottom_out);
    }
}
