package base;

import android.app.Activity;
import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Click handlers, by kind: 23 the back button of AboutUsActivity, 24 "refuse" on AgreementsActivity (both
 * close the activity).
 */
public class ClickHandler implements View.OnClickListener, Consumer<Object> {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object click) {
        // Rx clicks reuse onClick; no view is needed because every kind finishes the activity in
        // target.
        onClick(null);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                ((Activity) target).finish();
        }
    }
}
