// Data binding of layout/fragment_my.
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import com.pelvalin.notefairy.components.NumberRollingView;

import androidx.databinding.ViewDataBinding;


/** The "my" page: the to-do counts and the page's buttons. */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final NumberRollingView generalCountView;
    public final NumberRollingView lifeCountView;
    public final NumberRollingView studyCountView;
    public final NumberRollingView workCountView;
    public final ImageView statusImage;
    public final View marketCard;
    public final View marketButton;
    public final View addWidgetCard;
    public final View newTodoButton;
    public final View newCollectionButton;
    public final View listButton;
    public final View collectionButton;
    public final View settingsButton;
    public final View aboutButton;

    protected HomeFragmentBinding(View root, Object[] bindings) {
        super(0, root, null);
        generalCountView = (NumberRollingView) bindings[1];
        lifeCountView = (NumberRollingView) bindings[2];
        studyCountView = (NumberRollingView) bindings[3];
        workCountView = (NumberRollingView) bindings[4];
        statusImage = (ImageView) bindings[5];
        marketCard = (View) bindings[6];
        marketButton = (View) bindings[7];
        addWidgetCard = (View) bindings[8];
        newTodoButton = (View) bindings[9];
        newCollectionButton = (View) bindings[10];
        listButton = (View) bindings[11];
        collectionButton = (View) bindings[12];
        settingsButton = (View) bindings[13];
        aboutButton = (View) bindings[14];
    }
}
