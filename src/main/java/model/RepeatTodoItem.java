package model;

import entity.TodoItem;

/**
 * A to-do as the lists hold it (TodoDao makes them): a TodoEntity row plus the title of its collection
 * ({@code collectionName}, joined in by TodoDao's queries, "" when in no collection).
 */
public class RepeatTodoItem extends TodoItem {
    public String collectionName;
    /** Draft text of the new-to-do page (MyApplication.todoDraft); not stored. */
    public String content, remark;

    public RepeatTodoItem() {
    }

    /** Copy; keeps the collection name when {@code other} has one. */
    public RepeatTodoItem(TodoItem other) {
        // content and remark are not copied, so a copy starts with them null.
        super(other);
        if (other instanceof RepeatTodoItem) collectionName = ((RepeatTodoItem) other).collectionName;
    }

    /** A plain single to-do with just a title (the caller sets the id). */
    public RepeatTodoItem(String title) {
        this.title = title;
        // -1 means no alarm, and "" means no collection. Every other field stays 0, giving an open
        // single to-do.
        this.mesId = -1;
        this.collectionName = "";
    }

    public RepeatTodoItem(String title, long id) {
        this(title);
        this.id = id;
        // updateTime takes the same value as the id.
        this.updateTime = id;
    }

    /** A new open to-do as the new-to-do page builds it. */
    public RepeatTodoItem(long id, String title, long notifyTime, long deadLineTime, int catalog, long updateTime,
                          int mesId, long collectionId, int taskType, String data) {
        // State 0 (open), nextActiveDate 0, both expired flags false and an empty collection name.
        this(id, title, notifyTime, deadLineTime, catalog, updateTime, 0, mesId, collectionId, taskType, data, 0L,
                false, false, "");
    }

    public RepeatTodoItem(long id, String title, long notifyTime, long deadLineTime, int catalog, long updateTime,
                          int todoState, int mesId, long collectionId, int taskType, String data, long nextActiveDate,
                          boolean notifyExpired, boolean deadlineExpired, String collectionName) {
        this.id = id;
        this.title = title;
        this.notifyTime = notifyTime;
        this.deadLineTime = deadLineTime;
        this.catalog = catalog;
        this.updateTime = updateTime;
        this.todoState = todoState;
        this.mesId = mesId;
        this.collectionId = collectionId;
        this.taskType = taskType;
        this.data = data;
        this.nextActiveDate = nextActiveDate;
        this.notifyExpired = notifyExpired;
        this.deadlineExpired = deadlineExpired;
        this.collectionName = collectionName;
    }

    public static RepeatTodoItem copy(TodoItem other) {
        return new RepeatTodoItem(other);
    }
}
