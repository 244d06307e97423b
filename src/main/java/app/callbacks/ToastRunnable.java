/*
 * Shows the result toast for a collection action: mode 0 the success message, any other mode the
 * delete-failure message. holder.owner must be a CollectionMenuAction, whose activity supplies the
 * strings; any other owner makes the cast throw.
 */
package app.callbacks;

import callbacks.ConfirmCallback;
import com.pelvalin.notefairy.R;
import ui.TodoUtils;

public final class ToastRunnable implements Runnable {
    public final ConfirmCallback holder;
    public final int mode;

    public ToastRunnable(final ConfirmCallback holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TodoUtils.showToast(((CollectionMenuAction) holder.owner).activity.getString(R.string.operate_success));
                break;
            default:
                TodoUtils.showToast(((CollectionMenuAction) holder.owner).activity.getString(R.string.delete_fail));
        }
    }
}
