package app.todo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final ViewGroup group;
    public final View child;

    public LayoutChangeListener(int i, View view, ViewGroup viewGroup) {
        this.type = i;
        this.group = viewGroup;
        this.child = view;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = this.type;
        View view2 = this.child;
        switch (i9) {
            case 0:
                TextView textView = (TextView) view2;
                // centered when the text fits on one line, left-aligned otherwise
                textView.setGravity(textView.getLineCount() == 1 ? 17 : 3);
                return;
            default:
                return;
        }
    }
}
