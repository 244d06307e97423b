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
        TextView textView = (TextView) itemView.findViewById(R.id.item_detail_view);
        this.detailView = textView;
        ImageView imageView = (ImageView) itemView.findViewById(R.id.item_detail_icon);
        this.detailIconView = imageView;
        ImageView imageView2 = (ImageView) itemView.findViewById(R.id.item_todo_badge);
        this.detailBadgeView = imageView2;
        ConstraintLayout constraintlayout = (ConstraintLayout) itemView.findViewById(R.id.item_main);
        this.detailLayout = constraintlayout;
    }
}
