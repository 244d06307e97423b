/*
 * A clickable text span for the agreements screen that opens PrivacyPolicyActivity when tapped and
 * is drawn as a link without an underline.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelvalin.notefairy.AgreementsActivity;
import com.pelvalin.notefairy.PrivacyPolicyActivity;

public final class PrivacyPolicyLinkSpan extends ClickableSpan {
    public final AgreementsActivity activity;

    public PrivacyPolicyLinkSpan(AgreementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // super applies the link colour and the underline; turning the underline off afterwards
        // keeps only the colour.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
