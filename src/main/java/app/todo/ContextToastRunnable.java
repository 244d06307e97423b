/*
 * Shows a toast whose text comes from the callback's item, which must be a Context. Type 0 uses
 * txt_insert_images_failed and any other type uses txt_insert_images_too_big.
 */
package app.todo;

import android.content.Context;

import com.pelvalin.notefairy.R;

import callbacks.ConfirmCallback;
import ui.TodoUtils;

public final class ContextToastRunnable implements Runnable {
    public final int type;
    public final ConfirmCallback callback;

    public ContextToastRunnable(ConfirmCallback confirmCallback, int type) {
        this.type = type;
        this.callback = confirmCallback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // This cast throws a ClassCastException when item is not a Context.
                TodoUtils.showToast(((Context) this.callback.item).getString(R.string.txt_insert_images_failed));
                return;
            default:
                TodoUtils.showToast(((Context) this.callback.item).getString(R.string.txt_insert_images_too_big));
                return;
        }
    }
}
