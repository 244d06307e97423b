package app.list;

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
        this.detailView = (TextView) itemView.findViewById(2131362678);
        this.detailIconView = (ImageView) itemView.findViewById(2131362674);
        this.detailBadgeView = (ImageView) itemView.findViewById(2131362280);
    }
}
