// Stand-in for XPopup (com.lxj.xpopup), not served here: a popup's options, XPopup's PopupInfo under R8's
// name b5.l_2. The app's callers name the same option by several names (and the class by l_2, PopupConfig,
// PopupSettings); each name is a field here and the popup reads them together.
package b5;

import android.graphics.PointF;
import android.view.View;

public class l_2 {
    /** ≈ popupAnimation; 1 = scale and fade in from the center. R8's r, and the callers' other names. */
    public int r, popupMode, displayMode, animationType, popupType, position;
    /** ≈ hasShadowBg: FALSE = no dimmed screen behind the popup. R8's d, and the callers' other names. */
    public Boolean d, shadowEnabled, dimBackground, autoDismiss;
    /** ≈ shadowBgColor: the color of the dimmed screen. R8's m, and the callers' other names. */
    public int m, maskColor, tintColor, backgroundColor, borderColor;
    /** ≈ atView: the view an attached popup opens at. R8's f, and the callers' other name. */
    public View f, anchorView;
    /** Where the watched view was last touched (screen coordinates), or null. */
    public PointF touchPoint;
    public Boolean dismissOnTouchOutside = Boolean.TRUE;
    public Boolean dismissOnBackPressed = Boolean.TRUE;
    /** ≈ isDestroyOnDismiss: the content is made afresh (and onCreate runs again) on the next show. */
    public boolean destroyOnDismiss;

    public int animation() {
        return r | popupMode | displayMode | animationType | popupType | position;
    }

    public boolean hasShadow() {
        return !(Boolean.FALSE.equals(d) || Boolean.FALSE.equals(shadowEnabled) || Boolean.FALSE.equals(dimBackground)
                || Boolean.FALSE.equals(autoDismiss));
    }

    public int shadowColor() {
        for (int color : new int[]{m, maskColor, tintColor, backgroundColor, borderColor}) if (color != 0) return color;
        return 0x7F000000;
    }

    public View atView() {
        return anchorView != null ? anchorView : f;
    }
}
