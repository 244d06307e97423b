package ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/** The appear animation of list rows. */
public final class RowAnimations {
    public static final long APPEAR_DURATION_MS = 300;

    /** Per list, the furthest row position that has appeared so far. */
    private static final Map<RecyclerView, Integer> shown = new WeakHashMap<>();

    private RowAnimations() {
    }

    /**
     * Lets a row fade and slide in when it is attached below the rows shown so far, so a list fills
     * in from the top and rows scrolled back to stay still.
     */
    public static void animateAppear(RecyclerView.ViewHolder holder, RecyclerView recyclerView) {
        int position = holder.getLayoutPosition();
        // Without a RecyclerView nothing is recorded, and every row animates.
        Integer last = recyclerView == null ? null : shown.get(recyclerView);
        // Rows at or above the furthest one already shown stay still.
        if (last != null && position <= last) {
            return;
        }
        if (recyclerView != null) {
            shown.put(recyclerView, position);
        }
        View row = holder.itemView;
        row.setAlpha(0f);
        // A 16 dp start offset converted to pixels: at density 2 that is 32 px.
        row.setTranslationY(row.getResources().getDisplayMetrics().density * 16);
        row.animate().alpha(1f).translationY(0f).setDuration(APPEAR_DURATION_MS).start();
    }
}
