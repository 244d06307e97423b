package app.callbacks;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.pelvalin.notefairy.MyFragment;
import com.bumptech.glide.e_2;

import callbacks.Consumer2;

public final class FragmentIntentConsumer implements Consumer2 {
    public final int mode;
    public final MyFragment fragment;
    public final Intent intent;

    public FragmentIntentConsumer(MyFragment fragment, Intent intent, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.intent = intent;
    }

    public void launch() {
        switch (mode) {
            case 0:
                if (e_2.z()) {
                    fragment.startActivity(intent);
                }
                break;
            case 1:
                if (e_2.z()) {
                    e_2.g(fragment.i(), intent);
                    if (fragment.s == null) {
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    FragmentManager fragmentManager = fragment.k();
                    if (fragmentManager.v == null) {
                        throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
                    }
                    androidx.fragment.app.m0_2 launchedInfo = new androidx.fragment.app.m0_2(fragment.e);
                    fragmentManager.y.addLast(launchedInfo);
                    fragmentManager.v.a(intent, null);
                }
                break;
            default:
                if (e_2.z()) {
                    fragment.i().startActivity(intent);
                }
        }
    }

    @Override
    public void accept(Object __unused) {
        launch();
    }
}
