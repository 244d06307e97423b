package app.home;

import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.util.Pair;
import androidx.core.app.ActivityOptionsCompat;

import app.list.TodayTodoAdapter;
import app.list.TodoViewHolder;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.CustomDialog;
import com.bumptech.glide.c_2;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import dialog.ErrorCallback;

import entity.CollectionEntity;
import entity.FinishedEntity;
import entity.TodoItem;

import events.CollectionBgHeightEvent;
import events.CollectionTodoChangeEvent;
import events.FinishedTodoEvent;
import events.HomeCollectionEvent;
import events.HomeCollectionListEvent;
import events.HomeTodoListEvent;
import events.MainActivityReloadEvent;

import model.FinishedTodo;
import model.RepeatTodoItem;

import org.greenrobot.eventbus.EventBus;
import n6.i_2;

import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;

public final class TodoListCallbacks implements ActivityResultCallback, ErrorCallback {
    public final int mode;
    public final CollectionFragment fragment;

    public TodoListCallbacks(CollectionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onEdit(RecyclerView.ViewHolder viewHolder) {
        int mode = this.mode;
        CollectionFragment fragment = this.fragment;
        switch (mode) {
            case 2:
                fragment.openTodoEditor(viewHolder, 0);
                return;
            default:
                fragment.openTodoEditor(viewHolder, 1);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (mode) {
            case 0:
                handleResult((androidx.activity.result.ActivityResult) result);
                return;
            default:
                handleResult((androidx.activity.result.ActivityResult) result);
                return;
        }
    }

    @Override
    public final void onFinish(RecyclerView.ViewHolder viewHolder) {
        int mode = this.mode;
        CollectionFragment fragment = this.fragment;
        switch (mode) {
            case 2: {
                TodoItem item;
                int position = viewHolder.getBindingAdapterPosition();
                Bundle extras = new Bundle();
                extras.putInt("position", position);
                extras.putLong("id", ((TodoViewHolder) viewHolder).itemId);
                extras.putString("isFrom", "Collection");
                extras.putLong("collectionId", fragment.collection.getId());
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("active_position", "Other");
                MobclickAgent.onEventObject(fragment.i(), "finishedTodo", properties);
                Intent intent = new Intent(fragment.g(), FinishTodoActivity.class);
                intent.putExtras(extras);

                item = (TodoItem) ((TodayTodoAdapter) viewHolder.getBindingAdapter()).items.get(position);
                long j = item.id;

                // Shared element pairs; each transition name combines the todo id and the view's name
                View cur2_itemBg = viewHolder.itemView.findViewById(2131362274);
                String string1 = androidx.activity.e_2.g(j, "itemBg");
                Pair itemBg = new Pair(cur2_itemBg, string1);

                View cur2_rb_unfinished = viewHolder.itemView.findViewById(2131362457);
                String string3 = androidx.activity.e_2.g(j, "rb_unfinished");
                Pair rb = new Pair(cur2_rb_unfinished, string3);

                View cur2_tvTodoTitle = viewHolder.itemView.findViewById(2131362711);
                String string5 = androidx.activity.e_2.g(j, "tvTodoTitle");
                Pair todoTitle = new Pair(cur2_tvTodoTitle, string5);

                View cur2_rbFinished = viewHolder.itemView.findViewById(2131362454);
                String string7 = androidx.activity.e_2.g(j, "rbFinished");
                Pair rbFinished = new Pair(cur2_rbFinished, string7);

                int hasIndicator = item.notifyTime != 0L ? 1 : 0;

                if (item.deadLineTime != 0L) {
                    hasIndicator++;
                }

                if (item.taskType != 0) {
                    hasIndicator++;
                }

                ActivityOptionsCompat transitionExtras = null;
                if (hasIndicator == 3) {
                    View cur2_todoList_IC1 = viewHolder.itemView.findViewById(2131362671);
                    String string9 = androidx.activity.e_2.g(j, "todoList_IC1");
                    Pair indicator5 = new Pair(cur2_todoList_IC1, string9);

                    View cur2_todoList_TV1 = viewHolder.itemView.findViewById(2131362675);
                    String string11 = androidx.activity.e_2.g(j, "todoList_TV1");
                    Pair indicator6 = new Pair(cur2_todoList_TV1, string11);

                    View cur2_todoList_IC2 = viewHolder.itemView.findViewById(2131362672);
                    String string13 = androidx.activity.e_2.g(j, "todoList_IC2");
                    Pair indicator1 = new Pair(cur2_todoList_IC2, string13);

                    View cur2_todoList_TV2 = viewHolder.itemView.findViewById(2131362676);
                    String string15 = androidx.activity.e_2.g(j, "todoList_TV2");
                    Pair indicator2 = new Pair(cur2_todoList_TV2, string15);

                    View cur2_todoList_IC3 = viewHolder.itemView.findViewById(2131362673);
                    String string17 = androidx.activity.e_2.g(j, "todoList_IC3");
                    Pair indicator3 = new Pair(cur2_todoList_IC3, string17);

                    View cur2_todoList_TV3 = viewHolder.itemView.findViewById(2131362677);
                    String string19 = androidx.activity.e_2.g(j, "todoList_TV3");
                    Pair indicator4 = new Pair(cur2_todoList_TV3, string19);

                    transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            fragment.g(),
                            itemBg,
                            rb,
                            rbFinished,
                            todoTitle,
                            indicator5,
                            indicator6,
                            indicator1,
                            indicator2,
                            indicator3,
                            indicator4);
                } else {
                    if (hasIndicator == 2) {
                        View cur2_todoList_IC1 = viewHolder.itemView.findViewById(2131362671);
                        String string21 = androidx.activity.e_2.g(j, "todoList_IC1");
                        Pair indicator7 = new Pair(cur2_todoList_IC1, string21);

                        View cur2_todoList_TV1 = viewHolder.itemView.findViewById(2131362675);
                        String string23 = androidx.activity.e_2.g(j, "todoList_TV1");
                        Pair indicator8 = new Pair(cur2_todoList_TV1, string23);

                        View cur2_todoList_IC2 = viewHolder.itemView.findViewById(2131362672);
                        String string25 = androidx.activity.e_2.g(j, "todoList_IC2");
                        Pair indicator1 = new Pair(cur2_todoList_IC2, string25);

                        View cur2_todoList_TV2 = viewHolder.itemView.findViewById(2131362676);
                        String string27 = androidx.activity.e_2.g(j, "todoList_TV2");
                        Pair indicator2 = new Pair(cur2_todoList_TV2, string27);

                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                fragment.g(),
                                itemBg,
                                rb,
                                rbFinished,
                                todoTitle,
                                indicator7,
                                indicator8,
                                indicator1,
                                indicator2);
                    } else if (hasIndicator == 1) {
                        View cur2_todoList_IC1 = viewHolder.itemView.findViewById(2131362671);
                        String string29 = androidx.activity.e_2.g(j, "todoList_IC1");
                        Pair indicator9 = new Pair(cur2_todoList_IC1, string29);

                        View cur2_todoList_TV1 = viewHolder.itemView.findViewById(2131362675);
                        String string31 = androidx.activity.e_2.g(j, "todoList_TV1");
                        Pair indicator2_1 = new Pair(cur2_todoList_TV1, string31);

                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                fragment.g(),
                                itemBg,
                                rb,
                                rbFinished,
                                todoTitle,
                                indicator9,
                                indicator2_1);
                    } else if (hasIndicator == 0) {
                        transitionExtras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                fragment.g(),
                                itemBg,
                                rb,
                                rbFinished,
                                todoTitle);
                    }
                }

                MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                fragment.finishLauncher.launch(intent, transitionExtras);
                return;
            }
            default:
                TodoUtils.showToast(fragment.o(2131886415));
                return;
        }
    }

    /** @noinspection DataFlowIssue*/
    public final void handleResult(androidx.activity.result.ActivityResult result) {
        int mode = this.mode;
        CollectionFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                if (result.getResultCode() != -1)
                    return;

                if (MyApplication.lastSyncTime != ZonedDateTime.now().toLocalDate().toEpochDay())
                    return;

                Intent intent = result.getData();

                BaseBundle extras = intent.getExtras();
                long todoId = extras.getLong("id", -1L);
                int activateState = extras.getInt("activateState", 0);

                int todoIndex = -1;

                if (activateState == 0) {
                    for (int i = 0; i < fragment.pendingTodos.size(); i++) {
                        if (fragment.pendingTodos.get(i).id == todoId) {
                            todoIndex = i;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < fragment.laterTodos.size(); i++) {
                        if (fragment.laterTodos.get(i).id == todoId) {
                            todoIndex = i;
                            break;
                        }
                    }
                }

                String entityJson = extras.getString("todoEntityStr", "");
                Long oldCollectionId = extras.getLong("oldCollectionId", 0L);

                TodoItem entity =
                        new Gson().fromJson(entityJson, RepeatTodoItem.class);

                RepeatTodoItem newItem = RepeatTodoItem.copy((RepeatTodoItem) entity);
                RepeatTodoItem oldItem = RepeatTodoItem.copy((RepeatTodoItem) entity);

                if (oldCollectionId != entity.collectionId) {
                    if (fragment.source.equals("Widget")) {
                        ArrayList<TodoItem> list = c_2.D0();

                        for (int i = 0; i < list.size(); i++) {
                            TodoItem item = list.get(i);
                            if (item.id == entity.id) {
                                list.set(i, entity);
                                break;
                            }
                        }

                        // Widget list changed — save & refresh
                        c_2.r1(list);
                        c_2.G1();

                        EventBus.getDefault()
                                .postSticky(new MainActivityReloadEvent());
                    } else {
                        if (entity.collectionId == 0L) {
                            EventBus.getDefault().post(
                                    new CollectionTodoChangeEvent(
                                            newItem,
                                            oldCollectionId,
                                            new CollectionEntity(0L, ""),
                                            false));
                        } else {
                            for (CollectionEntity col : MyApplication.widgetList) {
                                if (col.getId() == entity.collectionId) {
                                    EventBus.getDefault().post(
                                            new CollectionTodoChangeEvent(
                                                    newItem,
                                                    oldCollectionId,
                                                    col,
                                                    false));
                                }
                            }
                        }

                        if (TodoUtils.getDueState(entity, ZonedDateTime.now()) == 0) {
                            if (activateState != 0) {
                                EventBus.getDefault().post(
                                        new HomeTodoListEvent(2, entity));

                                // Sync the home todo list as well
                                for (int i = 0;
                                        i < MyApplication.todoItemsCopy.size();
                                        i++) {

                                    if (entity.id == MyApplication.todoItemsCopy.get(i).id) {
                                        EventBus.getDefault().post(
                                                new HomeTodoListEvent(
                                                        entity,
                                                        entity.taskType,
                                                        i,
                                                        -1));
                                    }
                                }
                            } else {
                                EventBus.getDefault().post(
                                        new HomeTodoListEvent(
                                                oldItem,
                                                activateState,
                                                -1,
                                                0));
                            }
                        } else {
                            if (activateState == 0) {
                                EventBus.getDefault().post(
                                        new HomeTodoListEvent(1, entity));

                                // Sync the home todo list as well
                                for (int i = 0;
                                        i < MyApplication.todoItems.size();
                                        i++) {

                                    if (entity.id == MyApplication.todoItems.get(i).id) {
                                        EventBus.getDefault().post(
                                                new HomeTodoListEvent(
                                                        entity,
                                                        entity.taskType,
                                                        i,
                                                        -2));
                                    }
                                }
                            } else {
                                EventBus.getDefault().post(
                                        new HomeTodoListEvent(
                                                oldItem,
                                                activateState,
                                                -1,
                                                0));
                            }
                        }
                    }


                    if (activateState == 0) {
                        for (int i = 0; i < fragment.pendingTodos.size(); i++) {
                            if (fragment.pendingTodos.get(i).id == entity.id) {
                                fragment.pendingTodos.remove(i);
                                fragment.todoAdapter.notifyItemRemoved(i);
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < fragment.laterTodos.size(); i++) {
                            if (fragment.laterTodos.get(i).id == entity.id) {
                                TodoUtils.removeAt(
                                        i,
                                        fragment.laterTodos,
                                        true,
                                        fragment.laterAdapter);

                                if (fragment.laterTodos.isEmpty()
                                        && !fragment.headerTodos.isEmpty()) {

                                    MyApplication.instance.pendingList.remove(
                                            Long.valueOf(fragment.headerTodos.get(0).id));
                                    fragment.headerTodos.remove(0);
                                    fragment.headerAdapter.notifyItemRemoved(0);
                                }
                                break;
                            }
                        }
                    }

                    new Handler().postDelayed(
                            new androidx.activity.f_2(28, this),
                            300L);

                } else if (TodoUtils.getDueState(entity, ZonedDateTime.now()) == 0) {
                    if (activateState == 0) {
                        if (fragment.source.equals("Widget")) {
                            // Widget list: update existing entry
                            ArrayList<TodoItem> list = c_2.D0();

                            for (int i = 0; i < list.size(); i++) {
                                TodoItem item = list.get(i);
                                if (item.id == entity.id) {
                                    list.set(i, entity);
                                    break;
                                }
                            }

                            // Widget list changed — save & refresh
                            c_2.r1(list);
                            c_2.G1();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());
                        } else {
                            for (int i = 0; i < MyApplication.widgetList.size(); i++) {
                                CollectionEntity col = MyApplication.widgetList.get(i);
                                if (entity.collectionId == col.getId()) {
                                    EventBus.getDefault().post(
                                            new HomeCollectionListEvent(
                                                    col,
                                                    newItem,
                                                    activateState));
                                }
                            }

                            EventBus.getDefault().post(
                                    new HomeTodoListEvent(
                                            oldItem,
                                            activateState,
                                            todoIndex,
                                            0));
                        }

                        c_2.I1(
                                todoIndex,
                                fragment.recyclerView,
                                fragment.todoAdapter,
                                entity,
                                fragment.todoAdapter.items);
                    } else {
                        if (fragment.source.equals("Widget")) {
                            ArrayList<TodoItem> list = c_2.D0();

                            for (int i = 0; i < list.size(); i++) {
                                TodoItem item = list.get(i);
                                if (item.id == entity.id) {
                                    list.set(i, entity);
                                    break;
                                }
                            }

                            c_2.r1(list);
                            c_2.G1();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());
                        } else {
                            for (int i = 0; i < MyApplication.widgetList.size(); i++) {
                                CollectionEntity col = MyApplication.widgetList.get(i);
                                if (entity.collectionId == col.getId()) {
                                    EventBus.getDefault().post(
                                            new HomeCollectionListEvent(
                                                    col,
                                                    entity,
                                                    3));
                                }
                            }

                            EventBus.getDefault().post(new HomeTodoListEvent(2, entity));

                            // sync the home todo list
                            for (int i = 0;
                                    i < MyApplication.todoItemsCopy.size();
                                    i++) {

                                if (entity.id == MyApplication.todoItemsCopy.get(i).id) {
                                    EventBus.getDefault().post(
                                            new HomeTodoListEvent(
                                                    entity,
                                                    entity.taskType,
                                                    i,
                                                    -1));
                                }
                            }
                        }

                        c_2.n1(
                                todoIndex,
                                entity,
                                fragment.todoAdapter,
                                fragment.todoAdapter.items,
                                fragment.headerAdapter,
                                fragment.headerAdapter.items,
                                fragment.laterAdapter,
                                fragment.laterAdapter.items,
                                fragment.recyclerView,
                                2);
                    }
                } else {
                    if (activateState == 0) {
                        if (fragment.source.equals("Widget")) {
                            ArrayList<TodoItem> list = c_2.D0();

                            for (int i = 0; i < list.size(); i++) {
                                TodoItem item = list.get(i);
                                if (item.id == entity.id) {
                                    list.set(i, entity);
                                    break;
                                }
                            }

                            c_2.r1(list);
                            c_2.G1();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());
                        } else {
                            if (entity.collectionId != 0L) {
                                for (int i = 0; i < MyApplication.widgetList.size(); i++) {
                                    CollectionEntity col = MyApplication.widgetList.get(i);
                                    if (entity.collectionId == col.getId()) {
                                        EventBus.getDefault().post(
                                                new HomeCollectionListEvent(
                                                        col,
                                                        entity,
                                                        4));
                                    }
                                }
                            }

                            EventBus.getDefault().post(
                                    new HomeTodoListEvent(1, entity));

                            for (int i = 0;
                                    i < MyApplication.todoItems.size();
                                    i++) {

                                if (entity.id == MyApplication.todoItems.get(i).id) {
                                    EventBus.getDefault().post(
                                            new HomeTodoListEvent(
                                                    entity,
                                                    entity.taskType,
                                                    i,
                                                    -2));
                                }
                            }
                        }

                        c_2.H1(
                                todoIndex,
                                entity,
                                fragment.todoAdapter,
                                fragment.todoAdapter.items,
                                fragment.headerAdapter,
                                fragment.headerAdapter.items,
                                fragment.laterAdapter,
                                fragment.laterAdapter.items,
                                fragment.recyclerView,
                                2);
                    } else {
                        if (fragment.source.equals("Widget")) {
                            ArrayList<TodoItem> list = c_2.D0();

                            for (int i = 0; i < list.size(); i++) {
                                TodoItem item = list.get(i);
                                if (item.id == entity.id) {
                                    list.set(i, entity);
                                    break;
                                }
                            }

                            c_2.r1(list);
                            c_2.G1();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());
                        } else {
                            for (int i = 0; i < MyApplication.widgetList.size(); i++) {
                                CollectionEntity col = MyApplication.widgetList.get(i);
                                if (entity.collectionId == col.getId()) {
                                    EventBus.getDefault().post(
                                            new HomeCollectionListEvent(
                                                    col,
                                                    newItem,
                                                    activateState));

                                    EventBus.getDefault().post(
                                            new CollectionBgHeightEvent(
                                                    col,
                                                    true,
                                                    false));
                                }
                            }

                            EventBus.getDefault().post(
                                    new HomeTodoListEvent(
                                            oldItem,
                                            activateState,
                                            todoIndex,
                                            0));
                        }

                        c_2.m1(
                                todoIndex,
                                entity,
                                fragment.todoAdapter,
                                fragment.laterAdapter,
                                fragment.laterAdapter.items,
                                fragment.recyclerView,
                                true);
                    }
                }

                if (entity.notifyTime != 0L || entity.deadLineTime != 0L) {
                    SharedPreferences sp =
                            fragment.i().getSharedPreferences("setting", 0);

                    if (!sp.getBoolean("recommend_open_foreground", false)) {
                        NotificationManager nm =
                                (NotificationManager)
                                        fragment.i().getSystemService("notification");

                        StatusBarNotification[] active = nm.getActiveNotifications();
                        boolean hasForegroundNotification = false;

                        for (int j = 0; j < active.length; j++) {
                            if (active[j].getId() == 2) {
                                hasForegroundNotification = true;
                            }
                        }

                        if (!hasForegroundNotification) {
                            CustomDialog dialog = new CustomDialog(fragment.i());

                            dialog.titleText = fragment.o(2131886299);

                            dialog.messageText = fragment.o(2131886128);

                            dialog.secondButtonText = fragment.o(2131886427);

                            dialog.firstButtonText = fragment.o(2131886416);

                            dialog.dialogBtnClickListener =
                                    new i_2(fragment, dialog, 18);

                            b5.l_2 popupInfo =
                                    new XPopup.Builder(
                                            fragment.i()).a;
                            popupInfo.r = 1;
                            dialog.a = popupInfo;

                            dialog.t();

                            sp.edit()
                                    .putBoolean(
                                            "recommend_open_foreground",
                                            true)
                                    .apply();
                        }
                    }
                }

                if (fragment.source.equals("Widget")) {
                    ArrayList<TodoItem> list = c_2.D0();

                    for (int i = 0; i < list.size(); i++) {
                        TodoItem item = list.get(i);
                        if (item.id == entity.id) {
                            list.set(i, entity);
                            break;
                        }
                    }

                    // Widget list changed — save & refresh
                    c_2.r1(list);
                    c_2.G1();

                    EventBus.getDefault()
                            .postSticky(new MainActivityReloadEvent());
                }

                return;
            }
            default:
                if (result.getResultCode() == -1) {
                    if (MyApplication.lastSyncTime
                            == ZonedDateTime.now().toLocalDate().toEpochDay()) {

                        int index = CollectionFragment.handleEditResult(fragment, result);

                        fragment.pendingTodos.remove(index);
                        fragment.todoAdapter.notifyItemRemoved(index);

                        Intent data = result.getData();
                        BaseBundle extras2 = data.getExtras();

                        int homeTodoPosition =
                                extras2.getInt("homeTodoPosition", -1);

                        String todoEntityStr =
                                extras2.getString("todoEntity", "");

                        String finishedTodoEntityStr =
                                extras2.getString("finishedTodoEntityStr", "");

                        TodoItem captured =
                                new Gson().fromJson(todoEntityStr, RepeatTodoItem.class);

                        FinishedEntity finishedEntity =
                                new Gson().fromJson(
                                        finishedTodoEntityStr,
                                        FinishedEntity.class);

                        FinishedTodo finishedTodo =
                                new FinishedTodo(
                                        finishedEntity,
                                        fragment.collection);

                        if (fragment.source.equals("Widget")) {

                            ArrayList<TodoItem> list =
                                    c_2.D0();

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).id == captured.id) {
                                    list.remove(i);
                                    break;
                                }
                            }

                            c_2.r1(list);
                            c_2.G1();

                            EventBus.getDefault()
                                    .postSticky(new MainActivityReloadEvent());

                        } else {
                            EventBus.getDefault().postSticky(
                                    new HomeTodoListEvent(
                                            captured,
                                            captured.taskType,
                                            homeTodoPosition,
                                            -2));
                        }

                        if (captured.taskType != 0) {
                            if (fragment.laterTodos.isEmpty()) {
                                fragment.laterAdapter
                                        .parentAdapter
                                        .addBlankItem();
                            }

                            new Handler().post(
                                    new g0.a_2(
                                            this,
                                            captured,
                                            finishedTodo,
                                            3));
                        } else {
                            if (fragment.source.equals("Widget")) {

                                EventBus.getDefault()
                                        .post(new HomeCollectionEvent());

                                ArrayList<TodoItem> list =
                                        c_2.D0();

                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).id == captured.id) {
                                        list.remove(i);
                                        break;
                                    }
                                }

                                c_2.r1(list);
                                c_2.G1();

                                EventBus.getDefault()
                                        .postSticky(
                                                new MainActivityReloadEvent());

                            } else {

                                EventBus.getDefault()
                                        .post(new HomeCollectionEvent());

                                EventBus.getDefault().postSticky(
                                        new HomeCollectionListEvent(
                                                fragment.matchedCollection,
                                                captured,
                                                -2));

                                EventBus.getDefault().postSticky(
                                        new CollectionBgHeightEvent(
                                                fragment.matchedCollection,
                                                false,
                                                true));
                            }

                            EventBus.getDefault().post(
                                    new FinishedTodoEvent(finishedTodo));
                        }
                    }
                } else {

                    int index =
                            CollectionFragment.handleEditResult(fragment, result);

                    TodoViewHolder holder =
                            (TodoViewHolder) fragment.recyclerView
                                    .findViewHolderForAdapterPosition(index + 1);

                    if (holder != null) holder.titleView.setCut(2);

                    ValueAnimator animator =
                            ValueAnimator.ofFloat(300.0F);

                    animator.addUpdateListener(
                            new AnimationUpdateListener(this, 0, holder));

                    animator.setDuration(500L).start();

                    EventBus.getDefault().post(
                            new FinishedTodoEvent(null));
                }

                TodoUtils.showHomeRefresh(fragment.i(), null);

                return;
        }
    }
}
