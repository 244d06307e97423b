package app.callbacks;

import com.pelvalin.notefairy.FiledCollectionActivity;

public final class CollectionEmptyRunnable implements Runnable {
    public final int mode;
    public final FiledCollectionActivity activity;

    public CollectionEmptyRunnable(FiledCollectionActivity filedCollectionActivity, int i) {
        this.mode = i;
        this.activity = filedCollectionActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        FiledCollectionActivity filedCollectionActivity = this.activity;
        switch (i) {
            case 0:
                if (filedCollectionActivity.collections.isEmpty()) {
                    filedCollectionActivity.showAdapterMode(0);
                    return;
                }
                return;
            default:
                if (filedCollectionActivity.collections.isEmpty()) {
                    filedCollectionActivity.showAdapterMode(0);
                    return;
                }
                return;
        }
    }
}
