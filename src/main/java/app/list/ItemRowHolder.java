package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.TitleTextView;

public final class ItemRowHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final View selectionView;
    public final TextView timeView;
    public final View leftDivider;
    public final ImageView secondIconView;
    /**
     * Not set in the constructor; it holds the id of whatever item the row was last bound to.
     */
    public long id;
    public final TextView dateView;
    public final TextView repeatView;
    public final TitleTextView titleView;

    public ItemRowHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        this.secondIconView = (ImageView) itemView.findViewById(R.id.item_icon_second);
        this.titleView = (TitleTextView) itemView.findViewById(R.id.item_content);
        this.dateView = (TextView) itemView.findViewById(R.id.item_date);
        this.timeView = (TextView) itemView.findViewById(R.id.item_time);
        this.repeatView = (TextView) itemView.findViewById(R.id.item_repeat);
        this.leftDivider = itemView.findViewById(R.id.left_divider);
        this.selectionView = itemView.findViewById(R.id.item_selected);
    }
}
