package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.core.util.Pair;

import app.list.RepeatTodoAdapter;
import app.list.TodoAdapter;
import app.list.TodayTodoAdapter;
import app.list.TodoViewHolder;
import androidx.core.app.ActivityOptionsCompat;
import com.pelvalin.notefairy.Adapters.ListEmptyFooterAdapter;
import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.umeng.analytics.MobclickAgent;
import dialog.ErrorCallback;
import entity.CollectionEntity;
import entity.TodoItem;
import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.HashMap;

public final class TodoItemListener implements ErrorCallback {
    public final int mode;
    public final HomeCollectionFragment owner;
    public final CollectionEntity item;
    public final TodayTodoAdapter cache;
    public final ConcatAdapter layout;
    public final TodoAdapter settings;
    public final RepeatTodoAdapter store;

    public TodoItemListener(HomeCollectionFragment owner, RecyclerView recyclerView, CollectionEntity item, ConcatAdapter layout, ListEmptyFooterAdapter footerAdapter, TodayTodoAdapter cache, TodoAdapter settings, RepeatTodoAdapter store, ListEmptyFooterAdapter secondFooterAdapter, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.layout = layout;
        this.cache = cache;
        this.settings = settings;
        this.store = store;
    }

    @Override
    public final void onEdit(RecyclerView.ViewHolder holder) {
        switch (this.mode) {
            case 0:
                owner.openEditTodo(0, holder, item, layout, cache, settings, store);
                return;
            default:
                owner.openEditTodo(1, holder, item, layout, cache, settings, store);
                return;
        }
    }

    @Override
    public final void onFinish(RecyclerView.ViewHolder holder) {
        switch (this.mode) {
            case 0:
            {
                HomeCollectionFragment fragment = this.owner;
                fragment.concatAdapter = this.layout;
                fragment.collectionTodoAdapter = this.cache;
                fragment.headerAdapter = this.settings;
                fragment.laterAdapter = this.store;

                int position = holder.getBindingAdapterPosition();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putLong("id", ((TodoViewHolder) holder).itemId);
                bundle.putLong("collectionId", this.item.getId());
                bundle.putString("isFrom", "Collection");

                Intent intent = new Intent(fragment.i(), FinishTodoActivity.class);
                intent.putExtras(bundle);

                HashMap<String, Object> map = new HashMap<>();
                map.put("active_position", "Home_Collection");
                MobclickAgent.onEventObject(fragment.i(), "finishedTodo", map);

                TodoItem todoItem = (TodoItem) this.cache.items.get(position);
                long id = todoItem.id;
                Object[] objects = new Object[2];
                objects[0] = new Object[]{holder.itemView.findViewById(R.id.itemBg), id + "itemBg"};
                objects[1] = new Object[]{holder.itemView.findViewById(R.id.rb_unfinished), id + "rb_unfinished"};
                Pair[] array = new Pair[4];
                for (int i2 = 0; i2 < 2; i2++) {
                    Object obj = objects[i2];
                    array[i2] = new Pair((View) ((Object[]) obj)[0], (String) ((Object[]) obj)[1]);
                }
                array[2] = new Pair(holder.itemView.findViewById(R.id.rbFinished), id + "rbFinished");
                array[3] = new Pair(holder.itemView.findViewById(R.id.tvTodoTitle), id + "tvTodoTitle");

                // Number of subtask rows shown on the item; each adds its own shared elements.
                int size = todoItem.notifyTime != 0 ? 1 : 0;
                size = todoItem.deadLineTime != 0 ? size + 1 : size;
                size = todoItem.taskType != 0 ? size + 1 : size;

                ActivityOptionsCompat extras = null;
                if (size == 3) {
                    extras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            fragment.g(),
                            array[0], array[1], array[2], array[3],
                            new Pair(holder.itemView.findViewById(R.id.todoList_IC1), id + "todoList_IC1"),
                            new Pair(holder.itemView.findViewById(R.id.todoList_TV1), id + "todoList_TV1"),
                            new Pair(holder.itemView.findViewById(R.id.todoList_IC2), id + "todoList_IC2"),
                            new Pair(holder.itemView.findViewById(R.id.todoList_TV2), id + "todoList_TV2"),
                            new Pair(holder.itemView.findViewById(R.id.todoList_IC3), id + "todoList_IC3"),
                            new Pair(holder.itemView.findViewById(R.id.todoList_TV3), id + "todoList_TV3")
                    );
                } else if (size == 2) {
                    extras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            fragment.g(),
                            array[0], array[1], array[2], array[3],
                            new Pair(holder.itemView.findViewById(R.id.todoList_IC1), id + "todoList_IC1"),
                            new Pair(holder.itemView.findViewById(R.id.todoList_TV1), id + "todoList_TV1"),
                            new Pair(holder.itemView.findViewById(R.id.todoList_IC2), id + "todoList_IC2"),
                            new Pair(holder.itemView.findViewById(R.id.todoList_TV2), id + "todoList_TV2")
                    );
                } else if (size == 1) {
                    extras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            fragment.g(),
                            array[0], array[1], array[2], array[3],
                            new Pair(holder.itemView.findViewById(R.id.todoList_IC1), id + "todoList_IC1"),
                            new Pair(holder.itemView.findViewById(R.id.todoList_TV1), id + "todoList_TV1")
                    );
                } else if (size == 0) {
                    extras = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            fragment.g(),
                            array[0], array[1], array[2], array[3]
                    );
                }
                MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                fragment.createCollectionLauncher.launch(intent, extras);
                return;
            }
            default:
                TodoUtils.showToast(this.owner.o(R.string.strCantFinish));
                return;
        }
    }
}
