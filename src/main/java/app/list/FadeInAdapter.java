package app.list;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n0_2;
import androidx.recyclerview.widget.p1_2;

public final class FadeInAdapter extends n0_2 {

    public final int layoutRes;

    public FadeInAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public final int d() {
        return 1;
    }

    @Override
    public final p1_2 n(RecyclerView parent, int viewType) {
        // Inflate the single row from the given layout
        View footer = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        
        return new SpacerHolder(footer);
    }

    @Override
    public final void l(p1_2 holder, int position) {
        // Nothing to bind
    }

    @Override
    public final void q(p1_2 holder) {
        View itemView = holder.a;
        itemView.setAlpha(0.0f);
        itemView.animate().alpha(1.0f).setDuration(300).start();
    }
}
