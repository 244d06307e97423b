package addwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.AddWidgetBottomDialog;
import com.pelvalin.notefairy.widgetProviders.TodoWidgetProvider;

import ui.TodoUtils;

/**
 * A brand page of the add-widget dialog (AddWidgetPagerAdapter): how to put the to-do widget on the
 * launcher. Where the launcher can pin widgets ({@code pin}), its button asks it to; the launcher then
 * sends "ACTION_PINNED_APPWIDGET", which MainActivity's PinnedWidgetReceiver gets. Elsewhere the
 * button closes the dialog after the written steps.
 */
public class AddWidgetPageFragment extends Fragment {
    /**
     * Set by whoever builds the page and may stay null; the button then closes MainActivity's
     * add-widget dialog.
     */
    public AddWidgetBottomDialog dialog;
    public final int hint;
    public final boolean pin;

    /**
     * hint is a string resource id, passed to setText.
     */
    public AddWidgetPageFragment(int hint, boolean pin) {
        this.hint = hint;
        this.pin = pin;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_widget_page, container, false);
        ((TextView) view.findViewById(R.id.add_widget_hint_text)).setText(hint);
        TextView button = view.findViewById(R.id.add_widget_button);
        button.setText(pin ? R.string.add_widget_to_launcher : R.string.got_it);
        button.setOnClickListener(v -> {
            // A pin page leaves the dialog open; only the non-pin button closes it.
            if (pin) requestPin(requireContext());
            else if (dialog != null) dialog.dismiss();
            // the Xiaomi page is made without the dialog (AddWidgetPagerAdapter): close MainActivity's
            else if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).addWidgetDialog.dismiss();
        });
        return view;
    }

    /** Asks the launcher to pin the to-do widget; tells how to add it by hand where it cannot. */
    public static void requestPin(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Launchers that cannot pin get the manual instructions as a toast and no request.
        if (!manager.isRequestPinAppWidgetSupported()) {
            TodoUtils.showToast(context.getString(R.string.instruction_how_to_add));
            return;
        }
        // setPackage keeps the callback broadcast inside this app.
        Intent pinned = new Intent(TodoUtils.ACTION_PINNED_APPWIDGET).setPackage(context.getPackageName());
        // FLAG_MUTABLE lets the launcher add the new widget id to the callback intent.
        // FLAG_UPDATE_CURRENT reuses request code 0, so an earlier pending callback takes these
        // extras.
        PendingIntent callback = PendingIntent.getBroadcast(context, 0, pinned,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The null is the optional extras bundle for the provider.
        manager.requestPinAppWidget(new ComponentName(context, TodoWidgetProvider.class), null, callback);
    }
}
