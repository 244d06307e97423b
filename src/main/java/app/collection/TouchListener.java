package app.collection;

import android.view.MotionEvent;
import android.view.View;

import app.animation.AnimationEndListener;

import com.google.android.material.search.SearchView;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The static reads only load the classes that own the fields
        switch (kind){
            case 0: {
                int state = AnimationEndListener.state;
                return false;
            }
            case 1: {
                int state = AnimationEndListener.state;
                return true;
            }
            default: {
                int i = SearchView.A;
                return true;
            }
        }
    }
}
