package app.callbacks;

import app.list.FadeInAdapter;
import app.list.FinishedTodoSearchAdapter;
import app.list.TodoAdapter;
import io.reactivex.rxjava3.functions.Consumer;
import com.pelvalin.notefairy.FinishedTodoSearchActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import io.reactivex.rxjava3.core.ObservableEmitter;
import model.RepeatTodoItem;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import sort.LatestFirstComparator;

import java.util.ArrayList;
import java.util.List;

public final class FinishedTodoSearchLoader implements Consumer, ObservableOnSubscribe {
    public final String keyword;
    public final FinishedTodoSearchActivity activity;

    public FinishedTodoSearchLoader(final FinishedTodoSearchActivity activity, final String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void accept(final Object obj) {
        activity.todoList = (List<Object>) obj;
        // The list is stored on the activity and sorted in place, so the result callback's
        // index-based lookups and adapter positions follow this order.
        activity.todoList.sort(new LatestFirstComparator(5, this));
        if(!activity.todoList.isEmpty()) {
            activity.todoAdapter = new FinishedTodoSearchAdapter(activity, activity.todoList, keyword);
            activity.todoAdapter.resultLauncher = activity.activityResultLauncher;
            // A single placeholder RepeatTodoItem makes the footer adapter show exactly one row
            // after the results.
            TodoAdapter footerAdapter = new TodoAdapter(R.layout.search_result_footer, 0);
            footerAdapter.items.add(new RepeatTodoItem());
            androidx.recyclerview.widget.ConcatAdapter concatAdapter = new androidx.recyclerview.widget.ConcatAdapter(activity.todoAdapter, footerAdapter);
            activity.todoRecyclerView.setAdapter(concatAdapter);
        } else {
            // No results: the list is replaced by an adapter for the empty-state layout.
            activity.todoRecyclerView.setAdapter(new FadeInAdapter(R.layout.search_result_empty));
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List result = new ArrayList<>();
        try {
            // The keyword is sent wrapped in % on both sides, e.g. "milk" becomes "%milk%"; if the
            // query throws, result stays the empty list.
            result = MyApplication.instance.database.todoDao().searchFinished("%" + keyword + "%");
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(result);
    }
}
