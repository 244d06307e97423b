/*
 * Extends the note row holder with detail text, a detail icon, a badge icon and a layout.
 * `detailLayout` looks up the same `item_main` id as the base class's `rootLayout`, so both fields
 * refer to the same view.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvalin.notefairy.R;

public final class ExpandedNoteViewHolder extends NoteItemHolder {

    public final ConstraintLayout detailLayout;
    public final TextView detailView;
    public final ImageView detailIconView;
    public final ImageView detailBadgeView;

    public ExpandedNoteViewHolder(View itemView) {
        super(itemView);
        this.detailView = (TextView) itemView.findViewById(R.id.item_detail_view);
        this.detailIconView = (ImageView) itemView.findViewById(R.id.item_detail_icon);
        this.detailBadgeView = (ImageView) itemView.findViewById(R.id.item_todo_badge);
        this.detailLayout = (ConstraintLayout) itemView.findViewById(R.id.item_main);
    }
}
