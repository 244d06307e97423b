package display;

import android.content.Context;

/** Screen-unit conversions. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp to whole pixels for this context's display (rounded). */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
