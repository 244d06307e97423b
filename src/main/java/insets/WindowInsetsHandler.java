package insets;

import android.view.View;
import android.view.WindowInsets;

import com.pelvalin.notefairy.MainActivity;

/**
 * Kind 1: MainActivity draws under the transparent status and navigation bars; its main layout keeps
 * its content clear of them by padding.
 */
public class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final MainActivity activity;

    public WindowInsetsHandler(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(),
                insets.getSystemWindowInsetBottom());
        return insets;
    }
}
