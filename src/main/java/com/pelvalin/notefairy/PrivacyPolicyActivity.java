package com.pelvalin.notefairy;

import android.os.Bundle;
import android.webkit.WebView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.gyf.immersionbar.ImmersionBar;

import d.CompatActivity;

import t5.ConsumerObserver;

import app.callbacks.LinkOpeningWebViewClient;
import app.callbacks.TaskDispatcher;

public class PrivacyPolicyActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558463);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.l(true);
        statusBar.d();
        statusBar.i(2131099698);
        statusBar.a(2131099698);
        statusBar.f();
        c_2.s(findViewById(R.id.closeBtn)).Q(new ConsumerObserver(new TaskDispatcher(3, this), e_2.H, e_2.F));
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("http://www.app-vendor.example/policy/privacyPolicy.html");
        webView.setWebViewClient(new LinkOpeningWebViewClient());
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 2130772015);
    }
}
