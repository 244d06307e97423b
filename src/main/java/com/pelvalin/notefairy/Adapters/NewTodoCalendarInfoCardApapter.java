/*
 * Shows two fixed rows, a divider-card header holding title and a note-text row holding content.
 * Both texts are copied into the views when the holders are created, and binding does nothing, so
 * title and content must be set before the list first lays out.
 */
package com.pelvalin.notefairy.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.R;

import app.list.SpacerHolder;
import app.list.BindingViewHolder;

public class NewTodoCalendarInfoCardApapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Only the array's length is read, giving an item count of 2; its values are not used as view
     * types.
     */
    public final int[] types = new int[] {1, 2};
    public String title;
    public String content;

    public NewTodoCalendarInfoCardApapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type: position 0 creates the
        // divider card and position 1 the note-text row.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Changing title or content afterwards does not update rows already shown, because
        // onBindViewHolder is empty; only newly created holders pick up the new values.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.row_divider_card, parent, false);

                //Update the title
                TextView titleHeader = view.findViewById(R.id.dividerCardHeader);
                titleHeader.setText(title);
                return new BindingViewHolder(view);
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.row_note_text, parent, false);

                //Update the content text
                TextView subText = view.findViewById(R.id.todoTextSpanView);
                subText.setText(content);

                return new SpacerHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return types.length;
    }
}
