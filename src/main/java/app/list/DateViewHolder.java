/*
 * Holds the view of a day header row and looks up its date label once, so binding can set the text
 * without searching the view tree.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

/** Day header of the finished to-do list (CalendarAdapter). */
public final class DateViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;

    public DateViewHolder(View itemView) {
        super(itemView);
        dateText = itemView.findViewById(R.id.date_text);
    }
}
