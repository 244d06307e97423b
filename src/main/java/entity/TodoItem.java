package entity;

import model.Todo;

/** One row of the TodoEntity table: a to-do (its columns are declared in model.Todo). */
public class TodoItem extends Todo {
    public TodoItem() {
    }

    public TodoItem(Todo other) {
        super(other);
    }

    public static TodoItem copyOf(Todo other) {
        return other instanceof model.RepeatTodoItem ? new model.RepeatTodoItem(other) : new TodoItem(other);
    }
}
