package entity;

/**
 * A to-do: the columns of a TodoEntity row (Room entity, primary key {@code id}), as TodoDao's SQL reads
 * and writes them.
 */
public class TodoItem {
    public long id;
    public String title;
    /** Reminder time in ms, 0 = none. */
    public long notifyTime;
    /** Deadline in ms, 0 = none. */
    public long deadLineTime;
    public int catalog;
    public long updateTime;
    /** 0 open, 1 done, -1 deleted. */
    public int todoState;
    /** Request code of the to-do's alarms and notification, -1 = none. */
    public int mesId;
    /** 0 single, 1 weekly, 2 monthly, 3 yearly. */
    public int taskType;
    /** 0 = in no collection. */
    public long collectionId;
    /** Repeat rule: the chosen days, "1,2,...". */
    public String data;
    /** Start of the day a repeating to-do is next due, in ms. */
    public long nextActiveDate;

    // Not stored: set while the lists are shown, once the reminder or the deadline has passed.
    public boolean notifyExpired;
    public boolean deadlineExpired;

    public TodoItem() {
    }

    /** A to-do made now in a collection, e.g. to be recorded as finished at once. */
    public TodoItem(long id, String title, int catalog, long updateTime, long collectionId) {
        this.id = id;
        this.title = title;
        this.catalog = catalog;
        this.updateTime = updateTime;
        this.collectionId = collectionId;
        // -1 means no alarm or notification yet. The other fields stay 0, which gives an open
        // single to-do with no reminder or deadline.
        this.mesId = -1;
    }

    /**
     * Copies every field, including the unstored expired flags.
     */
    public TodoItem(TodoItem other) {
        id = other.id;
        title = other.title;
        notifyTime = other.notifyTime;
        deadLineTime = other.deadLineTime;
        catalog = other.catalog;
        updateTime = other.updateTime;
        todoState = other.todoState;
        mesId = other.mesId;
        taskType = other.taskType;
        collectionId = other.collectionId;
        data = other.data;
        nextActiveDate = other.nextActiveDate;
        notifyExpired = other.notifyExpired;
        deadlineExpired = other.deadlineExpired;
    }

    public static TodoItem copyOf(TodoItem other) {
        // Keeps the runtime class, so copying a RepeatTodoItem keeps its collectionName.
        return other instanceof model.RepeatTodoItem ? new model.RepeatTodoItem(other) : new TodoItem(other);
    }
}
