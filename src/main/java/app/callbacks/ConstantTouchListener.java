/*
 * Touch listener with a fixed answer: modes 0 and 1 consume every touch, blocking the view it is
 * set on, and any other mode passes every touch through.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {
    public final int mode;

    public ConstantTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return switch (mode) {
            case 0, 1 -> true;
            default -> false;
        };
    }
}
