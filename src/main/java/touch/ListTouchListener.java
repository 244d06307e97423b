package touch;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener of the home list: kind 1 swallows touches while rows animate in, kind 0 lets them through. */
public final class ListTouchListener implements View.OnTouchListener {
    public final int kind;

    public ListTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return kind == 1;
    }
}
