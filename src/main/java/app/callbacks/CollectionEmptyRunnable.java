/*
 * Falls back to the empty-state view of the filed collection screen when its collection list has
 * no entries; nothing changes while entries remain.
 */
package app.callbacks;

import com.pelvalin.notefairy.FiledCollectionActivity;

public final class CollectionEmptyRunnable implements Runnable {
    public final int mode;
    public final FiledCollectionActivity activity;

    public CollectionEmptyRunnable(FiledCollectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode take the same step.
        switch (mode) {
            case 0:
                if (activity.collections.isEmpty()) {
                    activity.showAdapterMode(0);
                    return;
                }
                return;
            default:
                if (activity.collections.isEmpty()) {
                    activity.showAdapterMode(0);
                    return;
                }
                return;
        }
    }
}
