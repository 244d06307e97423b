package app.list;

import com.pelvalin.notefairy.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReminderViewHolder extends TodoViewHolder {
    public final ImageView detailIconView;
    public final TextView detailView;
    public final ImageView detailBadgeView;
    
    public ReminderViewHolder(View itemView) {
        super(itemView);
        // These lookups run after the superclass constructor, and findViewById yields null for any
        // id missing from the inflated layout.
        this.detailView = (TextView) itemView.findViewById(R.id.item_detail_view);
        this.detailIconView = (ImageView) itemView.findViewById(R.id.item_detail_icon);
        this.detailBadgeView = (ImageView) itemView.findViewById(R.id.item_todo_badge);
    }
}
