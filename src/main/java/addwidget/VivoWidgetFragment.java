package addwidget;

import com.pelvalin.notefairy.R;

/** The add-widget page on vivo: the steps to add it by hand. */
public final class VivoWidgetFragment extends AddWidgetPageFragment {
    public VivoWidgetFragment() {
        super(R.string.add_widget_to_launcher_vivo_hint3, false);
    }
}
