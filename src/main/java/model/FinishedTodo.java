package model;

import entity.TodoItem;

/**
 * One row of the TodoFinishedEntity table: a finished to-do (Room entity, key id + completeTime;
 * a repeating to-do leaves one row per time it is finished). {@code collectionName} is not stored:
 * TodoFinishedDao's queries join it in from CollectionEntity.
 */
public class FinishedTodo {
    public long id;
    public String title;
    public String remark;
    public long notifyTime;
    public long deadLineTime;
    public long completeTime;
    public int catalog;
    public long collectionId;
    public long updateTime;
    /** 1 finished, -1 deleted. */
    public int todoState;
    public String collectionName;

    public FinishedTodo() {
    }

    public FinishedTodo(FinishedTodo other) {
        // Keeps the joined collection name.
        this(other, other.collectionName);
    }

    public FinishedTodo(FinishedTodo other, String collectionName) {
        id = other.id;
        title = other.title;
        remark = other.remark;
        notifyTime = other.notifyTime;
        deadLineTime = other.deadLineTime;
        completeTime = other.completeTime;
        catalog = other.catalog;
        collectionId = other.collectionId;
        updateTime = other.updateTime;
        todoState = other.todoState;
        this.collectionName = collectionName;
    }

    public FinishedTodo(FinishedTodo other, TodoCollection collection) {
        // No collection gives "" as the name, the same as a to-do in none.
        this(other, collection == null ? "" : collection.getTitle());
    }

    /** The record of finishing {@code todo} now, with a remark. */
    public FinishedTodo(TodoItem todo, String remark) {
        id = todo.id;
        title = todo.title;
        this.remark = remark;
        notifyTime = todo.notifyTime;
        deadLineTime = todo.deadLineTime;
        // Together with id, completeTime forms the row key, so each finish of a repeating to-do
        // gets its own row.
        completeTime = System.currentTimeMillis();
        catalog = todo.catalog;
        collectionId = todo.collectionId;
        // updateTime is exactly the completion time.
        updateTime = completeTime;
        todoState = 1;
        collectionName = todo instanceof RepeatTodoItem ? ((RepeatTodoItem) todo).collectionName : "";
    }

    /** Called by TodoFinishedDao before the row is written; a finished to-do has nothing to prepare. */
    public void beforeWrite() {
    }
}
