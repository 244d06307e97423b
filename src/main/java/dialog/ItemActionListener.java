package dialog;

import entity.TodoItem;

/** A to-do list (today: TodayTodoAdapter, later: RepeatTodoAdapter) that takes a to-do moved over from the other list. */
public interface ItemActionListener {
    /** Inserts {@code item} at its sorted place and shows it. */
    void addItem(TodoItem item);
}
