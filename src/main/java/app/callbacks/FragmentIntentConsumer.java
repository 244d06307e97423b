/*
 * Launches a stored Intent when accepted, in a way picked by mode, and only if ClickGuard allows
 * the click.
 */
package app.callbacks;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.pelvalin.notefairy.MyFragment;
import ui.ClickGuard;

import io.reactivex.rxjava3.functions.Consumer;

public final class FragmentIntentConsumer implements Consumer {
    /**
     * Set once at construction: 0 and 1 have their own branches, and every other value takes the
     * default branch.
     */
    public final int mode;
    public final MyFragment fragment;
    public final Intent intent;

    public FragmentIntentConsumer(MyFragment fragment, Intent intent, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.intent = intent;
    }

    public void launch() {
        // Mode 0 starts from the fragment, mode 1 starts for a result with request code 0, and any
        // other mode starts from the fragment's context.
        switch (mode) {
            case 0:
                if (ClickGuard.allowClick()) {
                    fragment.startActivity(intent);
                }
                break;
            case 1:
                if (ClickGuard.allowClick()) {
                    ClickGuard.hasActivityFor(fragment.requireContext(), intent);
                    // Request code 0 is the value the fragment's result callback will see for this
                    // launch.
                    fragment.startActivityForResult(intent, 0);
                }
                break;
            default:
                if (ClickGuard.allowClick()) {
                    fragment.requireContext().startActivity(intent);
                }
        }
    }

    @Override
    public void accept(Object ignored) {
        launch();
    }
}
