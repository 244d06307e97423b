/*
 * Looks up every row view once by id when the holder is made and keeps them for CalendarAdapter to
 * fill. Only the collection title gets a listener here: an ItemClickListener of kind 3, given this
 * holder and the adapter.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

/** Row of a finished to-do in the calendar list or a collection's trace (CalendarAdapter); its collection name opens the collection. */
public final class CalendarItemViewHolder extends RecyclerView.ViewHolder {
    public final CalendarAdapter adapter;
    public final ImageView popupAnchor, remarkIcon, catalogIcon, collectionIcon;
    public final TextView titleView, remarkText, catalogText, collectionTitleText, finishTimeText;
    /**
     * Not set in the constructor; it stays 0 until assigned elsewhere.
     */
    public long collectionId;
    /**
     * Also left at 0 here until assigned elsewhere.
     */
    public int itemPosition;

    public CalendarItemViewHolder(CalendarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        popupAnchor = itemView.findViewById(R.id.calendar_item_bg);
        catalogIcon = itemView.findViewById(R.id.calendar_item_catalog_icon);
        catalogText = itemView.findViewById(R.id.calendar_item_catalog);
        remarkIcon = itemView.findViewById(R.id.calendar_item_remark_icon);
        remarkText = itemView.findViewById(R.id.calendar_item_remark);
        titleView = itemView.findViewById(R.id.calendar_item_title);
        collectionIcon = itemView.findViewById(R.id.calendar_item_collection_icon);
        collectionTitleText = itemView.findViewById(R.id.calendar_item_collection);
        finishTimeText = itemView.findViewById(R.id.calendar_item_time);
        // The listener is attached once per holder, not per bind. Any row data it needs must come
        // from this holder's fields when the click happens.
        collectionTitleText.setOnClickListener(new ItemClickListener(this, 3, adapter));
    }
}
