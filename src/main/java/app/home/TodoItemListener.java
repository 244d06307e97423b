/*
 * Handles edit and finish actions for to-do rows in a collection list whose ConcatAdapter combines
 * today, header and later adapters, with mode deciding the behaviour. Editing always goes to the
 * owner fragment's openEditTodo, passing 0 for mode 0 and 1 for any other mode. Finishing works
 * only in mode 0: it hands this list's adapters to the owner, packs the row's position and ids
 * into an intent, and logs an analytics event. It then builds a shared-element transition sized to
 * the row's visible detail icons and starts the finish screen through the owner's launcher; other
 * modes show a toast instead.
 */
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
import listener.TodoRowListener;
import entity.CollectionEntity;
import entity.TodoItem;
import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.HashMap;

public final class TodoItemListener implements TodoRowListener {
    public final int mode;
    public final HomeCollectionFragment owner;
    public final CollectionEntity collection;
    public final TodayTodoAdapter todayAdapter;
    public final ConcatAdapter concatAdapter;
    public final TodoAdapter headerAdapter;
    public final RepeatTodoAdapter laterAdapter;

    public TodoItemListener(HomeCollectionFragment owner, RecyclerView recyclerView, CollectionEntity collection, ConcatAdapter concatAdapter, ListEmptyFooterAdapter footerAdapter, TodayTodoAdapter todayAdapter, TodoAdapter headerAdapter, RepeatTodoAdapter laterAdapter, ListEmptyFooterAdapter secondFooterAdapter, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.collection = collection;
        this.concatAdapter = concatAdapter;
        this.todayAdapter = todayAdapter;
        this.headerAdapter = headerAdapter;
        this.laterAdapter = laterAdapter;
    }

    @Override
    public final void onEdit(RecyclerView.ViewHolder holder) {
        switch (this.mode) {
            case 0:
                owner.openEditTodo(0, holder, collection, concatAdapter, todayAdapter, headerAdapter, laterAdapter);
                return;
            default:
                // Any mode other than 0, including values above 1, reaches the owner as 1.
                owner.openEditTodo(1, holder, collection, concatAdapter, todayAdapter, headerAdapter, laterAdapter);
                return;
        }
    }

    @Override
    public final void onFinish(RecyclerView.ViewHolder holder) {
        switch (this.mode) {
            case 0:
            {
                // Stored on the owner before launching, so its fields point at this listener's
                // adapters while the finish screen is open; opening from another listener replaces
                // them.
                owner.concatAdapter = this.concatAdapter;
                owner.collectionTodoAdapter = this.todayAdapter;
                owner.headerAdapter = this.headerAdapter;
                owner.laterAdapter = this.laterAdapter;

                // Position within todayAdapter, the adapter that bound this row, not within the
                // combined ConcatAdapter; it is sent as "position" and also indexes
                // todayAdapter.items below.
                int position = holder.getBindingAdapterPosition();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putLong("id", ((TodoViewHolder) holder).itemId);
                bundle.putLong("collectionId", this.collection.getId());
                bundle.putString("isFrom", "Collection");

                Intent intent = new Intent(owner.getContext(), FinishTodoActivity.class);
                intent.putExtras(bundle);

                HashMap<String, Object> map = new HashMap<>();
                map.put("active_position", "Home_Collection");
                // Analytics event tagged with the Home_Collection origin, sent before the screen
                // is started.
                MobclickAgent.onEventObject(owner.getContext(), "finishedTodo", map);

                TodoItem todoItem = (TodoItem) this.todayAdapter.items.get(position);
                long id = todoItem.id;
                Object[] objects = new Object[2];
                // Transition names join the item id and a suffix, so id 42 gives "42itemBg"; the
                // finish screen's views must carry the same names for the transition to pair them.
                objects[0] = new Object[]{holder.itemView.findViewById(R.id.item_iv_pin), id + "itemBg"};
                objects[1] = new Object[]{holder.itemView.findViewById(R.id.item_icon), id + "rb_unfinished"};
                // Four fixed shared elements: the pin and icon pairs from the loop, then the
                // second icon and the title.
                Pair[] sharedElements = new Pair[4];
                for (int i = 0; i < 2; i++) {
                    Object obj = objects[i];
                    sharedElements[i] = new Pair((View) ((Object[]) obj)[0], (String) ((Object[]) obj)[1]);
                }
                sharedElements[2] = new Pair(holder.itemView.findViewById(R.id.item_icon_second), id + "rbFinished");
                sharedElements[3] = new Pair(holder.itemView.findViewById(R.id.item_tv_title), id + "tvTodoTitle");

                // Number of detail icons shown on the item; each adds its own shared elements.
                int iconCount = todoItem.notifyTime != 0 ? 1 : 0;
                // Each nonzero field adds one, so notifyTime set, deadLineTime 0 and taskType set
                // gives 2; the result is always between 0 and 3.
                iconCount = todoItem.deadLineTime != 0 ? iconCount + 1 : iconCount;
                iconCount = todoItem.taskType != 0 ? iconCount + 1 : iconCount;

                ActivityOptionsCompat options = null;
                // The count only sets how many extra pairs are added, taken in the fixed order
                // calendar, alarm, repeat; with a count of 2 the calendar and alarm views are
                // shared whichever two fields are set.
                if (iconCount == 3) {
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            owner.getActivity(),
                            sharedElements[0], sharedElements[1], sharedElements[2], sharedElements[3],
                            new Pair(holder.itemView.findViewById(R.id.todo_iv_calendar), id + "todoList_IC1"),
                            new Pair(holder.itemView.findViewById(R.id.todo_tv_calendar), id + "todoList_TV1"),
                            new Pair(holder.itemView.findViewById(R.id.todo_iv_alarm), id + "todoList_IC2"),
                            new Pair(holder.itemView.findViewById(R.id.todo_tv_alarm), id + "todoList_TV2"),
                            new Pair(holder.itemView.findViewById(R.id.todo_iv_repeat), id + "todoList_IC3"),
                            new Pair(holder.itemView.findViewById(R.id.todo_tv_repeat), id + "todoList_TV3")
                    );
                } else if (iconCount == 2) {
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            owner.getActivity(),
                            sharedElements[0], sharedElements[1], sharedElements[2], sharedElements[3],
                            new Pair(holder.itemView.findViewById(R.id.todo_iv_calendar), id + "todoList_IC1"),
                            new Pair(holder.itemView.findViewById(R.id.todo_tv_calendar), id + "todoList_TV1"),
                            new Pair(holder.itemView.findViewById(R.id.todo_iv_alarm), id + "todoList_IC2"),
                            new Pair(holder.itemView.findViewById(R.id.todo_tv_alarm), id + "todoList_TV2")
                    );
                } else if (iconCount == 1) {
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            owner.getActivity(),
                            sharedElements[0], sharedElements[1], sharedElements[2], sharedElements[3],
                            new Pair(holder.itemView.findViewById(R.id.todo_iv_calendar), id + "todoList_IC1"),
                            new Pair(holder.itemView.findViewById(R.id.todo_tv_calendar), id + "todoList_TV1")
                    );
                } else if (iconCount == 0) {
                    // Because iconCount is always 0 to 3, one branch always runs and options is
                    // never null at launch.
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            owner.getActivity(),
                            sharedElements[0], sharedElements[1], sharedElements[2], sharedElements[3]
                    );
                }
                // Records today's date as an epoch day in the system default time zone just before
                // the launch.
                MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
                owner.finishLauncher.launch(intent, options);
                return;
            }
            default:
                // Modes other than 0 cannot finish items from this list, so only a message is
                // shown.
                TodoUtils.showToast(this.owner.getString(R.string.strCantFinish));
                return;
        }
    }
}
