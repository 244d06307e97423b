package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

/** Row of a finished to-do in the calendar list or a collection's trace (CalendarAdapter); its collection name opens the collection. */
public final class CalendarItemViewHolder extends RecyclerView.ViewHolder {
    public final CalendarAdapter adapter;
    public final ImageView popupAnchor, categoryIcon, durationIcon, collectionIcon;
    public final TextView titleView, categoryText, durationText, collectionTitleText, finishTimeText;
    public long collectionId;
    public int itemPosition;

    public CalendarItemViewHolder(CalendarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        popupAnchor = itemView.findViewById(R.id.calendar_item_bg);
        durationIcon = itemView.findViewById(R.id.calendar_item_catalog_icon);
        durationText = itemView.findViewById(R.id.calendar_item_catalog);
        categoryIcon = itemView.findViewById(R.id.calendar_item_remark_icon);
        categoryText = itemView.findViewById(R.id.calendar_item_remark);
        titleView = itemView.findViewById(R.id.calendar_item_title);
        collectionIcon = itemView.findViewById(R.id.calendar_item_collection_icon);
        collectionTitleText = itemView.findViewById(R.id.calendar_item_collection);
        finishTimeText = itemView.findViewById(R.id.calendar_item_time);
        collectionTitleText.setOnClickListener(new ItemClickListener(this, 3, adapter));
    }
}
