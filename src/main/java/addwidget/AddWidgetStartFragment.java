/*
 * First page of the add-widget pager: it fills the shared page layout with the to-do widget hint,
 * and its button, labelled Next, moves the pager to page 1.
 */
package addwidget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.R;

/** First page of the add-widget dialog: what the widget shows; its button goes on to the device's page. */
public final class AddWidgetStartFragment extends Fragment {
    /**
     * The click listener reads this only when tapped, so it must be assigned before the user taps
     * Next.
     */
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_widget_page, container, false);
        ((TextView) view.findViewById(R.id.add_widget_hint_text)).setText(R.string.todo_widget_hint);
        TextView button = view.findViewById(R.id.add_widget_button);
        button.setText(R.string.next);
        button.setOnClickListener(v -> viewPager.setCurrentItem(1));
        return view;
    }
}
