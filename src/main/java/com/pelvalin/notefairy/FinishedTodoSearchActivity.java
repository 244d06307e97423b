package com.pelvalin.notefairy;

import app.callbacks.FinishedTodoSearchHandler;
import app.callbacks.SearchEditorActionListener;
import app.callbacks.FinishedTodoSearchLoader;
import app.list.FinishedTodoSearchAdapter;
import android.app.Instrumentation;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.gyf.immersionbar.ImmersionBar;

import contract.LauncherContract;

import util.KeyboardUtils;

import java.util.List;

import schedulers.AndroidSchedulers;

import workers.WorkerSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import observer.ConsumerObserver;

import event.FinishedTodoEditedEvent;
import event.CollectionUpdatedEvent;

import model.FinishedTodo;

import rx.DeferredTask;

/**
 * 已完成待办搜索页面
 */
public class FinishedTodoSearchActivity extends MyBaseActivity {
    public EditText searchInput;
    public RecyclerView todoRecyclerView;
    public FinishedTodoSearchAdapter todoAdapter;
    public List todoList;
    public ActivityResultLauncher activityResultLauncher;

    /**
     * 搜索待办
     * @param editable 输入
     */
    public static void searchTodos(FinishedTodoSearchActivity mainActivity, String editable) {
        new DeferredTask(1, new FinishedTodoSearchLoader(mainActivity, editable)).T(WorkerSchedulers.background).E(AndroidSchedulers.mainThread())
                .R(new FinishedTodoSearchLoader(mainActivity, editable), new FinishedTodoSearchHandler(mainActivity, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished_todo_search);
        ImmersionBar.with(this).l(true).d().i(R.color.more_bg).a(R.color.more_bg).f();
        todoRecyclerView =  findViewById(R.id.search_list);
        todoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchInput =  findViewById(R.id.search_view);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        c_2.s(findViewById(R.id.search_back)).Q(new ConsumerObserver(new FinishedTodoSearchHandler(this, 0), e_2.H, e_2.F));
        c_2.s(findViewById(R.id.search_search)).Q(new ConsumerObserver(new FinishedTodoSearchHandler(this, 1), e_2.H, e_2.F));
        activityResultLauncher = registerForActivityResult(new LauncherContract(),
                new FinishedTodoSearchHandler(this,2));
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().j(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFinishing()) {
            Instrumentation mInstrumentation = new Instrumentation();
            mInstrumentation.callActivityOnSaveInstanceState(this, new Bundle());
        }
        super.onStop();
        EventBus.getDefault().m(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        searchInput = null;
        todoRecyclerView = null;
        todoList = null;
        todoAdapter = null;
        activityResultLauncher = null;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            KeyboardUtils.showKeyboard(this, searchInput, 400);
        }
    }

    @Override
    public final void onBackPressed() {
        searchInput.setText("");
        super.onBackPressed();
    }

    /**
     * 接收完成待办编辑消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void receiveEditFinishedTodoMes(FinishedTodoEditedEvent editFinishedTodoMes) {
        for (int i = 0; i < todoList.size(); i++) {
            FinishedTodo todo = todoList.get(i) instanceof FinishedTodo ? (FinishedTodo) todoList.get(i) : null;
            if (todo != null && todo.id == editFinishedTodoMes.todo.id && todo.sourceId == editFinishedTodoMes.todo.sourceId) {
                todoList.set(i, editFinishedTodoMes.todo);
                todoAdapter.h(i);
            }
        }
    }

    /**
     * 接收档案编辑消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void receivedFiledCollectionEditMes(CollectionUpdatedEvent collectionEditMsg) {
        for (int i = 0; i < todoList.size(); i++) {
            FinishedTodo todo = todoList.get(i) instanceof FinishedTodo ? (FinishedTodo) todoList.get(i) : null;
            if (todo != null && todo.collectionId == collectionEditMsg.collection.getId()) {
                todo.collectionName = collectionEditMsg.collection.getName();
                todoAdapter.h(i);
            }
        }
    }

}
