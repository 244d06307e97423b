package addwidget;

import com.pelvalin.notefairy.R;

/** The add-widget page on OPPO (Android 15 and later pin widgets). */
public final class OppoWidgetFragment extends AddWidgetPageFragment {
    public OppoWidgetFragment() {
        super(R.string.oppo_add_widget, true);
    }
}
