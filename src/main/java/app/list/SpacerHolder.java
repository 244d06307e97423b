package app.list;

import androidx.recyclerview.widget.p1_2;

public final class SpacerHolder extends p1_2 {
    protected SpacerHolder() {
        super(null);
    }
}
