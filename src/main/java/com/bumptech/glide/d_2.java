package com.bumptech.glide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's row-appearance helper that R8 merged into this class (its other statics are Room's
 * CursorUtil, used as androidx.room.util.CursorUtil by the callers).
 */
public final class d_2 {
    public static final long APPEAR_DURATION_MS = 300;

    /** Per list, the furthest row position that has appeared so far. */
    private static final Map<RecyclerView, Integer> shown = new WeakHashMap<>();

    private d_2() {
    }

    /**
     * Lets a row fade and slide in when it is attached below the rows shown so far, so a list fills
     * in from the top and rows scrolled back to stay still.
     */
    public static void F(RecyclerView.ViewHolder holder, RecyclerView recyclerView) {
        int position = holder.getLayoutPosition();
        Integer last = recyclerView == null ? null : shown.get(recyclerView);
        if (last != null && position <= last) {
            return;
        }
        if (recyclerView != null) {
            shown.put(recyclerView, position);
        }
        View row = holder.itemView;
        row.setAlpha(0f);
        row.setTranslationY(row.getResources().getDisplayMetrics().density * 16);
        row.animate().alpha(1f).translationY(0f).setDuration(APPEAR_DURATION_MS).start();
    }
}
