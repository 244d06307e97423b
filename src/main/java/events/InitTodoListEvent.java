package events;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.Adapters.ListEmptyFooterAdapter;
import app.list.RepeatTodoAdapter;
import app.list.TodoAdapter;
import app.list.TodayTodoAdapter;
import entity.CollectionEntity;

/** The same event as posted by CollectionItemView (subscribers take event.InitTodoListEvent). */
public class InitTodoListEvent extends event.InitTodoListEvent {
    public InitTodoListEvent(RecyclerView recyclerView, CollectionEntity collection, ConcatAdapter concatAdapter,
                             ListEmptyFooterAdapter topFooter, TodayTodoAdapter collectionTodoAdapter, TodoAdapter todoAdapter,
                             RepeatTodoAdapter repeatTodoAdapter, ListEmptyFooterAdapter bottomFooter) {
        super(recyclerView, collection, concatAdapter, topFooter, collectionTodoAdapter, todoAdapter, repeatTodoAdapter, bottomFooter);
    }
}
