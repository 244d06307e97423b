// A small stand-in for XPopup (com.lxj.xpopup), which no registry serves here: a popup in the middle of the
// window, at most 72% of its width, on the default card (applyTheme()) unless the popup keeps its own
// background.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    /**
     * Fixed at 72% of the screen width; XPopup uses a configured maxWidth when set.
     */
    @Override
    public int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.72f);
    }

    @Override
    protected void placeContent(ViewGroup window) {
        ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = Gravity.CENTER;
        container.requestLayout();
    }
}
