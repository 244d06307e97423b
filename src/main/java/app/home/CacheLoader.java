package app.home;

import com.pelvalin.notefairy.MyApplication;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.ObservableEmitter;

import entity.TodoItem;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import model.RepeatTodoItem;

import ui.TodoUtils;

public final class CacheLoader implements ObservableOnSubscribe, Consumer {
    public final RepeatTodoItem primaryStore;
    public final RepeatTodoItem secondaryStore;
    public final RepeatTodoItem tertiaryStore;

    public final RepeatTodoItem quaternaryStore;

    public final RepeatTodoItem quinaryStore;
    public final TodoItem syncStore;

    public final HomeFragment host;

    public CacheLoader(HomeFragment homeFragment, RepeatTodoItem status, RepeatTodoItem start, RepeatTodoItem stop, RepeatTodoItem priority, RepeatTodoItem target_cycle, RepeatTodoItem target_vFlow) {
        host = homeFragment;
        primaryStore = status;
        secondaryStore = start;
        tertiaryStore = stop;
        quaternaryStore = priority;
        quinaryStore = target_cycle;
        syncStore = target_vFlow;
    }

    @Override
    public final void accept(Object __) {
        MyApplication.todayTodos.add(primaryStore);
        MyApplication.todayTodos.add(secondaryStore);
        MyApplication.todayTodos.add(tertiaryStore);
        MyApplication.todayTodos.add(quaternaryStore);
        MyApplication.todayTodos.add(quinaryStore);
        System.identityHashCode(MyApplication.laterTodos);
        TodoUtils.insertItem(0, syncStore, MyApplication.laterTodos, false, host.laterAdapter);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            MyApplication.instance.database.runInTransaction(new ActionTask(0, this));
        } catch (Exception e) {
            emitter.onError(e);
        }
        emitter.onNext(1);
        emitter.onComplete();
    }
}
