/*
 * A touch listener whose answer is fixed by kind: kind 0 returns false, leaving the touch to the
 * view, and every other kind returns true, consuming it.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

public final class ListTouchListener implements View.OnTouchListener {
    public final int kind;

    public ListTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind){
            case 0: {
                return false;
            }
            case 1: {
                return true;
            }
            default: {
                return true;
            }
        }
    }
}
