package util;

import com.pelvalin.notefairy.MyApplication;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import entity.TodoItem;
import events.TodoListReadyEvent;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import ui.TodoUtils;

/**
 * MyApplication's start-up load of the to-dos: in the background the open to-dos are read and split
 * into today's (MyApplication.todayTodos) and later ones (laterTodos) as of {@code time}; on the main
 * thread the lists are filled; when done their overdue marks are set as of now, the lists are
 * announced (sticky TodoListReadyEvent) and the widgets reload.
 */
public class TodoListLoader implements ObservableOnSubscribe<Object>, Consumer<Object>, Action {
    public final ZonedDateTime time;

    public TodoListLoader(ZonedDateTime time) {
        this.time = time;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        List<? extends TodoItem> todos = MyApplication.instance.database.todoDao().getActiveTodos();
        ArrayList<TodoItem> today = new ArrayList<>(), later = new ArrayList<>();
        // Only day offset 0 goes to today; every other offset, earlier or later, goes to the later
        // list.
        for (TodoItem item : todos) {
            (TodoUtils.dayOffset(item, time) == 0 ? today : later).add(item);
        }
        today.sort(TodoUtils::compareTodos);
        later.sort(TodoUtils::compareTodos);
        // Both lists travel as one array: accept reads index 0 as today and index 1 as later.
        emitter.onNext(new ArrayList[]{today, later});
        emitter.onComplete();
    }

    @Override
    public void accept(Object loaded) {
        ArrayList[] lists = (ArrayList[]) loaded;
        // Each list is cleared first, so a repeated load replaces the lists instead of appending
        // to them.
        MyApplication.todayTodos.clear();
        MyApplication.todayTodos.addAll(lists[0]);
        MyApplication.laterTodos.clear();
        MyApplication.laterTodos.addAll(lists[1]);
    }

    @Override
    public void run() {
        // States are set as of the moment loading finishes, not as of the split time, which may
        // already have passed.
        TodoUtils.updateTodoStates(MyApplication.instance, ZonedDateTime.now(), MyApplication.todayTodos);
        TodoUtils.updateTodoStates(MyApplication.instance, ZonedDateTime.now(), MyApplication.laterTodos);
        // Sticky, so a subscriber that registers after the load has finished still receives it.
        EventBus.getDefault().postSticky(new TodoListReadyEvent());
        TodoUtils.refreshWidgets(MyApplication.instance, null);
    }
}
