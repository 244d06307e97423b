package model;

import entity.TodoItem;

/** The list to-do that TodoDao makes; see repeat.RepeatTodoItem (its fields are declared there). */
public class RepeatTodoItem extends repeat.RepeatTodoItem {
    public RepeatTodoItem() {
    }

    public RepeatTodoItem(TodoItem other) {
        super(other);
    }

    public RepeatTodoItem(String title) {
        super(title);
    }

    public RepeatTodoItem(String title, long id) {
        super(title, id);
    }

    public RepeatTodoItem(long id, String title, long notifyTime, long deadLineTime, int catalog, long updateTime,
                          int mesId, long collectionId, int taskType, String data) {
        super(id, title, notifyTime, deadLineTime, catalog, updateTime, mesId, collectionId, taskType, data);
    }

    public RepeatTodoItem(long id, String title, long notifyTime, long deadLineTime, int catalog, long updateTime,
                          int todoState, int mesId, long collectionId, int taskType, String data, long nextActiveDate,
                          boolean notifyExpired, boolean deadlineExpired, String collectionName) {
        super(id, title, notifyTime, deadLineTime, catalog, updateTime, todoState, mesId, collectionId, taskType, data,
                nextActiveDate, notifyExpired, deadlineExpired, collectionName);
    }

    public static model.RepeatTodoItem copy(TodoItem other) {
        return new model.RepeatTodoItem(other);
    }
}
