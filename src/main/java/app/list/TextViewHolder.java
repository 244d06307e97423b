/*
 * Caches the single title text view of a row so binding code can set its text without looking it
 * up again.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public TextViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title_text);
    }
}
