/*
 * Holds the views of one FAQ row, looked up once when the holder is created so that binding can
 * reuse them: a title text, a container group, an action icon and a view for the last item.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

public final class FaqViewHolder extends RecyclerView.ViewHolder {
    public final View actionView;
    public final View footerView;
    public final ViewGroup container;
    public final TextView titleView;

    public FaqViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.container = (ViewGroup) itemView.findViewById(R.id.container);
        this.actionView = itemView.findViewById(R.id.actionIcon);
        this.footerView = itemView.findViewById(R.id.lastItem);
    }
}
