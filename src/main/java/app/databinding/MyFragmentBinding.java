// Data binding of layout/fragment_my.
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import com.pelvalin.notefairy.components.NumberRollingView;

import androidx.databinding.ViewDataBinding;


/** The "my" page: the to-do counts and the page's buttons. */
public abstract class MyFragmentBinding extends ViewDataBinding {
    /**
     * Slots 1 to 4 of bindings fill these four count views in this order.
     */
    public final NumberRollingView generalCountView;
    public final NumberRollingView lifeCountView;
    public final NumberRollingView studyCountView;
    public final NumberRollingView workCountView;
    public final ImageView statusImage;
    public final View marketCard;
    public final View marketButton;
    public final View addWidgetCard;
    public final View settingsButton;
    public final View privacyPolicyButton;
    public final View aboutUsButton;
    public final View rateButton;
    public final View contactUsButton;
    public final View faqButton;

    /**
     * Index 0 of bindings is not read. Indexes 1 to 14 fill the fields in declaration order. An
     * array shorter than 15 throws ArrayIndexOutOfBoundsException, and an element of the wrong
     * type throws ClassCastException.
     */
    protected MyFragmentBinding(View root, Object[] bindings) {
        super(0, root, null);
        // bindings[1] to bindings[4] must be NumberRollingView and bindings[5] an ImageView, or
        // the cast fails.
        generalCountView = (NumberRollingView) bindings[1];
        lifeCountView = (NumberRollingView) bindings[2];
        studyCountView = (NumberRollingView) bindings[3];
        workCountView = (NumberRollingView) bindings[4];
        statusImage = (ImageView) bindings[5];
        // Indexes 6 to 14 are cast only to View, so any view type fits them.
        marketCard = (View) bindings[6];
        marketButton = (View) bindings[7];
        addWidgetCard = (View) bindings[8];
        settingsButton = (View) bindings[9];
        privacyPolicyButton = (View) bindings[10];
        aboutUsButton = (View) bindings[11];
        rateButton = (View) bindings[12];
        contactUsButton = (View) bindings[13];
        faqButton = (View) bindings[14];
    }
}
