package app.home;

import com.pelvalin.notefairy.MyApplication;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.ObservableEmitter;

import entity.TodoItem;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import model.RepeatTodoItem;

import ui.TodoUtils;

public final class CacheLoader implements ObservableOnSubscribe, Consumer {
    public final RepeatTodoItem firstTodo;
    public final RepeatTodoItem secondTodo;
    public final RepeatTodoItem thirdTodo;

    public final RepeatTodoItem fourthTodo;

    public final RepeatTodoItem fifthTodo;
    /**
     * Kept apart from the other five because it goes to the later list rather than today's.
     */
    public final TodoItem laterTodo;

    public final HomeFragment fragment;

    public CacheLoader(HomeFragment owner, RepeatTodoItem first, RepeatTodoItem second, RepeatTodoItem third, RepeatTodoItem fourth, RepeatTodoItem fifth, RepeatTodoItem later) {
        fragment = owner;
        firstTodo = first;
        secondTodo = second;
        thirdTodo = third;
        fourthTodo = fourth;
        fifthTodo = fifth;
        laterTodo = later;
    }

    @Override
    public final void accept(Object result) {
        // The emitted value is ignored; receiving it only signals that the inserts have finished.
        MyApplication.todayTodos.add(firstTodo);
        MyApplication.todayTodos.add(secondTodo);
        MyApplication.todayTodos.add(thirdTodo);
        MyApplication.todayTodos.add(fourthTodo);
        MyApplication.todayTodos.add(fifthTodo);
        // Inserts at index 0 through the fragment's laterAdapter, so the list both updates and
        // shows the new row at the top.
        TodoUtils.insertItem(0, laterTodo, MyApplication.laterTodos, false, fragment.laterAdapter);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            // The transaction wraps all six inserts from ActionTask kind 0; a thrown exception is
            // passed to the emitter as an error.
            MyApplication.instance.database.runInTransaction(new ActionTask(0, this));
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
        emitter.onComplete();
    }
}
