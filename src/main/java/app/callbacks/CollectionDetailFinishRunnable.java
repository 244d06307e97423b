/*
 * Reports the outcome of a collection operation on the detail screen reached through
 * host.activity: mode 0 shows a success toast and leaves the screen, any other mode shows the
 * delete-failure toast and stays.
 */
package app.callbacks;

import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.R;
import ui.TodoUtils;

public final class CollectionDetailFinishRunnable implements Runnable {
    public final CollectionMenuAction host;
    public final int mode;

    public CollectionDetailFinishRunnable(final CollectionMenuAction host, final int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TodoUtils.showToast(host.activity.getString(R.string.operate_success));
                // fromSource must be non-null here, since equals is called on it.
                CollectionDetailActivity activity = host.activity;
                // Opened from the widget: go back to the main screen instead of just closing
                if (activity.fromSource.equals("Widget")) {
                    TodoUtils.backToMain(activity, null);
                } else {
                    activity.finish();
                }
                break;
            default:
                TodoUtils.showToast(host.activity.getString(R.string.delete_fail));
        }
    }
}
