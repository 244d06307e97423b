package addwidget;

import com.pelvalin.notefairy.R;

/** The add-widget page on Xiaomi: the steps to add it by hand. */
public final class XiaomiWidgetFragment extends AddWidgetPageFragment {
    public XiaomiWidgetFragment() {
        super(R.string.launcher_widget, false);
    }
}
