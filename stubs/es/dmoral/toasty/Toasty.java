// A small stand-in for Toasty (es.dmoral.toasty), which no registry serves here: the toast settings
// that Toasty.Config.apply() writes, set at start-up.
package es.dmoral.toasty;

import android.graphics.Typeface;

public final class Toasty {
    public static Typeface currentTypeface;
    public static int textSize = 16;
    public static boolean tintIcon = true;
    public static boolean allowQueue = true;
    public static int toastGravity;
    public static int xOffset;
    public static int yOffset;
    public static boolean supportDarkTheme;

    private Toasty() {
    }
}
