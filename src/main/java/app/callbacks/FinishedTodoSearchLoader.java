package app.callbacks;

import app.list.FadeInAdapter;
import app.list.FinishedTodoSearchAdapter;
import app.list.TodoAdapter;
import callbacks.Consumer2;
import com.pelvalin.notefairy.FinishedTodoSearchActivity;
import com.pelvalin.notefairy.MyApplication;
import emitter.Emitter;
import entity.todo.RepeatTodoItem;
import loader.LoadTask;
import sort.ComparatorFactory;

import java.util.ArrayList;
import java.util.List;

public final class FinishedTodoSearchLoader implements Consumer2, LoadTask {
    public final String keyword;
    public final FinishedTodoSearchActivity activity;

    public FinishedTodoSearchLoader(final FinishedTodoSearchActivity activity, final String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void accept(final Object obj) {
        List<Object> list = (List<Object>) obj;
        activity.todoList = list;
        activity.todoList.sort(new ComparatorFactory(5, this));
        if(!activity.todoList.isEmpty()) {
            activity.todoAdapter = new FinishedTodoSearchAdapter(activity, activity.todoList, keyword);
            activity.todoAdapter.resultLauncher = activity.activityResultLauncher;
            TodoAdapter resultTitle = new TodoAdapter(2131558518, 0);
            resultTitle.items.add(new RepeatTodoItem());
            androidx.recyclerview.widget.g_2 concatAdapter = new androidx.recyclerview.widget.g_2(activity.todoAdapter, resultTitle);
            activity.todoRecyclerView.setAdapter(concatAdapter);
        } else {
            activity.todoRecyclerView.setAdapter(new FadeInAdapter(2131558507));
        }
    }

    @Override
    public final void load(Emitter emitter) {
        List result = new ArrayList<>();
        try {
            result = MyApplication.instance.database.todoDao().searchFinished("%" + keyword + "%");
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(result);
    }
}
