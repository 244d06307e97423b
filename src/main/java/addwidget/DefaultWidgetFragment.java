package addwidget;

import com.pelvalin.notefairy.R;

/** The add-widget page of launchers that pin widgets. */
public final class DefaultWidgetFragment extends AddWidgetPageFragment {
    public DefaultWidgetFragment() {
        super(R.string.add_widget_hint, true);
    }
}
