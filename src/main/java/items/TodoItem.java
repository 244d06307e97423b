package items;

import model.Todo;

/** The list to-do (repeat.RepeatTodoItem) under the name TaskRunnable uses. */
public class TodoItem extends repeat.RepeatTodoItem {
    public TodoItem() {
    }

    public TodoItem(Todo other) {
        super(other);
    }

    public TodoItem(String title) {
        super(title);
    }

    public TodoItem(String title, long id) {
        super(title, id);
    }

    public TodoItem(long id, String title, long notifyTime, long deadLineTime, int catalog, long updateTime,
                          int mesId, long collectionId, int taskType, String data) {
        super(id, title, notifyTime, deadLineTime, catalog, updateTime, mesId, collectionId, taskType, data);
    }

    public TodoItem(long id, String title, long notifyTime, long deadLineTime, int catalog, long updateTime,
                          int todoState, int mesId, long collectionId, int taskType, String data, long nextActiveDate,
                          boolean notifyExpired, boolean deadlineExpired, String collectionName) {
        super(id, title, notifyTime, deadLineTime, catalog, updateTime, todoState, mesId, collectionId, taskType, data,
                nextActiveDate, notifyExpired, deadlineExpired, collectionName);
    }
}
