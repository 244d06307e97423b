// View binding of layout/new_todo_page_dead_line_button.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalin.notefairy.R;

/** The deadline button of the new to-do page. */
public final class NewTodoPageDeadLineButtonBinding {
    /**
     * The inflated layout's top view, returned by getRoot so callers can place the deadline
     * button.
     */
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The old title and subtitle views sit beside titleText and subtitleText, so the previous
     * deadline text can stay visible while the new one comes in.
     */
    public final TextView titleTextOld;
    public final TextView subtitleTextOld;

    private NewTodoPageDeadLineButtonBinding(LinearLayout root, ImageView icon, TextView titleText, TextView subtitleText, TextView titleTextOld, TextView subtitleTextOld) {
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

    public static NewTodoPageDeadLineButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // returned root is the button itself; attaching is a separate, optional step.
        View root = inflater.inflate(R.layout.new_todo_page_dead_line_button, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NewTodoPageDeadLineButtonBinding bind(View root) {
        // The ids are the same ones the other new-to-do-page buttons use; each search is limited
        // to this root. A missing id yields a null field instead of an error, while a root that is
        // not a LinearLayout throws ClassCastException.
        return new NewTodoPageDeadLineButtonBinding((LinearLayout) root,
                (ImageView) root.findViewById(R.id.new_todo_page_button_icon),
                (TextView) root.findViewById(R.id.new_todo_page_button_title),
                (TextView) root.findViewById(R.id.new_todo_page_button_subtitle),
                (TextView) root.findViewById(R.id.new_todo_page_button_title_old),
                (TextView) root.findViewById(R.id.new_todo_page_button_subtitle_old));
    }
}
