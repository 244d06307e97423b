package b6;

import android.content.Context;

/** ui.TodoUtils under the other name the month views import (b6.TodoUtils): the members they call. */
public final class TodoUtils {
    private TodoUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return ui.TodoUtils.dpToPx(context, dp);
    }
}
