package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.components.TitleTextView;

public class TodoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView accessoryIcon;
    public final ConstraintLayout rowLayout;
    public long itemId;
    public final ImageView leadIcon;
    public final ImageView statusIcon;
    public final TitleTextView titleView;
    public final TextView dueDateView;
    public final TextView reminderView;
    public final TextView repeatView;
    public final View divider;
    
    public TodoViewHolder(View view) {
        super(view);
        this.leadIcon = (ImageView) view.findViewById(2131362457);
        this.statusIcon = (ImageView) view.findViewById(2131362454);
        this.titleView = (TitleTextView) view.findViewById(2131362711);
        this.dueDateView = (TextView) view.findViewById(2131362675);
        this.reminderView = (TextView) view.findViewById(2131362676);
        this.repeatView = (TextView) view.findViewById(2131362677);
        ImageView dueDateIcon = (ImageView) view.findViewById(2131362671);
        ImageView reminderIcon = (ImageView) view.findViewById(2131362672);
        ImageView repeatIcon = (ImageView) view.findViewById(2131362673);
        this.divider = view.findViewById(2131362177);
        this.accessoryIcon = (ImageView) view.findViewById(2131362274);
        this.rowLayout = (ConstraintLayout) view.findViewById(2131362105);
    }
}
