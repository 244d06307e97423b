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

import com.gyf.immersionbar.ImmersionBar;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import util.KeyboardUtils;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jakewharton.rxbinding4.view.RxView;

import events.FinishedTodoEditedEvent;
import events.CollectionUpdatedEvent;

import model.FinishedTodo;

import io.reactivex.rxjava3.core.Observable;

/**
 * 已完成待办搜索页面
 */
public class FinishedTodoSearchActivity extends MyBaseActivity {
    /**
     * Cleared in onBackPressed and given the soft keyboard whenever the window regains focus.
     */
    public EditText searchInput;
    public RecyclerView todoRecyclerView;
    public FinishedTodoSearchAdapter todoAdapter;
    public List todoList;
    public ActivityResultLauncher activityResultLauncher;

    /**
     * 搜索待办
     * @param query 输入
     */
    public static void searchTodos(FinishedTodoSearchActivity activity, String query) {
        // Two loaders are built from the same activity and query. The one passed to create
        // produces results on the io thread, and the one passed to subscribe consumes them on the
        // main thread. Errors go to the handler with code 3.
        Observable.create(new FinishedTodoSearchLoader(activity, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishedTodoSearchLoader(activity, query), new FinishedTodoSearchHandler(activity, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished_todo_search);
        // Dark status-bar text with both system bars coloured more_bg, and the content fitted
        // below the system windows.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).navigationBarColor(R.color.more_bg).statusBarColor(R.color.more_bg).init();
        todoRecyclerView =  findViewById(R.id.search_list);
        todoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchInput =  findViewById(R.id.search_view);
        // Keyboard editor actions on the input are handled by SearchEditorActionListener bound to
        // this activity.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        // The back and search buttons share the handler class and differ only by code, 0 and 1;
        // activity results use code 2 and search errors code 3.
        RxView.clicks(findViewById(R.id.search_back)).subscribe(new FinishedTodoSearchHandler(this, 0));
        RxView.clicks(findViewById(R.id.search_search)).subscribe(new FinishedTodoSearchHandler(this, 1));
        // registerForActivityResult must run before the activity reaches STARTED, which is why it
        // sits in onCreate.
        activityResultLauncher = registerForActivityResult(new StartActivityForResult(),
                new FinishedTodoSearchHandler(this,2));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so edit events posted while the
        // screen is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        // From Q on, when the activity is only being stopped rather than finished, the save-state
        // callback is run against a fresh Bundle that is then discarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFinishing()) {
            Instrumentation instrumentation = new Instrumentation();
            instrumentation.callActivityOnSaveInstanceState(this, new Bundle());
        }
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so any callback that runs later and reads these fields
        // sees null.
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
            // Runs on every focus gain, asking KeyboardUtils to show the keyboard for searchInput
            // with a 400 delay.
            KeyboardUtils.showKeyboard(this, searchInput, 400);
        }
    }

    @Override
    public final void onBackPressed() {
        // Empties the query before the default back handling runs.
        searchInput.setText("");
        super.onBackPressed();
    }

    /**
     * 接收完成待办编辑消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void receiveEditFinishedTodoMes(FinishedTodoEditedEvent event) {
        for (int i = 0; i < todoList.size(); i++) {
            FinishedTodo todo = todoList.get(i) instanceof FinishedTodo ? (FinishedTodo) todoList.get(i) : null;
            if (todo != null && todo.id == event.todo.id && todo.completeTime == event.todo.completeTime) {
                todoList.set(i, event.todo);
                todoAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 接收档案编辑消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void receivedFiledCollectionEditMes(CollectionUpdatedEvent event) {
        for (int i = 0; i < todoList.size(); i++) {
            FinishedTodo todo = todoList.get(i) instanceof FinishedTodo ? (FinishedTodo) todoList.get(i) : null;
            if (todo != null && todo.collectionId == event.collection.getId()) {
                todo.collectionName = event.collection.getTitle();
                todoAdapter.notifyItemChanged(i);
            }
        }
    }

}
