/*
 * Bundles a collection card's RecyclerView, the ConcatAdapter it shows and the adapters composed
 * into it, together with the collection, so one post hands a subscriber every list piece at once.
 * All fields are final references set in the constructor; nothing is copied, so anything a
 * subscriber does to the adapters acts on the card's live lists.
 */
package events;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.Adapters.ListEmptyFooterAdapter;
import app.list.RepeatTodoAdapter;
import app.list.TodoAdapter;
import app.list.TodayTodoAdapter;
import entity.CollectionEntity;

/** EventBus: a collection card built its lists: the home collections page hooks its row listeners into them. */
public class InitTodoListEvent {
    public final RecyclerView recyclerView;
    public final CollectionEntity collection;
    public final ConcatAdapter concatAdapter;
    public final ListEmptyFooterAdapter topFooter;
    public final TodayTodoAdapter collectionTodoAdapter;
    public final TodoAdapter todoAdapter;
    public final RepeatTodoAdapter repeatTodoAdapter;
    public final ListEmptyFooterAdapter bottomFooter;

    /**
     * Nothing is checked against concatAdapter's contents; the poster must pass the very adapter
     * instances it composed, or listeners hooked into them never see the card's rows.
     */
    public InitTodoListEvent(RecyclerView recyclerView, CollectionEntity collection, ConcatAdapter concatAdapter,
                             ListEmptyFooterAdapter topFooter, TodayTodoAdapter collectionTodoAdapter, TodoAdapter todoAdapter,
                             RepeatTodoAdapter repeatTodoAdapter, ListEmptyFooterAdapter bottomFooter) {
        this.recyclerView = recyclerView;
        this.collection = collection;
        this.concatAdapter = concatAdapter;
        this.topFooter = topFooter;
        this.collectionTodoAdapter = collectionTodoAdapter;
        this.todoAdapter = todoAdapter;
        this.repeatTodoAdapter = repeatTodoAdapter;
        this.bottomFooter = bottomFooter;
    }
}
