/*
 * Shows agreement text in which one phrase is made tappable and recolored, plus accept and refuse
 * buttons. Each button's RxView click stream goes to its own callback: AgreementAcceptCallback for
 * accept and ClickHandler for refuse.
 */
package com.pelvalin.notefairy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import base.ClickHandler;
import base.BaseActivity;

import app.callbacks.AgreementAcceptCallback;
import app.callbacks.PrivacyPolicyLinkSpan;

import com.gyf.immersionbar.ImmersionBar;

import com.jakewharton.rxbinding4.view.RxView;

public class AgreementsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.agreements);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.bgC);
        statusBar.navigationBarColor(R.color.bgC);
        statusBar.init();
        String text = this.getString(R.string.agreements_main_window_text);
        SpannableString spannable = new SpannableString(text);
        String linkText = this.getString(R.string.mvt_PrivacyPolicy_TermsOfUse);
        // Both spans cover the first occurrence of the link string inside the main text. For
        // example, if it starts at index 40 and is 25 characters long, the range is 40 to 65, end
        // exclusive. The two strings have to stay in step across translations, since a main text
        // without the link string makes indexOf return -1 and setSpan throw.
        spannable.setSpan(new PrivacyPolicyLinkSpan(this), text.indexOf(linkText), (text.indexOf(linkText) + linkText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(this.getColor(R.color.gr5)), text.indexOf(linkText), (text.indexOf(linkText) + linkText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView infoView = this.findViewById(R.id.agreementsInfo);
        infoView.setText(spannable);
        // LinkMovementMethod is what routes taps to the clickable span; without it the span only
        // looks like a link. The transparent highlight keeps the tapped range from being shaded on
        // press.
        infoView.setMovementMethod(LinkMovementMethod.getInstance());
        infoView.setHighlightColor(Color.TRANSPARENT);
        RxView.clicks(this.findViewById(R.id.agreementAccept)).subscribe(new AgreementAcceptCallback(this));
        RxView.clicks(this.findViewById(R.id.agreementRefuse)).subscribe(new ClickHandler(24, this));
    }
}
