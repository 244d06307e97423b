// Stand-in for XPopup (com.lxj.xpopup), not served here: a popup in the middle of the window, at most
// 72% of its width, on a rounded light card unless the popup keeps its own background (d()).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    public int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.72f);
    }

    @Override
    protected void placeContent(ViewGroup window) {
        ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity = Gravity.CENTER;
        container.requestLayout();
    }

    @Override
    public void d() {
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(15 * getResources().getDisplayMetrics().density);
        container.setBackground(card);
    }
}
