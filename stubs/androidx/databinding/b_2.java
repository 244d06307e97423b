// Stand-in for the databinding runtime (androidx.databinding), not served here.
// b_2 is R8's name of DataBindingUtil as some callers write it: b_2.a = sMapper, b_2.c = setContentView.
package androidx.databinding;

import android.app.Activity;

public final class b_2 extends DataBindingUtil {
    private b_2() {
    }

    public static <T extends ViewDataBinding> T c(Activity activity, int layoutId) {
        return setContentView(activity, layoutId);
    }
}
