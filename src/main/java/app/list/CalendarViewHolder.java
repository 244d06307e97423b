package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

/** A finished to-do row with its title, as CollectionTodoActionRunnable sees it (CalendarItemViewHolder). */
public class CalendarViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public CalendarViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.calendar_item_title);
    }
}
