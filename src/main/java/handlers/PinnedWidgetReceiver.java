package handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tasks.TaskRunnable;
import com.pelvalin.notefairy.components.AddWidgetBottomDialog;

/** MainActivity's receiver of the launcher's "widget pinned" answer: closes the add-widget dialog and says so. */
public class PinnedWidgetReceiver extends BroadcastReceiver {
    public final AddWidgetBottomDialog dialog;

    public PinnedWidgetReceiver(AddWidgetBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // dialog may be null. The task still runs to report the pinned widget.
        if (dialog != null) dialog.dismiss();
        // Runs right here on the receiving thread, not posted.
        new TaskRunnable(dialog, context, 7).run();
    }
}
