package jobs;

import app.home.TodoCallback;

import entity.CollectionEntity;
import entity.TodoItem;
import events.HomeCollectionListEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted step of the home list; kind 4: a repeating to-do finished on the home page
 * goes back into the later list at its next date, and into its collection's later list.
 */
public final class TodoResultTask implements Runnable {
    public final Object owner;
    public final TodoItem todo;
    public final CollectionEntity collection;
    public final int kind;

    public TodoResultTask(Object owner, TodoItem todo, CollectionEntity collection, int kind) {
        this.owner = owner;
        this.todo = todo;
        this.collection = collection;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((TodoCallback) owner).homeFragment.laterAdapter.addItem(todo);
        // Only a to-do in a collection is passed on. Action 1 adds it to the card's later part.
        if (collection != null) {
            EventBus.getDefault().post(new HomeCollectionListEvent(collection, todo, 1));
        }
    }
}
