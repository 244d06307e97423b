package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing of a list: each item gets the given dp of room below it, the first also above it. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacePx;

    public SpacingItemDecoration(Context context, int spaceDp) {
        spacePx = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? spacePx : 0, 0, spacePx);
    }
}
