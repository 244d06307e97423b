package e2;

import android.app.Activity;
import android.view.View;

/** util.KeyboardUtils under the other name NewTodoCollectionPageFragment imports: the member it calls. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void showKeyboard(Activity activity, View view, long delayMillis) {
        util.KeyboardUtils.showKeyboard(activity, view, delayMillis);
    }
}
