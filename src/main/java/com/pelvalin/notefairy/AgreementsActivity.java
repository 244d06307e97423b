package com.pelvalin.notefairy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import base.ClickHandler;
import base.ThemedActivity;

import app.callbacks.AgreementAcceptCallback;
import app.callbacks.PrivacyPolicyLinkSpan;

import com.bumptech.glide.Observable;
import com.bumptech.glide.Observables;
import com.gyf.immersionbar.StatusBarConfig;

import observers.ConsumerObserver;

public class AgreementsActivity extends ThemedActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.agreements);
        StatusBarConfig s = StatusBarConfig.create(this);
        s.setDarkFont(true);
        s.init();
        s.setStatusColor(R.color.bgC);
        s.setNavColor(R.color.bgC);
        s.apply();
        String text = this.getString(R.string.agreements_main_window_text);
        SpannableString spannable = new SpannableString(text);
        String linkText = this.getString(R.string.mvt_PrivacyPolicy_TermsOfUse);
        spannable.setSpan(new PrivacyPolicyLinkSpan(this), text.indexOf(linkText), (text.indexOf(linkText) + linkText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(this.getColor(R.color.gr5)), text.indexOf(linkText), (text.indexOf(linkText) + linkText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView infoView = this.findViewById(R.id.agreementsInfo);
        infoView.setText(spannable);
        infoView.setMovementMethod(LinkMovementMethod.getInstance());
        infoView.setHighlightColor(Color.TRANSPARENT);
        Observables.wrap(this.findViewById(R.id.agreementAccept)).subscribe(new ConsumerObserver(new AgreementAcceptCallback(this), Observable.emptyAction, Observable.emptyError));
        Observables.wrap(this.findViewById(R.id.agreementRefuse)).subscribe(new ConsumerObserver(new ClickHandler(24, this), Observable.emptyAction, Observable.emptyError));
    }
}
