/*
 * Shows a toast using the context of the collection item, reached through the action, its listener
 * and the listener's view. Type 0 shows the txt_insert_images_failed string and any other type
 * shows txt_delete_collection_failed.
 */
package app.todo;

import com.pelvalin.notefairy.R;

import ui.TodoUtils;

public final class CollectionToastRunnable implements Runnable {
    public final int type;
    public final CollectionActionRunnable action;

    public CollectionToastRunnable(CollectionActionRunnable collectionActionRunnable, int type) {
        this.type = type;
        this.action = collectionActionRunnable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                TodoUtils.showToast(this.action.listener.view.context.getString(R.string.txt_insert_images_failed));
                return;
            default:
                TodoUtils.showToast(this.action.listener.view.context.getString(R.string.txt_delete_collection_failed));
                return;
        }
    }
}
