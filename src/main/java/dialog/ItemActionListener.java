package dialog;

import entity.TodoItem;

/** A to-do list (today: TodayTodoAdapter, later: RepeatTodoAdapter) that takes a to-do moved over from the other list. */
public interface ItemActionListener {
    /** Inserts {@code item} at its sorted place, shows it and sets its alarms (TodayTodoAdapter implements it). */
    default void addItem(TodoItem item) {
        onItemCompleted(item);
    }

    /** The same, under RepeatTodoAdapter's name; each list implements one of the two. */
    default void onItemCompleted(TodoItem item) {
        addItem(item);
    }

    default void addItem(model.Todo item) {
        addItem((TodoItem) item);
    }
}
