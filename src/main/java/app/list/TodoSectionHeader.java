/*
 * Adapter of at most one row, a TextView built in code rather than inflated, filling the width and
 * padded equally on every side, that shows the given text.
 */
package app.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The choose-to-dos card's list header: one row with the card's header text. */
public final class TodoSectionHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String text;
    public final int padding;

    public TodoSectionHeader(String text, int padding) {
        this.text = text;
        this.padding = padding;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is applied in pixels exactly as passed, with no dp conversion here.
        view.setPadding(padding, padding, padding, padding);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text);
    }

    @Override
    public int getItemCount() {
        // A null text gives zero rows, so the header vanishes instead of leaving an empty padded
        // line.
        return text == null ? 0 : 1;
    }
}
