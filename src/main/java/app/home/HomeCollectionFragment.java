package app.home;

import event.CollectionActivatedEvent;
import event.CollectionAddEvent;
import event.CollectionBgHeightEvent;
import event.CollectionDeletedEvent;
import event.CollectionFiledEvent;
import event.CollectionListReadyEvent;
import event.CollectionTodoChangeEvent;
import event.HomeCollectionListEvent;
import event.InitTodoListEvent;
import event.JumpToEditCollectionEvent;
import event.MainActivityReloadEvent;
import app.list.FadeInAdapter;
import app.list.MultiTypeAdapter;
import app.list.NoteItemHolder;
import app.list.RepeatTodoAdapter;
import app.list.TodoAdapter;
import app.list.TodoAdapter2;
import app.list.TodoViewHolder;
import repeat.RepeatTodoItem;
import app.tasks.TaskRunnable;
import app.tasks.TransitionExtras;
import app.tasks.TransitionHelper;
import util.ItemComparator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;
import androidx.recyclerview.widget.n0_2;
import androidx.recyclerview.widget.p1_2;

import com.pelvalin.notefairy.Adapters.ListEmptyFooterAdapter;
import com.pelvalin.notefairy.EditCollectionActivity;
import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CollectionItemView;
import com.umeng.analytics.MobclickAgent;

import entity.CollectionEntity;
import entity.TodoItem;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import ui.TodoUtils;

public class HomeCollectionFragment extends u_2 {

    public static final int INITIAL_POSITION = 0;

    public RecyclerView recyclerView;
    public TodoAdapter2 collectionTodoAdapter;
    public TodoAdapter emptyFooterAdapter;
    public RepeatTodoAdapter todoListAdapter;
    public g_2 concatAdapter = new g_2();
    public MultiTypeAdapter collectionListAdapter;
    public androidx.activity.result.e_2 editTodoLauncher;
    public androidx.activity.result.e_2 createCollectionLauncher;
    public androidx.activity.result.e_2 editCollectionLauncher;

    public HomeCollectionFragment() {
        ListEmptyFooterAdapter headerListEmptyFooterAdapter = new ListEmptyFooterAdapter(i());
        collectionTodoAdapter = new TodoAdapter2(MyApplication.instance,
                new ArrayList<>(), 1);
        emptyFooterAdapter = new TodoAdapter(R.layout.footer_list, 1);
        todoListAdapter = new RepeatTodoAdapter(MyApplication.instance,
                new ArrayList<>(), 1);
        ListEmptyFooterAdapter bottomListEmptyFooterAdapter = new ListEmptyFooterAdapter(i());
        collectionListAdapter = new MultiTypeAdapter(MyApplication.widgetList);
    }

    public static int highlightReturnedTodo(HomeCollectionFragment homeFragment,
                                        androidx.activity.result.b_2 result, TodoAdapter2 collectionTodoAdapter) {
        int position = result.b.getExtras().getInt("position", -1);
        TodoViewHolder viewHolder = (TodoViewHolder) collectionTodoAdapter.recyclerView.findViewHolderForAdapterPosition(position + 1);
        viewHolder.titleView.setCut(1);
        viewHolder.titleView.invalidate();
        viewHolder.statusIcon.setImageAlpha(255);
        return position;
    }

    @Override
    public final void F() {
        super.F();
        if (MyApplication.widgetList != null) {
            for (int i = 0; i < MyApplication.widgetList.size(); i++) {
                List<List<?>> sub = MyApplication.instance
                        .cacheMap.get(MyApplication.widgetList.get(i));
                if (sub != null) {
                    boolean changed = false;
                    for (TodoItem item : (List<TodoItem>) sub.get(0)) {
                        if (item.dueDate != 0 && TodoUtils.isDue(item.dueDate)) {
                            if (!item.dueFlag) {
                                item.dueFlag = true;
                                changed = true;
                            }
                        }
                        if (item.reminderDate != 0 && TodoUtils.isDue(item.reminderDate)) {
                            if (!item.reminderFlag) {
                                item.reminderFlag = true;
                                changed = true;
                            }
                        }
                    }
                    if (changed) {
                        collectionListAdapter.h(i);
                    }
                }
            }
        }
    }

    @Override
    public final void H() {
        super.H();
        n6.e_2.b().j(this);
    }

    @Override
    public final void I() {
        super.I();
        n6.e_2.b().m(this);
    }

    @Override
    public final void J(View view) {
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setLayoutManager(new LinearLayoutManager(i()));

        String action = ((MainActivity) i()).getIntent().getAction();
        if (action != null) {
            if (action.equals("FromForeground") && MyApplication.todoItems != null
                    && MyApplication.todoItemsCopy != null) {
                updateAdapter(MyApplication.widgetList.isEmpty() ? 0 : 1);
            }
        }
    }

    public final void updateAdapter(int which) {
        n0_2 topAdapter;
        if (which == 1) {
            MyApplication.widgetList.sort(new ItemComparator(3));
            ListEmptyFooterAdapter topFooterAdapter = new ListEmptyFooterAdapter(i());
            topFooterAdapter.setHeight(8);
            ListEmptyFooterAdapter bottomFooterAdapter = new ListEmptyFooterAdapter(i());
            bottomFooterAdapter.setHeight(60);
            concatAdapter = new g_2();
            concatAdapter.u(0, topFooterAdapter);
            collectionListAdapter = new MultiTypeAdapter(MyApplication.widgetList);
            concatAdapter.u(1, collectionListAdapter);
            concatAdapter.u(2, (bottomFooterAdapter));
            topAdapter = concatAdapter;
        } else {
            topAdapter = new FadeInAdapter(R.layout.placeholder_add_collection_backgound);
        }
        recyclerView.setAdapter(topAdapter);
    }

    public final void openEditTodo(int activateState, p1_2 viewHolder,
                             CollectionEntity collection, g_2 concatAdapter,
                             TodoAdapter2 collectionTodoAdapter, TodoAdapter emptyFooterAdapter,
                             RepeatTodoAdapter todoListAdapter) {
        this.concatAdapter = concatAdapter;
        this.collectionTodoAdapter = collectionTodoAdapter;
        this.todoListAdapter = todoListAdapter;
        this.emptyFooterAdapter = emptyFooterAdapter;
        viewHolder.d();
        Bundle data = new Bundle();
        long todoItemId = -1;
        if (viewHolder instanceof TodoViewHolder) {
            todoItemId = ((TodoViewHolder) viewHolder).itemId;
        }
        if (viewHolder instanceof NoteItemHolder) {
            todoItemId = ((NoteItemHolder) viewHolder).id;
        }
        data.putLong("id", todoItemId);
        data.putInt("activateState", activateState);
        data.putLong("collectionId", collection.getId());
        data.putString("isFrom", "Collection");
        data.putString("transitionName", "collectionTodo");
        Intent intent = new Intent(g(), EditTodoActivity.class);
        intent.putExtras(data);
        View itemView = viewHolder.a;
        itemView.findViewById(R.id.title).setTransitionName(todoItemId + "collectionTodo");
        TransitionExtras transitionExtras = new TransitionExtras(
                TransitionHelper.create(g(),
                        itemView.findViewById(R.id.title),
                        todoItemId + "collectionTodo"));
        HashMap<String, Object> active_position = new HashMap<>();
        active_position.put("active_position", "Home_Collection");
        MobclickAgent.onEventObject(MyApplication.instance, "Enter_Edit_Todo", active_position);
        MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate()
                .toEpochDay();
        editTodoLauncher.a(intent, transitionExtras);
    }

    @n6.k_2(threadMode = ThreadMode.MAIN)
    public void deleteCollection(CollectionDeletedEvent message) {
        for (int i = 0; i < MyApplication.widgetList.size(); i++) {
            if (message.collection.getId() == MyApplication.widgetList.get(i).getId()) {
                MyApplication.instance.cacheMap.remove(MyApplication.widgetList.get(i));
                MyApplication.widgetList.remove(i);
                collectionListAdapter.j(i);
                break;
            }
        }
        if (MyApplication.widgetList.isEmpty()) updateAdapter(0);
    }

    @n6.k_2(threadMode = ThreadMode.MAIN)
    public void getCollectionActivatedMes(CollectionActivatedEvent
                                                  message) {
        if (MyApplication.widgetList.isEmpty()) {
            updateAdapter(1);
        }
        MyApplication.widgetList.add(0, message.collection);
        com.bumptech.glide.c_2.Y(message.collection);
        collectionListAdapter.i(0);
    }

    @n6.k_2(threadMode = ThreadMode.MAIN)
    public void getCollectionAddMes(CollectionAddEvent message) {
        if (MyApplication.widgetList.isEmpty()) {
            updateAdapter(1);
        }
    }

    @n6.k_2(threadMode = ThreadMode.MAIN)
    public void initTodoListAdapter(InitTodoListEvent message) {
        RecyclerView newRecyclerView = message.recyclerView;
        g_2 concatAdapter = message.concatAdapter;
        ListEmptyFooterAdapter topFooter = message.topFooter;
        TodoAdapter2 collectionTodoAdapter = message.collectionTodoAdapter;
        TodoAdapter emptyFooterAdapter = message.todoAdapter;
        RepeatTodoAdapter todoListAdapter = message.repeatTodoAdapter;
        ListEmptyFooterAdapter bottomFooter = message.bottomFooter;
        CollectionEntity collection = message.collection;
        collectionTodoAdapter.itemTouchHelper = new TodoItemListener(this, newRecyclerView,
                collection, concatAdapter, topFooter,
                (collectionTodoAdapter), emptyFooterAdapter, todoListAdapter, bottomFooter, 0);
        todoListAdapter.itemListener = new TodoItemListener(this, newRecyclerView,
                collection, concatAdapter, topFooter,
                (collectionTodoAdapter), emptyFooterAdapter, todoListAdapter, bottomFooter, 1);
    }

    @n6.k_2(threadMode = ThreadMode.MAIN)
    public void jumpToEditCollectionPage(JumpToEditCollectionEvent message) {
        Intent intent = new Intent(i(), EditCollectionActivity.class);
        intent.putExtra("position", message.position);
        intent.putExtra("collectionId", message.collectionId);
        HashMap<String, Object> args = new HashMap<>();
        args.put("active_position", "Home_Page");
        MobclickAgent.onEventObject(MyApplication.instance, "Enter_Edit_Collection", args);
        MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate()
                .toEpochDay();
        editCollectionLauncher.a(intent, message.options);
    }

    @n6.k_2(threadMode = ThreadMode.MAIN)
    public void receiveCollectionFiledMes(CollectionFiledEvent
                                                  message) {
        for (int i = 0; i < MyApplication.widgetList.size(); i++) {
            if (message.collection.getId() == MyApplication.widgetList.get(i).getId()) {
                MyApplication.instance.cacheMap.remove(MyApplication.widgetList.get(i));
                MyApplication.widgetList.remove(i);
                collectionListAdapter.j(i);
                break;
            }
        }
        new Handler().postDelayed(() -> {
            if (MyApplication.widgetList.isEmpty()) updateAdapter(0);
        }, 300);
    }

    @n6.k_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCollectionListReadyMes(CollectionListReadyEvent message) {
        n6.e_2.b().k(message);
        updateAdapter(MyApplication.widgetList.isEmpty() ? 0 : 1);
    }

    @n6.k_2(threadMode = ThreadMode.MAIN)
    public void receiveCollectionToChange(CollectionTodoChangeEvent
                                                  message) {
        TodoItem todo = message.todo;
        for (int i = 0; i < MyApplication.widgetList.size(); i++) {
            CollectionEntity collection = MyApplication.widgetList.get(i);
            if (message.collectionId == collection.getId() && message.collectionId != 0) {
                List<List<?>> sub = MyApplication.instance.cacheMap.get(collection);
                List<entity.TodoItem> todoItems = (List<entity.TodoItem>) sub.get(0);
                List<RepeatTodoItem> labels = (List<RepeatTodoItem>) sub.get(1);
                List<entity.TodoItem> visibleItems = (List<entity.TodoItem>) sub.get(2);
                if (!message.withAdapter) {
                    for (int j = 0; j < todoItems.size(); j++) {
                        if (todoItems.get(j).id == todo.id) {
                            todoItems.remove(j);
                            break;
                        }
                    }
                    for (int j = 0; j < visibleItems.size(); j++) {
                        if (visibleItems.get(j).id == todo.id) {
                            TodoUtils.removeItemAt(j, (List) visibleItems,
                                    false, null);
                            break;
                        }
                    }
                    if (visibleItems.isEmpty()) {
                        labels.clear();
                    }
                } else {
                    for (int j = 0; j < todoItems.size(); j++) {
                        if (todoItems.get(j).id == todo.id) {
                            todoItems.remove(j);
                            collectionTodoAdapter.j(j);
                        }
                    }
                    for (int j = 0; j < visibleItems.size(); j++) {
                        if (visibleItems.get(j).id == todo.id) {
                            TodoUtils.removeItemAt(j, (List) visibleItems,
                                    true, todoListAdapter);
                        }
                    }
                    if (visibleItems.isEmpty() && !labels.isEmpty()) {
                        emptyFooterAdapter.removeFirstItem();
                    }
                }
                collectionListAdapter.h(i);
            }
            if (message.collection.getId() == collection.getId() &&
                    message.collection.getId() != 0) {
                List<List<?>> sub = MyApplication.instance.cacheMap.get(collection);
                List<TodoItem> todoItems = (List<TodoItem>) sub.get(0);
                List<RepeatTodoItem> labels = (List<RepeatTodoItem>) sub.get(1);
                List<TodoItem> visibleItems = (List<TodoItem>) sub.get(2);
                TodoItem item = RepeatTodoItem.from((RepeatTodoItem) todo);
                item.dueFlag = false;
                item.reminderFlag = false;
                if (TodoUtils.compareWithNow(item, ZonedDateTime.now()) == 0) {
                    todoItems.add(TodoUtils.findInsertIndex(item, todoItems), item);
                } else {
                    if (visibleItems.isEmpty()) {
                        labels.add(new RepeatTodoItem());
                    }
                    int insertIndex = TodoUtils.findItemIndex(item, visibleItems);
                    System.identityHashCode(visibleItems);
                    TodoUtils.insertItemAt(insertIndex, item,
                            visibleItems, false, null);
                }
                collectionListAdapter.h(i);
            }
        }
    }

    @n6.k_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveHomeCollectionListMes(HomeCollectionListEvent
                                                     message) {
        List<List<?>> sub = MyApplication.instance
                .cacheMap.get(message.collection);
        List<TodoItem> full;
        List<RepeatTodoItem> labels;
        List<TodoItem> visibleItems;
        int insertIndex;
        List<List<?>> lists = sub;
        full = (List<TodoItem>) lists.get(0);
        labels = (List<RepeatTodoItem>) lists.get(1);
        visibleItems = (List<TodoItem>) lists.get(2);
        TodoItem item = RepeatTodoItem.from((RepeatTodoItem) message.todo);
        item.dueFlag = false;
        item.reminderFlag = false;
        switch (message.action) {
            case -2:
                full.removeIf(new EntityMatchPredicate(0, item));
                break;
            case -1:
                for (int i = 0; i < visibleItems.size(); i++) {
                    if (item.id == visibleItems.get(i).id) {
                        TodoUtils.removeItemAt(i, (List) visibleItems,
                                false, null);
                    }
                }
                if (visibleItems.isEmpty()) {
                    labels.clear();
                }
                break;
            case 2:
                insertIndex = TodoUtils.findInsertIndex(item, full);
                full.add(insertIndex, item);
                break;
            case 4:
                full.removeIf(new EntityMatchPredicate(1, item));
                insertIndex = TodoUtils.findItemIndex(item, visibleItems);
                if (visibleItems.isEmpty()) {
                    labels.add(new RepeatTodoItem());
                }
                TodoUtils.insertItemAt(insertIndex, item, (List) visibleItems,
                        false, null);
                break;
            case 1:
                if (visibleItems.isEmpty()) {
                    labels.add(new RepeatTodoItem());
                }
                insertIndex = TodoUtils.findItemIndex(item, visibleItems);
                TodoUtils.insertItemAt(insertIndex, item, (List) visibleItems,
                        false, null);
                break;
            case 3:
                for (int i = 0; i < visibleItems.size(); i++) {
                    if (item.id == visibleItems.get(i).id) {
                        TodoUtils.removeItemAt(i, (List) visibleItems,
                                false, null);
                    }
                }
                if (visibleItems.isEmpty()) {
                    labels.clear();
                }
                insertIndex = TodoUtils.findInsertIndex(item, full);
                full.add(insertIndex, item);
                break;
            case 0:
                if (TodoUtils.compareWithNow(item, ZonedDateTime.now()) == 0) {
                    if (message.section == 0) {
                        for (int i = 0; i < full.size(); i++) {
                            if (item.id == full.get(i).id) {
                                com.bumptech.glide.c_2.I1(i, null,
                                        null, item, (List) full);
                            }
                        }
                    } else {
                        for (int i = 0; i < visibleItems.size(); i++) {
                            if (item.id == visibleItems.get(i).id) {
                                com.bumptech.glide.c_2.n1(i, item,
                                        null, (List) full, null,
                                        (List<RepeatTodoItem>) labels, null, (List) visibleItems, null, 1);
                            }
                        }
                    }
                } else {
                    if (message.section == 0) {
                        for (int i = 0; i < full.size(); i++) {
                            if (item.id == full.get(i).id) {
                                com.bumptech.glide.c_2.H1(i, item,
                                        null, (List) full, null,
                                        (List<RepeatTodoItem>) labels, null, (List) visibleItems, null, 1);
                            }
                        }
                    } else {
                        for (int i = 0; i < visibleItems.size(); i++) {
                            if (item.id == visibleItems.get(i).id) {
                                com.bumptech.glide.c_2.m1(i, item,
                                        null, null, (List) visibleItems, null, false);
                            }
                        }
                    }
                }
                break;
        }
        new Handler().postDelayed(new TaskRunnable(this, message, 14), 500);
    }

    @n6.k_2(priority = 10, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMainActivityReloadMes(MainActivityReloadEvent
                                                     message) {
        updateAdapter(MyApplication.widgetList.isEmpty() ? 0 : 1);
    }

    // Rebinds the nested adapters of the matching collection card and optionally resizes its background.
    @n6.k_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void setBgHeightOnItemCountChange(CollectionBgHeightEvent message) {
        for (int pos = 0; pos < MyApplication.widgetList.size(); pos++) {
            if (MyApplication.widgetList.get(pos).getId() == message.collection.getId()) {
                CollectionItemView collectionItemView = (CollectionItemView) recyclerView.getLayoutManager()
                        .r(pos + 1).findViewById(R.id.background);
                if (collectionItemView.headerItems.isEmpty() && collectionItemView.subItems.isEmpty()) {
                    collectionItemView.binding.recyclerView.setAdapter(
                            new FadeInAdapter(R.layout.collection_empty_view));
                } else if ((collectionItemView.binding.recyclerView.getAdapter()
                        instanceof FadeInAdapter) || collectionItemView.binding.recyclerView
                        .getAdapter() == null) {
                    collectionItemView.itemAdapter.items = collectionItemView.headerItems;
                    collectionItemView.itemAdapter.g();
                    collectionItemView.subAdapter.items = collectionItemView.labels;
                    collectionItemView.subAdapter.g();
                    collectionItemView.childAdapter.items = collectionItemView.subItems;
                    collectionItemView.childAdapter.g();
                    collectionItemView.binding.recyclerView.setAdapter(
                            collectionItemView.concatAdapter);
                }
                if (message.updateBackground)
                    collectionItemView.setBgHeightOnItemCountChange(true);
                if (message.refreshList) {
                    collectionListAdapter.h(pos);
                }
            }
        }
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        if (f != null) {
            f.getString("param1");
            f.getString("param2");
        }
        ((MainActivity) i()).todoFragmentNavigator = this;
        editTodoLauncher = N(
                new TodoResultCallback(this, 0),
                new b.b_2());
        createCollectionLauncher = N(
                new TodoResultCallback(this, 1),
                new b.b_2());
        editCollectionLauncher = N(
                new TodoResultCallback(this, 2),
                new b.b_2());
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home_recyclerview, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        if (MyApplication.widgetList != null) {
            updateAdapter(MyApplication.widgetList.isEmpty() ? 0 : 1);
        }
        return rootView;
    }

    @Override
    public final void x() {
        editCollectionLauncher.b();
        editCollectionLauncher = null;
        createCollectionLauncher.b();
        createCollectionLauncher = null;
        editTodoLauncher.b();
        recyclerView = null;
        editTodoLauncher = null;
        createCollectionLauncher = null;
        collectionTodoAdapter = null;
        todoListAdapter = null;
        concatAdapter = null;
        collectionListAdapter = null;
        ((MainActivity) i()).todoFragmentNavigator = null;
        super.x();
    }

    @Override
    public final void y() {
        super.y();
        // Detach the nested adapters of every collection card so they can be released
        for (int i = 0; i < collectionListAdapter.contextOrViews.size(); i++) {
            CollectionItemView view = (CollectionItemView) collectionListAdapter.contextOrViews.get(i);
            view.binding.recyclerView.setAdapter(null);
            view.subAdapter.listener = null;
            RepeatTodoAdapter childAdapter = view.childAdapter;
            childAdapter.recyclerView = null;
            childAdapter.itemCallback = null;
            childAdapter.itemListener = null;
            childAdapter.context = null;
            TodoAdapter2 itemAdapter = view.itemAdapter;
            itemAdapter.recyclerView = null;
            itemAdapter.context = null;
            itemAdapter.itemTouchHelper = null;
            view.binding.recyclerView.setItemAnimator(null);
            view.binding.recyclerView.setLayoutManager(null);
            view.binding = null;
        }
        recyclerView.setAdapter(null);
        recyclerView = null;
    }

}
