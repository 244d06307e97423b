package listener;

import androidx.recyclerview.widget.RecyclerView;

/** Listener of a to-do row (TodayTodoAdapter, RepeatTodoAdapter, TaskListAdapter): its lead icon and the row itself. */
public interface TodoRowListener {
    /** The lead icon (tick) was clicked: finish the to-do. */
    void onFinish(RecyclerView.ViewHolder holder);

    /** The row was clicked: open the to-do's editor. */
    void onEdit(RecyclerView.ViewHolder holder);
}
