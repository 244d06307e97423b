package app.list;

import android.view.View;

import androidx.recyclerview.widget.p1_2;

public final class PlaceholderHolder extends p1_2 {
    protected PlaceholderHolder() {
        super(null);
    }

    public PlaceholderHolder(View view) {
        super(view);
    }
}
