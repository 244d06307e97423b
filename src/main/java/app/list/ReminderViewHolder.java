package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReminderViewHolder extends TodoViewHolder {
    public final ConstraintLayout footerLayout;
    public final ImageView leftIcon;
    public final TextView strikeText;
    public final ImageView rightIcon;
    
    public ReminderViewHolder(View itemView) {
        super(itemView);
        this.strikeText = (TextView) itemView.findViewById(2131362678);
        this.leftIcon = (ImageView) itemView.findViewById(2131362674);
        this.rightIcon = (ImageView) itemView.findViewById(2131362280);
        this.footerLayout = (ConstraintLayout) itemView.findViewById(2131362105);
    }
}
