/*
 * Holds typed references to the main screen's views, passed in once through the constructor and
 * final after that. They cover a touch icon, two tabs with their icons, the main layout, three
 * panels and their labels, and two hint texts. The class is abstract, so instances come only from
 * a subclass that supplies the root and every view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final ImageView touchIcon;
    public final View leftTab;
    public final View rightTab;
    public final ImageView leftTabIcon;
    public final ImageView rightTabIcon;
    public final View mainLayout;
    public final View todoPanel;
    public final View finishedPanel;
    public final View collectionPanel;
    public final TextView todoLabel;
    public final TextView firstHint;
    public final TextView secondHint;
    public final TextView collectionLabel;
    public final TextView finishedLabel;

    /**
     * Each view is stored exactly as passed, with no null check; a null argument stays null in its
     * field.
     */
    public ActivityMainBinding(View root, ImageView touchIcon, View leftTab,
                                       View rightTab, ImageView leftTabIcon, ImageView rightTabIcon,
                                       View mainLayout, View todoPanel, View finishedPanel,
                                       View collectionPanel, TextView todoLabel, TextView firstHint,
                                       TextView secondHint, TextView collectionLabel, TextView finishedLabel) {
        super(0, root, null);
        this.touchIcon = touchIcon;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
        this.leftTabIcon = leftTabIcon;
        this.rightTabIcon = rightTabIcon;
        this.mainLayout = mainLayout;
        this.todoPanel = todoPanel;
        this.finishedPanel = finishedPanel;
        this.collectionPanel = collectionPanel;
        this.todoLabel = todoLabel;
        this.firstHint = firstHint;
        this.secondHint = secondHint;
        this.collectionLabel = collectionLabel;
        this.finishedLabel = finishedLabel;
    }
}
