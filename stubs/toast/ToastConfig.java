// Stand-in for Toasty's Config (es.dmoral.toasty.Toasty.Config), not served here: R8 inlined the
// app's Toasty.Config.getInstance()...apply() into writes of these settings at start-up.
package toast;

import android.graphics.Typeface;

public final class ToastConfig {
    public static Typeface typeface;
    public static int textSize = 16;
    public static boolean iconTinted = true;
    public static boolean queueEnabled = true;
    public static int gravity;
    public static int offsetX;
    public static int offsetY;
    public static boolean longDuration;

    private ToastConfig() {
    }
}
