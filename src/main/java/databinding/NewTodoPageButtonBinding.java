// View binding of layout/new_todo_page_button.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalin.notefairy.R;

/** A tool button of the new to-do page: icon, title and subtitle, and the old ones they animate from. */
public final class NewTodoPageButtonBinding {
    /**
     * The inflated layout's top view, returned by getRoot so callers can add it to a container.
     */
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The old title and subtitle views sit in the same button next to the current ones, so both
     * texts can be on screen during a change.
     */
    public final TextView titleTextOld;
    public final TextView subtitleTextOld;

    private NewTodoPageButtonBinding(LinearLayout root, ImageView icon, TextView titleText, TextView subtitleText, TextView titleTextOld, TextView subtitleTextOld) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.titleTextOld = titleTextOld;
        this.subtitleTextOld = subtitleTextOld;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NewTodoPageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // button's own root is returned; the view is added to the parent afterwards only when
        // asked.
        View root = inflater.inflate(R.layout.new_todo_page_button, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NewTodoPageButtonBinding bind(View root) {
        // Each child is looked up by id inside this root. A missing id leaves that field null
        // rather than failing, while a root that is not a LinearLayout throws ClassCastException
        // at the cast.
        return new NewTodoPageButtonBinding((LinearLayout) root,
                (ImageView) root.findViewById(R.id.new_todo_page_button_icon),
                (TextView) root.findViewById(R.id.new_todo_page_button_title),
                (TextView) root.findViewById(R.id.new_todo_page_button_subtitle),
                (TextView) root.findViewById(R.id.new_todo_page_button_title_old),
                (TextView) root.findViewById(R.id.new_todo_page_button_subtitle_old));
    }
}
