// A small stand-in for XPopup (com.lxj.xpopup), which no registry serves here: a popup that opens at its
// anchor view (the popup options' atView), at the point it was touched if the builder watched it, below
// the anchor or above it when there is no room below.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(ViewGroup window) {
        View anchor = popupInfo.atView;
        // Without an anchor this returns unplaced, while the library throws when anchor and touch
        // point are both missing.
        if (anchor == null) return;
        int[] at = new int[2], origin = new int[2];
        anchor.getLocationOnScreen(at);
        window.getLocationOnScreen(origin);
        int left = (popupInfo.touchPoint != null ? (int) popupInfo.touchPoint.x : at[0]) - origin[0];
        int top = at[1] - origin[1];
        container.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.AT_MOST));
        boolean below = top + anchor.getHeight() + container.getMeasuredHeight() <= window.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(left, window.getWidth() - container.getMeasuredWidth()));
        params.topMargin = Math.max(0, below ? top + anchor.getHeight() : top - container.getMeasuredHeight());
        container.requestLayout();
    }
}
