package events;

import entity.TodoItem;

/**
 * EventBus (sticky): change a row of the home lists. {@code type}: 2 add to today, 1 add to later,
 * 0 update, -1 remove from later, -2 remove from today; {@code groupViewMode} 0 today list, 1 later list.
 */
public class HomeTodoListEvent {
    public final TodoItem item;
    public final int groupViewMode;
    public int position;
    public final int type;
    /** The change posted sticky before this one that no screen has taken yet (a stopped screen gets only the last one). */
    public final HomeTodoListEvent earlier = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(HomeTodoListEvent.class);

    public HomeTodoListEvent(int type, TodoItem item) {
        this(item, 0, -1, type);
    }

    public HomeTodoListEvent(TodoItem item, int groupViewMode, int position, int type) {
        this.item = item;
        this.groupViewMode = groupViewMode;
        this.position = position;
        this.type = type;
    }
}
