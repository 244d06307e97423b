// View binding of layout/new_todo_page_catalog_button.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalin.notefairy.R;

/** The catalog button of the new to-do page. */
public final class NewTodoPageCatalogButtonBinding {
    /**
     * The inflated layout's top view, returned by getRoot for adding to a container.
     */
    public final LinearLayout root;
    /**
     * An inner LinearLayout that the plain and deadline button bindings don't have. The icon and
     * texts are found by id below the root, whether or not they sit inside it.
     */
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The old title and subtitle views sit next to the current ones, so both texts can be on
     * screen during a change.
     */
    public final TextView titleTextOld;
    public final TextView subtitleTextOld;

    private NewTodoPageCatalogButtonBinding(LinearLayout root, LinearLayout container, ImageView icon, TextView titleText, TextView subtitleText, TextView titleTextOld, TextView subtitleTextOld) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.titleTextOld = titleTextOld;
        this.subtitleTextOld = subtitleTextOld;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NewTodoPageCatalogButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params and the returned
        // root is the catalog button itself; the view is added afterwards only on request.
        View root = inflater.inflate(R.layout.new_todo_page_catalog_button, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NewTodoPageCatalogButtonBinding bind(View root) {
        // These ids are the same ones the other new-to-do-page button bindings use; each search
        // stays within this root, so several buttons can share one screen without mixing up views.
        // A missing id leaves that field null, and a root that is not a LinearLayout throws
        // ClassCastException.
        return new NewTodoPageCatalogButtonBinding((LinearLayout) root,
                (LinearLayout) root.findViewById(R.id.new_todo_page_button_container),
                (ImageView) root.findViewById(R.id.new_todo_page_button_icon),
                (TextView) root.findViewById(R.id.new_todo_page_button_title),
                (TextView) root.findViewById(R.id.new_todo_page_button_subtitle),
                (TextView) root.findViewById(R.id.new_todo_page_button_title_old),
                (TextView) root.findViewById(R.id.new_todo_page_button_subtitle_old));
    }
}
