package util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The soft keyboard and the length limits of the app's text fields. A field's counter view shows
 * "length/limit" (turning red over the limit); a save checks the counter with isWithinLimit.
 */
public final class KeyboardUtils {
    /** Colour of a counter whose field is over its limit. */
    public static final int OVER_LIMIT_COLOR = Color.parseColor("#F44336");

    /**
     * Keyed weakly by the counter view, so a stored colour does not keep a dropped view alive.
     */
    private static final Map<TextView, ColorStateList> normalColors = new WeakHashMap<>();

    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token still lets the keyboard be
            // hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** Focuses the view and opens the soft keyboard on it after delayMillis. */
    public static void showKeyboard(Activity activity, View view, long delayMillis) {
        if (activity == null || view == null) {
            return;
        }
        // Runs on the main looper whatever thread calls this. The activity and view are held until
        // the delay has passed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                // Puts the cursor after the existing text.
                editText.setSelection(editText.getText().length());
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMillis);
    }

    /** True when the field holds nothing but white space. */
    public static boolean isEmpty(View field) {
        // && binds tighter than ||: a null field counts as empty, and any view that is not a
        // TextView counts as not empty.
        return field == null || field instanceof TextView && ((TextView) field).getText().toString().trim().isEmpty();
    }

    /** Shows "length/limit" in the counter, red once the text is longer than the limit. */
    public static void limitLength(Context context, CharSequence text, TextView counter, int limit) {
        if (counter == null) {
            return;
        }
        int length = text == null ? 0 : text.length();
        // Records the counter's colours only on its first call, before it can turn red. Storing
        // them later could save the red as the normal colour.
        if (!normalColors.containsKey(counter)) {
            normalColors.put(counter, counter.getTextColors());
        }
        counter.setText(length + "/" + limit);
        if (length > limit) {
            counter.setTextColor(OVER_LIMIT_COLOR);
        } else {
            // Restores the colours recorded on the first call once the text is back within the
            // limit.
            counter.setTextColor(normalColors.get(counter));
        }
    }

    /** False when the counter shows a length over its limit ("41/40"); any other view passes. */
    public static boolean isWithinLimit(View counter) {
        if (!(counter instanceof TextView)) {
            return true;
        }
        String shown = ((TextView) counter).getText().toString().trim();
        int slash = shown.indexOf('/');
        // No slash, or nothing before it, gives no length to check, so the view passes.
        if (slash <= 0) {
            return true;
        }
        try {
            // "41/40" parses to 41 and 40 and fails; "40/40" passes.
            int length = Integer.parseInt(shown.substring(0, slash).trim());
            int limit = Integer.parseInt(shown.substring(slash + 1).trim());
            return length <= limit;
        } catch (NumberFormatException e) {
            // Text that is not two whole numbers around the slash passes.
            return true;
        }
    }
}
