/*
 * When type is 0, re-aligns a child TextView after each layout pass of the observed view; other
 * types do nothing. The line count is only known after layout, so checking here lets the gravity
 * follow the laid-out text.
 */
package app.todo;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final ViewGroup group;
    public final View child;

    public LayoutChangeListener(int type, View child, ViewGroup group) {
        this.type = type;
        this.group = group;
        this.child = child;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (type) {
            case 0:
                // For type 0 the child must be a TextView, otherwise this cast throws.
                TextView textView = (TextView) child;
                // centered when the text fits on one line, left-aligned otherwise
                textView.setGravity(textView.getLineCount() == 1 ? Gravity.CENTER : Gravity.LEFT);
                return;
            default:
                return;
        }
    }
}
