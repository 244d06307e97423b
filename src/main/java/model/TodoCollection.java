package model;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection (checklist) of to-dos: the columns of a CollectionEntity row ({@code todos} is stored as JSON
 * through String2ListLongConverter). entity.CollectionEntity extends it.
 */
public class TodoCollection {
    private long id;
    private String title;
    private List<Long> todos;
    private long updateTime;
    private long fileTime;
    /** -1 deleted, 0 active, 1 filed (archived). */
    private int state;
    /** Not stored: whether its card on the home page is expanded. */
    private transient boolean expanded;

    public TodoCollection() {
    }

    public TodoCollection(long id, String title) {
        this.id = id;
        this.title = title;
        // Starts with an empty, mutable list.
        this.todos = new ArrayList<>();
    }

    public TodoCollection(List<Long> todos) {
        this.todos = todos;
        // The id stays 0 until it is set.
        this.title = "";
    }

    /** A new active collection made now. */
    public TodoCollection(String title, List<Long> todos) {
        // The id is the creation time in ms. updateTime takes the same value, and state stays 0
        // (active).
        this(System.currentTimeMillis(), title);
        // The list is held as given, not copied.
        this.todos = todos;
        this.updateTime = id;
    }

    public TodoCollection(TodoCollection other) {
        id = other.id;
        title = other.title;
        // The copy gets its own list, so changing its ids leaves the original's list alone.
        todos = other.todos == null ? null : new ArrayList<>(other.todos);
        updateTime = other.updateTime;
        fileTime = other.fileTime;
        state = other.state;
        expanded = other.expanded;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<Long> getTodos() { return todos; }
    public void setTodos(List<Long> todos) { this.todos = todos; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public long getFileTime() { return fileTime; }
    public void setFileTime(long fileTime) { this.fileTime = fileTime; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    // Collections are keys of MyApplication.cacheMap: one per id.
    @Override
    public boolean equals(Object o) {
        // Equality and the hash use only the id. Two versions of one collection are the same key,
        // and changing the id of a stored key loses its entry.
        return o instanceof TodoCollection && ((TodoCollection) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
