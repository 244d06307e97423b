package dialog;

import androidx.recyclerview.widget.RecyclerView;

/** Listener of a to-do row (TodayTodoAdapter, RepeatTodoAdapter, TaskListAdapter): its lead icon and the row itself. */
public interface ErrorCallback {
    /** The lead icon (tick) was clicked: finish the to-do. */
    void onFinish(RecyclerView.ViewHolder holder);

    /** The row was clicked: open the to-do's editor. */
    void onEdit(RecyclerView.ViewHolder holder);

    // The names the adapters' click consumers call (R8 gave the two methods several readable names).
    default void onPrimaryAction(RecyclerView.ViewHolder holder) {
        onFinish(holder);
    }

    default void onSecondaryAction(RecyclerView.ViewHolder holder) {
        onEdit(holder);
    }

    default void onPrimaryClick(RecyclerView.ViewHolder holder) {
        onFinish(holder);
    }

    default void onSecondaryClick(RecyclerView.ViewHolder holder) {
        onEdit(holder);
    }
}
