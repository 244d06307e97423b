package entity;

import model.FinishedTodo;

/**
 * A finished to-do being deleted from the search or the calendar: callers set {@code status} (-1) and
 * {@code deletedTime}, which become its todoState and updateTime when TodoFinishedDao writes it.
 */
public class TodoEntity extends FinishedTodo {
    public int status;
    public long deletedTime;

    public TodoEntity(FinishedTodo other) {
        super(other);
        status = todoState;
        deletedTime = updateTime;
    }

    @Override
    public void beforeWrite() {
        todoState = status;
        updateTime = deletedTime;
    }
}
