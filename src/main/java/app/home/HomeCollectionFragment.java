/*
 * Shows the home screen's collection cards in one RecyclerView and keeps them in step with shared
 * state on MyApplication: the collections list and cacheMap, which holds for each collection a
 * today list at index 0, a later header list at 1 and later items at 2. onCreate registers three
 * result launchers and publishes the fragment on MainActivity, and onCreateView builds the first
 * adapter through updateAdapter. Between onStart and onStop the EventBus subscribers edit
 * collections and cacheMap, then notify collectionListAdapter by collection index. Most sticky
 * handlers remove their event on arrival so it is handled once and not replayed on the next
 * registration.
 */
package app.home;

import events.CollectionActivatedEvent;
import events.CollectionAddEvent;
import events.CollectionBgHeightEvent;
import events.CollectionDeletedEvent;
import events.CollectionFiledEvent;
import events.CollectionListReadyEvent;
import events.CollectionTodoChangeEvent;
import events.HomeCollectionListEvent;
import events.InitTodoListEvent;
import events.JumpToEditCollectionEvent;
import events.MainActivityReloadEvent;
import app.list.FadeInAdapter;
import app.list.MultiTypeAdapter;
import app.list.NoteItemHolder;
import app.list.RepeatTodoAdapter;
import app.list.TodoAdapter;
import app.list.TodayTodoAdapter;
import app.list.TodoViewHolder;
import model.RepeatTodoItem;
import app.tasks.TaskRunnable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import util.ItemComparator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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

public class HomeCollectionFragment extends Fragment {

    public static final int INITIAL_POSITION = 0;

    public RecyclerView recyclerView;
    /**
     * Adapters for one collection card's today, later-header and later sections; openEditTodo
     * replaces these defaults with the tapped card's adapters, and receiveCollectionToChange
     * notifies whichever set is stored here.
     */
    public TodayTodoAdapter collectionTodoAdapter;
    public TodoAdapter headerAdapter;
    public RepeatTodoAdapter laterAdapter;
    /**
     * Rebuilt by updateAdapter; in list mode it holds a spacer, the collection list and a spacer,
     * so collection index i shows at RecyclerView position i + 1.
     */
    public ConcatAdapter concatAdapter = new ConcatAdapter();
    /**
     * Backed by MyApplication.collections, so its item positions equal indexes in that list, which
     * is why the handlers notify it with the list index directly.
     */
    public MultiTypeAdapter collectionListAdapter;
    public androidx.activity.result.ActivityResultLauncher editTodoLauncher;
    public androidx.activity.result.ActivityResultLauncher finishLauncher;
    public androidx.activity.result.ActivityResultLauncher editCollectionLauncher;

    /**
     * Builds default adapters so the fields hold objects before any card or view exists;
     * updateAdapter later replaces collectionListAdapter with one attached to the screen.
     */
    public HomeCollectionFragment() {
        ListEmptyFooterAdapter headerListEmptyFooterAdapter = new ListEmptyFooterAdapter(getContext());
        collectionTodoAdapter = new TodayTodoAdapter(MyApplication.instance,
                new ArrayList<>(), 1);
        headerAdapter = new TodoAdapter(R.layout.footer_list, 1);
        laterAdapter = new RepeatTodoAdapter(MyApplication.instance,
                new ArrayList<>(), 1);
        ListEmptyFooterAdapter bottomListEmptyFooterAdapter = new ListEmptyFooterAdapter(getContext());
        collectionListAdapter = new MultiTypeAdapter(MyApplication.collections);
    }

    /**
     * Reads the "position" extra (-1 when absent) from the returned result and looks up the holder
     * one slot higher in the today adapter's RecyclerView. For example, position 2 gives adapter
     * position 3. It then redraws that row's title with cut mode 1, shows its status icon at full
     * alpha (255), and returns the position it read.
     */
    public static int highlightReturnedTodo(HomeCollectionFragment fragment,
                                        androidx.activity.result.ActivityResult result, TodayTodoAdapter collectionTodoAdapter) {
        int position = result.getData().getExtras().getInt("position", -1);
        TodoViewHolder viewHolder = (TodoViewHolder) collectionTodoAdapter.recyclerView.findViewHolderForAdapterPosition(position + 1);
        viewHolder.titleView.setCut(1);
        viewHolder.titleView.invalidate();
        viewHolder.statusIcon.setImageAlpha(255);
        return position;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (MyApplication.collections != null) {
            for (int i = 0; i < MyApplication.collections.size(); i++) {
                List<List<?>> sub = MyApplication.instance
                        .cacheMap.get(MyApplication.collections.get(i));
                // A collection without a cacheMap entry has not been loaded, so it is skipped.
                if (sub != null) {
                    boolean changed = false;
                    // Only the today list (index 0) is checked; later items are not touched here.
                    for (TodoItem item : (List<TodoItem>) sub.get(0)) {
                        if (item.deadLineTime != 0 && TodoUtils.hasPassed(item.deadLineTime)) {
                            // Flags only go from false to true, so changed is set just when an
                            // item newly expires. For example, a deadline that passed while paused
                            // sets changed once, and the next resume leaves it false.
                            if (!item.deadlineExpired) {
                                item.deadlineExpired = true;
                                changed = true;
                            }
                        }
                        if (item.notifyTime != 0 && TodoUtils.hasPassed(item.notifyTime)) {
                            if (!item.notifyExpired) {
                                item.notifyExpired = true;
                                changed = true;
                            }
                        }
                    }
                    // Only cards whose items changed are rebound, one notifyItemChanged per
                    // collection index.
                    if (changed) {
                        collectionListAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration also delivers any pending sticky events at once, so the sticky handlers
        // below can run during onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Events posted while stopped are missed unless they are sticky and still stored at the
        // next onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        String action = ((MainActivity) getContext()).getIntent().getAction();
        if (action != null) {
            if (action.equals("FromForeground") && MyApplication.todayTodos != null
                    && MyApplication.laterTodos != null) {
                updateAdapter(MyApplication.collections.isEmpty() ? 0 : 1);
            }
        }
    }

    /**
     * which == 1 sorts the shared collections with ItemComparator(3) and installs a fresh
     * ConcatAdapter of an 8-high spacer, a new MultiTypeAdapter over collections and a 60-high
     * spacer; any other value shows the add-collection placeholder. Each call replaces
     * concatAdapter and collectionListAdapter, so earlier references to them stop driving the
     * screen.
     */
    public final void updateAdapter(int which) {
        RecyclerView.Adapter topAdapter;
        if (which == 1) {
            MyApplication.collections.sort(new ItemComparator(3));
            ListEmptyFooterAdapter topFooterAdapter = new ListEmptyFooterAdapter(getContext());
            topFooterAdapter.setHeight(8);
            ListEmptyFooterAdapter bottomFooterAdapter = new ListEmptyFooterAdapter(getContext());
            bottomFooterAdapter.setHeight(60);
            concatAdapter = new ConcatAdapter();
            concatAdapter.addAdapter(0, topFooterAdapter);
            collectionListAdapter = new MultiTypeAdapter(MyApplication.collections);
            concatAdapter.addAdapter(1, collectionListAdapter);
            concatAdapter.addAdapter(2, bottomFooterAdapter);
            topAdapter = concatAdapter;
        } else {
            topAdapter = new FadeInAdapter(R.layout.placeholder_add_collection_backgound);
        }
        recyclerView.setAdapter(topAdapter);
    }

    public final void openEditTodo(int activateState, RecyclerView.ViewHolder viewHolder,
                             CollectionEntity collection, ConcatAdapter concatAdapter,
                             TodayTodoAdapter collectionTodoAdapter, TodoAdapter headerAdapter,
                             RepeatTodoAdapter laterAdapter) {
        this.concatAdapter = concatAdapter;
        this.collectionTodoAdapter = collectionTodoAdapter;
        this.laterAdapter = laterAdapter;
        this.headerAdapter = headerAdapter;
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
        Intent intent = new Intent(getActivity(), EditTodoActivity.class);
        intent.putExtras(data);
        View itemView = viewHolder.itemView;
        // The shared-element name is the id followed by "collectionTodo", for example 42 gives
        // "42collectionTodo". The same string is set on the title view and passed to
        // makeSceneTransitionAnimation so both ends of the transition match.
        itemView.findViewById(R.id.item_tv_title).setTransitionName(todoItemId + "collectionTodo");
        ActivityOptionsCompat transitionExtras =
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        itemView.findViewById(R.id.item_tv_title),
                        todoItemId + "collectionTodo");
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("active_position", "Home_Collection");
        MobclickAgent.onEventObject(MyApplication.instance, "Enter_Edit_Todo", properties);
        // Records today's epoch day before launching, as jumpToEditCollectionPage does.
        MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate()
                .toEpochDay();
        editTodoLauncher.launch(intent, transitionExtras);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void deleteCollection(CollectionDeletedEvent message) {
        // Removing the sticky copy first keeps it from being replayed at the next onStart.
        EventBus.getDefault().removeStickyEvent(message);
        for (int i = 0; i < MyApplication.collections.size(); i++) {
            // Matches by id, not object identity, because the event may carry a different instance
            // of the same collection.
            if (message.collection.getId() == MyApplication.collections.get(i).getId()) {
                // cacheMap is keyed by the entity held in collections, so the entry is removed
                // with that list element before it leaves the list.
                MyApplication.instance.cacheMap.remove(MyApplication.collections.get(i));
                MyApplication.collections.remove(i);
                collectionListAdapter.notifyItemRemoved(i);
                break;
            }
        }
        // Once the last collection is gone, the list is replaced by the placeholder.
        if (MyApplication.collections.isEmpty()) updateAdapter(0);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCollectionActivatedMes(CollectionActivatedEvent
                                                  message) {
        EventBus.getDefault().removeStickyEvent(message);
        // The list adapter is installed while the list is still empty, so the insert at 0 and
        // notifyItemInserted(0) below describe a real change to an adapter that already counted
        // zero items.
        if (MyApplication.collections.isEmpty()) {
            updateAdapter(1);
        }
        MyApplication.collections.add(0, message.collection);
        ui.TodoListUtils.collectionLists(message.collection);
        // The new collection is placed first and announced as position 0 of the collection
        // adapter, whatever order updateAdapter's sort would give.
        collectionListAdapter.notifyItemInserted(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCollectionAddMes(CollectionAddEvent message) {
        if (MyApplication.collections.isEmpty()) {
            updateAdapter(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initTodoListAdapter(InitTodoListEvent message) {
        RecyclerView newRecyclerView = message.recyclerView;
        ConcatAdapter concatAdapter = message.concatAdapter;
        ListEmptyFooterAdapter topFooter = message.topFooter;
        TodayTodoAdapter collectionTodoAdapter = message.collectionTodoAdapter;
        TodoAdapter headerAdapter = message.todoAdapter;
        RepeatTodoAdapter laterAdapter = message.repeatTodoAdapter;
        ListEmptyFooterAdapter bottomFooter = message.bottomFooter;
        CollectionEntity collection = message.collection;
        collectionTodoAdapter.itemListener = new TodoItemListener(this, newRecyclerView,
                collection, concatAdapter, topFooter,
                collectionTodoAdapter, headerAdapter, laterAdapter, bottomFooter, 0);
        laterAdapter.itemListener = new TodoItemListener(this, newRecyclerView,
                collection, concatAdapter, topFooter,
                collectionTodoAdapter, headerAdapter, laterAdapter, bottomFooter, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpToEditCollectionPage(JumpToEditCollectionEvent message) {
        Intent intent = new Intent(getContext(), EditCollectionActivity.class);
        intent.putExtra("position", message.position);
        intent.putExtra("collectionId", message.collectionId);
        HashMap<String, Object> args = new HashMap<>();
        args.put("active_position", "Home_Page");
        MobclickAgent.onEventObject(MyApplication.instance, "Enter_Edit_Collection", args);
        MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate()
                .toEpochDay();
        editCollectionLauncher.launch(intent, message.options);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCollectionFiledMes(CollectionFiledEvent
                                                  message) {
        EventBus.getDefault().removeStickyEvent(message);
        // Same removal as deleteCollection: match by id, drop the cacheMap entry, remove the
        // entry, notify.
        for (int i = 0; i < MyApplication.collections.size(); i++) {
            if (message.collection.getId() == MyApplication.collections.get(i).getId()) {
                MyApplication.instance.cacheMap.remove(MyApplication.collections.get(i));
                MyApplication.collections.remove(i);
                collectionListAdapter.notifyItemRemoved(i);
                break;
            }
        }
        // The empty check runs again 300 ms later, so a collection added in that window keeps the
        // list. A view destroyed by then has recyclerView set to null by onDestroyView, which
        // stops the switch.
        new Handler().postDelayed(() -> {
            if (MyApplication.collections.isEmpty() && recyclerView != null) updateAdapter(0);
        }, 300);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCollectionListReadyMes(CollectionListReadyEvent message) {
        EventBus.getDefault().removeStickyEvent(message);
        updateAdapter(MyApplication.collections.isEmpty() ? 0 : 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCollectionToChange(CollectionTodoChangeEvent
                                                  message) {
        TodoItem todo = message.todo;
        for (int i = 0; i < MyApplication.collections.size(); i++) {
            CollectionEntity collection = MyApplication.collections.get(i);
            if (message.oldCollectionId == collection.getId() && message.oldCollectionId != 0) {
                List<List<?>> sub = MyApplication.instance.cacheMap.get(collection);
                List<entity.TodoItem> todayItems = (List<entity.TodoItem>) sub.get(0);
                List<RepeatTodoItem> laterHeader = (List<RepeatTodoItem>) sub.get(1);
                List<entity.TodoItem> laterItems = (List<entity.TodoItem>) sub.get(2);
                // Without an adapter only the cached lists change, and just the first matching
                // entry in each list is removed.
                if (!message.withAdapter) {
                    for (int j = 0; j < todayItems.size(); j++) {
                        if (todayItems.get(j).id == todo.id) {
                            todayItems.remove(j);
                            break;
                        }
                    }
                    for (int j = 0; j < laterItems.size(); j++) {
                        if (laterItems.get(j).id == todo.id) {
                            TodoUtils.removeItem(j, (List) laterItems,
                                    false, null);
                            break;
                        }
                    }
                    // The later header list holds an entry only while later items exist, so it is
                    // cleared when they run out.
                    if (laterItems.isEmpty()) {
                        laterHeader.clear();
                    }
                } else {
                    // With an adapter the removals are also announced to the today and later
                    // adapters stored by openEditTodo.
                    for (int j = 0; j < todayItems.size(); j++) {
                        if (todayItems.get(j).id == todo.id) {
                            todayItems.remove(j);
                            collectionTodoAdapter.notifyItemRemoved(j);
                        }
                    }
                    for (int j = 0; j < laterItems.size(); j++) {
                        if (laterItems.get(j).id == todo.id) {
                            TodoUtils.removeItem(j, (List) laterItems,
                                    true, laterAdapter);
                        }
                    }
                    // The header row is removed through the adapter when the later section has
                    // just emptied and a header is still present.
                    if (laterItems.isEmpty() && !laterHeader.isEmpty()) {
                        headerAdapter.removeFirstItem();
                    }
                }
                collectionListAdapter.notifyItemChanged(i);
            }
            if (message.collection.getId() == collection.getId() &&
                    message.collection.getId() != 0) {
                List<List<?>> sub = MyApplication.instance.cacheMap.get(collection);
                List<TodoItem> todayItems = (List<TodoItem>) sub.get(0);
                List<RepeatTodoItem> laterHeader = (List<RepeatTodoItem>) sub.get(1);
                List<TodoItem> laterItems = (List<TodoItem>) sub.get(2);
                TodoItem item = RepeatTodoItem.copy((RepeatTodoItem) todo);
                item.deadlineExpired = false;
                item.notifyExpired = false;
                // dayOffset 0 puts the item in the today list at its sorted index; any other
                // offset puts it in the later list.
                if (TodoUtils.dayOffset(item, ZonedDateTime.now()) == 0) {
                    todayItems.add(TodoUtils.findInsertIndex(item, todayItems), item);
                } else {
                    // A later header entry is added before the first later item, matching the
                    // clearing rule above.
                    if (laterItems.isEmpty()) {
                        laterHeader.add(new RepeatTodoItem());
                    }
                    int insertIndex = TodoUtils.findInsertIndex(item, laterItems);
                    TodoUtils.insertItem(insertIndex, item,
                            laterItems, false, null);
                }
                collectionListAdapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveHomeCollectionListMes(HomeCollectionListEvent
                                                     message) {
        // Removing the sticky copy here also stops nested earlier events from being replayed.
        EventBus.getDefault().removeStickyEvent(message);
        // Earlier events in the chain are applied first, oldest first, before this one.
        if (message.earlier != null) receiveHomeCollectionListMes(message.earlier);
        // Assumes the collection already has a cacheMap entry with all three lists.
        List<List<?>> sub = MyApplication.instance
                .cacheMap.get(message.collection);
        List<TodoItem> todayItems;
        List<RepeatTodoItem> laterHeader;
        List<TodoItem> laterItems;
        int insertIndex;
        todayItems = (List<TodoItem>) sub.get(0);
        laterHeader = (List<RepeatTodoItem>) sub.get(1);
        laterItems = (List<TodoItem>) sub.get(2);
        TodoItem item = RepeatTodoItem.copy((RepeatTodoItem) message.todo);
        item.deadlineExpired = false;
        item.notifyExpired = false;
        // Action codes: -2 removes from today; -1 removes from later; 2 inserts into today; 4
        // moves from today to later; 1 inserts into later; 3 moves from later to today; 0
        // repositions within or across sections. Any other value changes nothing, but the delayed
        // task still runs.
        switch (message.action) {
            case -2:
                // EntityMatchPredicate mode 0 picks the today entries to drop for this item; case
                // 4 uses mode 1.
                todayItems.removeIf(new EntityMatchPredicate(0, item));
                break;
            case -1:
                for (int i = 0; i < laterItems.size(); i++) {
                    if (item.id == laterItems.get(i).id) {
                        TodoUtils.removeItem(i, (List) laterItems,
                                false, null);
                    }
                }
                // Empties the header when no later items remain, as in receiveCollectionToChange.
                if (laterItems.isEmpty()) {
                    laterHeader.clear();
                }
                break;
            case 2:
                insertIndex = TodoUtils.findInsertIndex(item, todayItems);
                todayItems.add(insertIndex, item);
                break;
            case 4:
                todayItems.removeIf(new EntityMatchPredicate(1, item));
                insertIndex = TodoUtils.findInsertIndex(item, laterItems);
                // The header entry is added before the first later item; the insert index comes
                // from laterItems alone, so it is not shifted by the header.
                if (laterItems.isEmpty()) {
                    laterHeader.add(new RepeatTodoItem());
                }
                TodoUtils.insertItem(insertIndex, item, (List) laterItems,
                        false, null);
                break;
            case 1:
                if (laterItems.isEmpty()) {
                    laterHeader.add(new RepeatTodoItem());
                }
                insertIndex = TodoUtils.findInsertIndex(item, laterItems);
                TodoUtils.insertItem(insertIndex, item, (List) laterItems,
                        false, null);
                break;
            case 3:
                for (int i = 0; i < laterItems.size(); i++) {
                    if (item.id == laterItems.get(i).id) {
                        TodoUtils.removeItem(i, (List) laterItems,
                                false, null);
                    }
                }
                if (laterItems.isEmpty()) {
                    laterHeader.clear();
                }
                insertIndex = TodoUtils.findInsertIndex(item, todayItems);
                todayItems.add(insertIndex, item);
                break;
            case 0:
                // For action 0 the item's new day decides the target and section says where it
                // was: 0 for today, anything else for later. For example, a today item moved to
                // tomorrow has a nonzero offset and section 0, so it goes through
                // moveTodayToLater.
                if (TodoUtils.dayOffset(item, ZonedDateTime.now()) == 0) {
                    if (message.section == 0) {
                        for (int i = 0; i < todayItems.size(); i++) {
                            if (item.id == todayItems.get(i).id) {
                                ui.TodoListUtils.moveInToday(i, null,
                                        null, item, (List) todayItems);
                            }
                        }
                    } else {
                        for (int i = 0; i < laterItems.size(); i++) {
                            if (item.id == laterItems.get(i).id) {
                                ui.TodoListUtils.moveLaterToToday(i, item,
                                        null, (List) todayItems, null,
                                        laterHeader, null, (List) laterItems, null, 1);
                            }
                        }
                    }
                } else {
                    if (message.section == 0) {
                        for (int i = 0; i < todayItems.size(); i++) {
                            if (item.id == todayItems.get(i).id) {
                                ui.TodoListUtils.moveTodayToLater(i, item,
                                        null, (List) todayItems, null,
                                        laterHeader, null, (List) laterItems, null, 1);
                            }
                        }
                    } else {
                        for (int i = 0; i < laterItems.size(); i++) {
                            if (item.id == laterItems.get(i).id) {
                                ui.TodoListUtils.moveInLater(i, item,
                                        null, null, (List) laterItems, null, false);
                            }
                        }
                    }
                }
                break;
        }
        // The follow-up TaskRunnable (code 14) runs 500 ms after the cache edits, whatever the
        // action.
        new Handler().postDelayed(new TaskRunnable(this, message, 14), 500);
    }

    /**
     * Priority 10 puts this ahead of lower-priority subscribers to the same event. The sticky
     * event is not removed here, so each onStart registration delivers it again and rebuilds the
     * adapter.
     */
    @Subscribe(priority = 10, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMainActivityReloadMes(MainActivityReloadEvent
                                                     message) {
        updateAdapter(MyApplication.collections.isEmpty() ? 0 : 1);
    }

    // Rebinds the nested adapters of the matching collection card and optionally resizes its background.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setBgHeightOnItemCountChange(CollectionBgHeightEvent message) {
        EventBus.getDefault().removeStickyEvent(message);
        // Collection index pos is found at RecyclerView position pos + 1 because of the top
        // spacer; for example, index 2 is row 3.
        for (int pos = 0; pos < MyApplication.collections.size(); pos++) {
            if (MyApplication.collections.get(pos).getId() == message.collection.getId()) {
                if (recyclerView.getLayoutManager().findViewByPosition(pos + 1) == null) continue; // off screen: bound when it shows
                CollectionItemView collectionItemView = (CollectionItemView) recyclerView.getLayoutManager()
                        .findViewByPosition(pos + 1).findViewById(R.id.collection_item);
                // A card with no today and no later items shows the empty-collection view.
                if (collectionItemView.headerItems.isEmpty() && collectionItemView.subItems.isEmpty()) {
                    collectionItemView.binding.recyclerView.setAdapter(
                            new FadeInAdapter(R.layout.collection_empty_view));
                } else if ((collectionItemView.binding.recyclerView.getAdapter()
                        instanceof FadeInAdapter) || collectionItemView.binding.recyclerView
                        .getAdapter() == null) {
                    collectionItemView.itemAdapter.items = collectionItemView.headerItems;
                    collectionItemView.itemAdapter.notifyDataSetChanged();
                    collectionItemView.subAdapter.items = collectionItemView.labels;
                    collectionItemView.subAdapter.notifyDataSetChanged();
                    collectionItemView.childAdapter.items = collectionItemView.subItems;
                    collectionItemView.childAdapter.notifyDataSetChanged();
                    collectionItemView.binding.recyclerView.setAdapter(
                            collectionItemView.concatAdapter);
                }
                // Background resizing and a full card refresh are each optional, controlled by the
                // event.
                if (message.updateBackground)
                    collectionItemView.setBgHeightOnItemCountChange(true);
                if (message.refreshList) {
                    collectionListAdapter.notifyItemChanged(pos);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getString("param1");
            args.getString("param2");
        }
        ((MainActivity) requireContext()).homeCollectionFragment = this;
        editTodoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new TodoResultCallback(this, 0));
        finishLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new TodoResultCallback(this, 1));
        editCollectionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new TodoResultCallback(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home_recyclerview, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // When collections are not loaded yet the RecyclerView stays without an adapter until
        // CollectionListReadyEvent arrives.
        if (MyApplication.collections != null) {
            updateAdapter(MyApplication.collections.isEmpty() ? 0 : 1);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        editCollectionLauncher.unregister();
        editCollectionLauncher = null;
        finishLauncher.unregister();
        finishLauncher = null;
        editTodoLauncher.unregister();
        recyclerView = null;
        editTodoLauncher = null;
        finishLauncher = null;
        collectionTodoAdapter = null;
        laterAdapter = null;
        concatAdapter = null;
        collectionListAdapter = null;
        ((MainActivity) getContext()).homeCollectionFragment = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detach the nested adapters of every collection card so they can be released
        for (int i = 0; i < ((List) collectionListAdapter.contextOrViews).size(); i++) {
            CollectionItemView view = (CollectionItemView) ((List) collectionListAdapter.contextOrViews).get(i);
            view.binding.recyclerView.setAdapter(null);
            view.subAdapter.listener = null;
            RepeatTodoAdapter childAdapter = view.childAdapter;
            childAdapter.recyclerView = null;
            childAdapter.itemCallback = null;
            childAdapter.itemListener = null;
            childAdapter.context = null;
            TodayTodoAdapter itemAdapter = view.itemAdapter;
            itemAdapter.recyclerView = null;
            itemAdapter.context = null;
            itemAdapter.itemListener = null;
            view.binding.recyclerView.setItemAnimator(null);
            view.binding.recyclerView.setLayoutManager(null);
            view.binding = null;
        }
        // With recyclerView null, the delayed check in receiveCollectionFiledMes does nothing
        // after this point.
        recyclerView.setAdapter(null);
        recyclerView = null;
    }
}
