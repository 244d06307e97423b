// A small stand-in for XPopup (com.lxj.xpopup), which no registry serves here: a popup's options.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

public class PopupInfo {
    /** 1 = scale and fade in from the center. */
    public int popupAnimation;
    /** FALSE = no dimmed screen behind the popup. */
    public Boolean hasShadowBg;
    /** The color of the dimmed screen; 0 = the default. */
    public int shadowBgColor;
    /** The view an attached popup opens at. */
    public View atView;
    /** Where the watched view was last touched (screen coordinates), or null. */
    public PointF touchPoint;
    public Boolean isDismissOnTouchOutside = Boolean.TRUE;
    public Boolean isDismissOnBackPressed = Boolean.TRUE;
    /** The content is made afresh (and onCreate runs again) on the next show. */
    public boolean isDestroyOnDismiss;
}
