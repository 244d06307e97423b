/*
 * Caches the child views of a to-do row once per holder, so binding code reaches them through
 * fields instead of repeated lookups.
 */
package app.list;

import com.pelvalin.notefairy.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.components.TitleTextView;

/**
 * Left non-final so ReminderViewHolder can extend it with detail views.
 */
public class TodoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView accessoryIcon;
    public final ConstraintLayout rowLayout;
    /**
     * Unlike the view fields, this one is not final, so it can change each time the holder is
     * reused.
     */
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
        // findViewById returns null when the inflated row has no view with the id, leaving that
        // field null.
        this.leadIcon = (ImageView) view.findViewById(R.id.item_icon);
        this.statusIcon = (ImageView) view.findViewById(R.id.item_icon_second);
        // The cast requires item_tv_title to be a TitleTextView; any other view type throws
        // ClassCastException.
        this.titleView = (TitleTextView) view.findViewById(R.id.item_tv_title);
        this.dueDateView = (TextView) view.findViewById(R.id.todo_tv_calendar);
        this.reminderView = (TextView) view.findViewById(R.id.todo_tv_alarm);
        this.repeatView = (TextView) view.findViewById(R.id.todo_tv_repeat);
        ImageView dueDateIcon = (ImageView) view.findViewById(R.id.todo_iv_calendar);
        ImageView reminderIcon = (ImageView) view.findViewById(R.id.todo_iv_alarm);
        ImageView repeatIcon = (ImageView) view.findViewById(R.id.todo_iv_repeat);
        // The divider is kept as a plain View, so any view type is accepted for this id.
        this.divider = view.findViewById(R.id.todo_catalog_divider);
        this.accessoryIcon = (ImageView) view.findViewById(R.id.item_iv_pin);
        // The cast requires item_main to be a ConstraintLayout in the row layout.
        this.rowLayout = (ConstraintLayout) view.findViewById(R.id.item_main);
    }
}
