package app.home;

import events.HomeTodoListAdapterEvent;
import events.HomeTodoListEvent;
import events.MainActivityReloadEvent;
import events.TodoListReadyEvent;
import events.CollectionAddEvent;
import events.CollectionDeletedEvent;
import events.CollectionFiledEvent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.SwipeDeleteAnimator;
import app.list.FadeInAdapter;
import app.list.NoteItemHolder;
import app.list.RepeatTodoAdapter;
import app.list.TodoAdapter;
import app.list.TodayTodoAdapter;
import app.list.TodoViewHolder;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.tasks.TaskRunnable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.activity.result.contract.ActivityResultContracts;

import com.pelvalin.notefairy.Adapters.ListEmptyFooterAdapter;
import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;
import org.greenrobot.eventbus.EventBus;
import bus.LazyTask;
import org.greenrobot.eventbus.Subscribe;
import entity.CollectionEntity;
import entity.TodoItem;
import ids.IdGenerator;
import model.RepeatTodoItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import ui.TodoUtils;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    public RecyclerView recyclerView;
    /**
     * Launched by `openEditTodo`; it is assigned in `onCreate`, and `onDestroy` unregisters it and
     * sets it to null.
     */
    public ActivityResultLauncher editLauncher = null;
    public ActivityResultLauncher finishLauncher;
    public TodayTodoAdapter todayAdapter;
    public TodoAdapter headerAdapter;
    /**
     * Adapter for the later section; `loadTodos` links it to `headerAdapter` and `todayAdapter` in
     * both directions.
     */
    public RepeatTodoAdapter laterAdapter;
    public ConcatAdapter concatAdapter;
    public ConcatAdapter.Config concatConfig;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empties the shared pending id list on each creation; `updateAdapter` refills it only
        // when the activity's `widgetCreateBack` is set.
        MyApplication.instance.pendingList.clear();
        // Assumes the host is `MainActivity`; any other host throws a `ClassCastException` here.
        var activity = (MainActivity) requireContext();
        activity.homeFragment = this;

        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        editLauncher = registerForActivityResult(contract, new TodoCallback(this, 0));
        ActivityResultContracts.StartActivityForResult finishContract = new ActivityResultContracts.StartActivityForResult();
        finishLauncher = registerForActivityResult(finishContract, new TodoCallback(this, 1));
        ActivityResultContracts.StartActivityForResult collectionContract = new ActivityResultContracts.StartActivityForResult();
        registerForActivityResult(collectionContract, new TodoCallback(this, 2));
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView_main);
        // Declares that adapter changes do not alter the `RecyclerView`'s own size, so layout can
        // skip remeasuring it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);

        var animator = new SwipeDeleteAnimator();
        recyclerView.setItemAnimator(animator);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Coming back with the "FromForeground" action rebuilds the adapters at once, but only if
        // both shared lists are already loaded.
        String intentAction = ((MainActivity) requireContext()).getIntent().getAction();
        if (intentAction != null && intentAction.equals("FromForeground")) {
            if (MyApplication.todayTodos != null && MyApplication.laterTodos != null) loadTodos(ZonedDateTime.now());
        }

        // If the lists are still null here, nothing is built yet; the sticky list-ready event
        // delivered at `onStart` calls `showNewUserGuide` later. When the lists are loaded,
        // `showNewUserGuide` calls `loadTodos` again, so the FromForeground path above builds the
        // adapters a second time.
        if (MyApplication.todayTodos != null && MyApplication.laterTodos != null) showNewUserGuide();

        return rootView;
    }


    /**
     * Refreshes each item's state against `time`, creates fresh adapters over the shared lists,
     * and then picks the empty or populated layout. It must run before `updateAdapter(1)`, which
     * reads `todayAdapter`, `headerAdapter`, `laterAdapter` and `concatConfig`.
     */
    public final void loadTodos(ZonedDateTime time) {
        TodoUtils.updateTodoStates(requireContext(), time, MyApplication.todayTodos);
        TodoUtils.updateTodoStates(requireContext(), time, MyApplication.laterTodos);

        todayAdapter = new TodayTodoAdapter(getActivity(), MyApplication.todayTodos, 0);
        todayAdapter.itemListener = new TodoCallback(this, 3);
        todayAdapter.recyclerView = recyclerView;

        // The header adapter's item list is the shared `MyApplication.emptyList`, so
        // `updateAdapter` clearing and refilling it also changes that shared list.
        headerAdapter = new TodoAdapter(R.layout.section_footer, 1);
        headerAdapter.items = MyApplication.emptyList;
        headerAdapter.recyclerView = recyclerView;

        laterAdapter = new RepeatTodoAdapter(getActivity(), MyApplication.laterTodos, 0);
        laterAdapter.itemListener = new TodoCallback(this, 4);
        laterAdapter.recyclerView = recyclerView;
        // These cross-links let the adapters move items between the two sections and add or remove
        // the header row.
        laterAdapter.headerAdapter = headerAdapter;
        todayAdapter.laterList = laterAdapter;
        laterAdapter.todayList = todayAdapter;

        // With view types not isolated, child adapters share one view-type space, so holders of
        // the same layout can be recycled across sections.
        concatConfig = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build();

        // Mode 0 shows the placeholder; any non-empty list chooses the concatenated layout.
        if (MyApplication.todayTodos.isEmpty() && MyApplication.laterTodos.isEmpty()) updateAdapter(0);
        else updateAdapter(1);
    }


    public final void showNewUserGuide() {
        SharedPreferences pref = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        ZonedDateTime now = ZonedDateTime.now();
        boolean shown = pref.getBoolean("new_user_instruction", false);

        if (!shown) {
            // The flag is written before seeding starts, so a failed insert will not be retried on
            // a later start.
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("new_user_instruction", true);
            editor.apply();

            if (MyApplication.todayTodos.isEmpty() && MyApplication.laterTodos.isEmpty()) {
                Context context = requireContext();
                // Entries 4 and 5 take `instruction6` and then `instruction5`, so `instruction5`
                // becomes the sixth, scheduled item.
                String[] newUserInstruction = new String[]{
                    context.getString(R.string.new_user_instruction1),
                    context.getString(R.string.new_user_instruction2),
                    context.getString(R.string.new_user_instruction3),
                    context.getString(R.string.new_user_instruction4),
                    context.getString(R.string.new_user_instruction6),
                    context.getString(R.string.new_user_instruction5)
                };

                // One generated id is the base for all six guide items, which take consecutive
                // ids. For example, a base of `N` gives the first item `N` and the sixth `N + 5`.
                long id = IdGenerator.instance.nextTodoId(now.toInstant().toEpochMilli());

                RepeatTodoItem firstItem = new RepeatTodoItem(newUserInstruction[0], id);
                RepeatTodoItem secondItem = new RepeatTodoItem(newUserInstruction[1], id + 1);
                RepeatTodoItem thirdItem = new RepeatTodoItem(newUserInstruction[2], id + 2);
                RepeatTodoItem fourthItem = new RepeatTodoItem(newUserInstruction[3], id + 3);
                RepeatTodoItem fifthItem = new RepeatTodoItem(newUserInstruction[4], id + 4);
                // The sixth item is built without an id, given `id + 5` as both its id and update
                // time, and then turned into a scheduled item relative to `now`.
                TodoItem sixthItem = new RepeatTodoItem(newUserInstruction[5]);
                sixthItem.id = sixthItem.updateTime = id + 5;
                RepeatTodoItem laterItem = TodoUtils.toScheduledItem(now, sixthItem, false);
                CacheLoader guideTodoWriter = new CacheLoader(this, firstItem, secondItem, thirdItem, fourthItem, fifthItem, laterItem);
                // Work started by `guideTodoWriter` runs on the io scheduler, and its emissions
                // are delivered on the main thread.
                Observable insertGuideTodos = Observable.create(guideTodoWriter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
                CacheLoader guideTodoAdder = new CacheLoader(this, fifthItem, fourthItem, thirdItem, secondItem, firstItem, laterItem);
                TodoCallback errorHandler = new TodoCallback(this, 5);
                LazyTask completeAction = new LazyTask(this, now, 20);

                insertGuideTodos.subscribe(guideTodoAdder, errorHandler, completeAction);
            } else {
                loadTodos(now);
            }
        } else {
            loadTodos(now);
        }
    }


    /**
     * Mode 1 builds the sectioned list; any other value installs the empty placeholder. Each call
     * creates a new `ConcatAdapter` and replaces the previous one.
     */
    public final void updateAdapter(int mode) {
        RecyclerView.Adapter adapter;

        if (mode == 1) {
            concatAdapter = new ConcatAdapter(concatConfig);
            ListEmptyFooterAdapter topSpacer = new ListEmptyFooterAdapter(requireContext());
            topSpacer.setHeight(8);
            // The spacer sits at index 0 ahead of the today rows, which is why `onEditResult` adds
            // 1 to a today position.
            concatAdapter.addAdapter(0, topSpacer);
            concatAdapter.addAdapter(1, todayAdapter);

            // The header holds exactly one blank item when the later section has rows and none
            // otherwise, so the section header appears only above existing later items.
            headerAdapter.items.clear();
            if (laterAdapter.getItemCount() != 0) headerAdapter.items.add(new RepeatTodoItem());
            concatAdapter.addAdapter(2, headerAdapter);
            concatAdapter.addAdapter(3, laterAdapter);

            ListEmptyFooterAdapter bottomSpacer = new ListEmptyFooterAdapter(requireContext());
            bottomSpacer.setHeight(60);
            concatAdapter.addAdapter(4, bottomSpacer);
            adapter = concatAdapter;

            // After returning from a widget create, the ids of every today and later item, plus
            // the header placeholder, are queued in `pendingList`.
            if (((MainActivity) getActivity()).widgetCreateBack) {
                for (int index = 0; index < MyApplication.todayTodos.size(); index++)
                    MyApplication.instance.pendingList.add(MyApplication.todayTodos.get(index).id);
                for (int index = 0; index < MyApplication.laterTodos.size(); index++)
                    MyApplication.instance.pendingList.add(MyApplication.laterTodos.get(index).id);
                for (int index = 0; index < headerAdapter.items.size(); index++)
                    MyApplication.instance.pendingList.add(((TodoItem) headerAdapter.items.get(index)).id);
            }

        } else adapter = new FadeInAdapter(R.layout.empty_item);

        recyclerView.setAdapter(adapter);
    }


    public final void openEditTodo(RecyclerView.ViewHolder holder, int activateState) {
        Bundle bundle = new Bundle();
        long itemId = -1L;

        if (holder instanceof TodoViewHolder) itemId = ((TodoViewHolder) holder).itemId;
        if (holder instanceof NoteItemHolder) itemId = ((NoteItemHolder) holder).id;

        bundle.putLong("id", itemId);
        bundle.putInt("activateState", activateState);
        bundle.putString("isFrom", "HomeTodo");
        bundle.putString("transitionName", "todo");

        Intent intent = new Intent(getActivity(), EditTodoActivity.class);
        intent.putExtras(bundle);

        var itemView = holder.itemView;
        // The shared-element name is built from the item id; for example, id 42 gives "42todo".
        // The same name is passed to the scene transition so the title view animates into the edit
        // screen.
        itemView.findViewById(R.id.todo_text).setTransitionName(itemId + "todo");

        var animation = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
            itemView.findViewById(R.id.todo_text), itemId + "todo");

        HashMap<String, Object> map = new HashMap<>();
        map.put("active_position", "Home_Todo");
        // Records an analytics event for entering the edit screen from the home list.
        MobclickAgent.onEventObject(MyApplication.instance, "Enter_Edit_Todo", map);

        LocalDate today = ZonedDateTime.now().toLocalDate();
        // Stores today's date as an epoch-day count.
        MyApplication.lastSyncTime = today.toEpochDay();

        editLauncher.launch(intent, animation);
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Registering here also delivers any sticky events posted while the fragment was stopped.
        EventBus.getDefault().register(this);
    }


    /**
     * Priority 10 delivers this ahead of lower-priority subscribers. Removing the sticky event
     * means it is handled once and not replayed at the next `onStart`.
     */
    @Subscribe(priority = 10, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveTodoListReadyMes(TodoListReadyEvent message) {
        EventBus.getDefault().removeStickyEvent(message);
        showNewUserGuide();
    }


    @Subscribe(priority = 10, sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMainActivityReloadMes(MainActivityReloadEvent message) {
        EventBus.getDefault().removeStickyEvent(message);
        showNewUserGuide();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveHomeTodoListMes(HomeTodoListEvent message) {
        EventBus.getDefault().removeStickyEvent(message);
        // Chained earlier messages are handled first through recursion, so older changes are
        // applied before this one.
        if (message.earlier != null) receiveHomeTodoListMes(message.earlier);
        // Works on a new `RepeatTodoItem` built from the message's item, with the collection title
        // copied in when a collection id other than 0 matches.
        RepeatTodoItem item = new RepeatTodoItem(message.item);
        if (item.collectionId != 0)
            for (CollectionEntity c : MyApplication.collections)
                if (c.getId() == item.collectionId) {
                    item.collectionName = c.getTitle();
                    break;
                }

        // Both expired flags are cleared before the item is placed, whatever type the message has.
        item.notifyExpired = false;
        item.deadlineExpired = false;

        switch (message.type) {
            case -1:
                laterAdapter.cancelAlarm(message.position, item);
                break;
            case -2:
                // Removes the first today item whose id matches and records its index. If no item
                // matches, the position sent in the message is used for the notification.
                for (int index = 0; index < MyApplication.todayTodos.size(); index++)
                    if (MyApplication.todayTodos.get(index).id == item.id) {
                        MyApplication.todayTodos.remove(index);
                        message.position = index;
                        break;
                    }

                todayAdapter.notifyItemRemoved(message.position);
                break;
            case 2:
                int pos = TodoUtils.findInsertIndex(item, MyApplication.todayTodos);
                MyApplication.todayTodos.add(pos, item);
                todayAdapter.notifyItemInserted(pos);
                break;
            case 0:
                // A day offset of 0 places the item in today. `groupViewMode` 0 means the item is
                // currently in the today list and any other value means the later list, which
                // selects one of four moves.
                if (TodoUtils.dayOffset(item, ZonedDateTime.now()) == 0) {
                    if (message.groupViewMode == 0) {
                        for (int i = 0; i < MyApplication.todayTodos.size(); i++)
                            if (item.id == MyApplication.todayTodos.get(i).id)
                                ui.TodoListUtils.moveInToday(i, null, null, item, MyApplication.todayTodos);
                    } else {
                        for (int i = 0; i < MyApplication.laterTodos.size(); i++)
                            if (item.id == MyApplication.laterTodos.get(i).id)
                                ui.TodoListUtils.moveLaterToToday(i, item, null, MyApplication.todayTodos,
                                    null, MyApplication.emptyList, null, MyApplication.laterTodos, null, 0);
                    }
                } else {
                    if (message.groupViewMode == 0) {
                        for (int i = 0; i < MyApplication.todayTodos.size(); i++)
                            if (item.id == MyApplication.todayTodos.get(i).id)
                                ui.TodoListUtils.moveTodayToLater(i, item, null, MyApplication.todayTodos,
                                    null, MyApplication.emptyList, null, MyApplication.laterTodos, null, 0);
                    } else {
                        for (int i = 0; i < MyApplication.laterTodos.size(); i++)
                            if (item.id == MyApplication.laterTodos.get(i).id)
                                ui.TodoListUtils.moveInLater(i, item, null, null,
                                    MyApplication.laterTodos, null, true);
                    }
                }

                // These moves can change both sections and the header, so all three adapters are
                // fully refreshed.
                todayAdapter.notifyDataSetChanged();
                headerAdapter.notifyDataSetChanged();
                laterAdapter.notifyDataSetChanged();

                break;
            case 1:
                int p = TodoUtils.findInsertIndex(item, MyApplication.laterTodos);

                // The header row is added before the first later item is inserted, so the section
                // title is in place when the later section goes from empty to one row.
                if (MyApplication.laterTodos.isEmpty()) laterAdapter.headerAdapter.addBlankItem();
                TodoUtils.insertItem(p, item, MyApplication.laterTodos, true, laterAdapter);

                // Posts a `DeferredUiTask` with the insert position, so it runs on the next
                // main-loop turn after the insert notification.
                new Handler().post(new DeferredUiTask(p, 1, this));
                break;
        }


        // After any change, switches to the placeholder when both lists are empty, or back to the
        // sectioned list if the placeholder was showing.
        if (MyApplication.todayTodos.isEmpty() && MyApplication.laterTodos.isEmpty())
            updateAdapter(0);
        else if (recyclerView.getAdapter() instanceof FadeInAdapter) updateAdapter(1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHomeTodoListAdapterMes(HomeTodoListAdapterEvent message) {
        // Ops 1 and 2 restore the sectioned list if the placeholder is up; ops -1 and -2 show the
        // placeholder once both lists are empty.
        switch (message.op) {
            case 1:
            case 2:
                if (recyclerView.getAdapter() instanceof FadeInAdapter) updateAdapter(1);
                break;
            case -1:
            case -2:
                if (MyApplication.todayTodos.isEmpty() && MyApplication.laterTodos.isEmpty())
                    updateAdapter(0);
                break;
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCollectionDeletedMes(CollectionDeletedEvent event) {
        var ids = event.collection.getTodos();
        for (int i = 0; i < MyApplication.todayTodos.size(); i++)
            if (ids.contains(MyApplication.todayTodos.get(i).id)) todayAdapter.notifyItemChanged(i);
        for (int i = 0; i < MyApplication.laterTodos.size(); i++)
            if (ids.contains(MyApplication.laterTodos.get(i).id)) laterAdapter.notifyItemChanged(i);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCollectionFiledMes(CollectionFiledEvent event) {
        var ids = event.collection.getTodos();
        for (int i = 0; i < MyApplication.todayTodos.size(); i++)
            if (ids.contains(MyApplication.todayTodos.get(i).id)) todayAdapter.notifyItemChanged(i);
        for (int i = 0; i < MyApplication.laterTodos.size(); i++)
            if (ids.contains(MyApplication.laterTodos.get(i).id)) laterAdapter.notifyItemChanged(i);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCollectionAddMes(CollectionAddEvent event) {
        // Writes the new collection title into each matching item before rebinding it. The cast
        // assumes both lists hold `RepeatTodoItem` instances.
        List<Long> ids = event.ids;
        for (int i = 0; i < MyApplication.todayTodos.size(); i++)
            if (ids.contains(MyApplication.todayTodos.get(i).id)) {
                ((RepeatTodoItem) MyApplication.todayTodos.get(i)).collectionName = event.title;
                todayAdapter.notifyItemChanged(i);
            }
        for (int i = 0; i < MyApplication.laterTodos.size(); i++)
            if (ids.contains(MyApplication.laterTodos.get(i).id)) {
                ((RepeatTodoItem) MyApplication.laterTodos.get(i)).collectionName = event.title;
                laterAdapter.notifyItemChanged(i);
            }
    }


    @Override
    public final void onHiddenChanged(boolean hidden) {
        // On becoming visible, rebinds today rows whose deadline or reminder time is set (not 0)
        // and already past; the `&&` pairs bind before the `||`.
        if (todayAdapter != null && !hidden) {
            long currentTime = ZonedDateTime.now().toInstant().toEpochMilli();
            for (int i = 0; i < MyApplication.todayTodos.size(); i++)
                if (MyApplication.todayTodos.get(i).deadLineTime < currentTime &&
                    MyApplication.todayTodos.get(i).deadLineTime != 0 || MyApplication.todayTodos.get(i).notifyTime < currentTime &&
                    MyApplication.todayTodos.get(i).notifyTime != 0) {
                    todayAdapter.notifyItemChanged(i);
                }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Nothing is checked until both shared lists are loaded.
        if (MyApplication.todayTodos == null || MyApplication.laterTodos == null) return;

        for (int index = 0; index < MyApplication.todayTodos.size(); index++) {
            boolean state = false;
            TodoItem item = MyApplication.todayTodos.get(index);
            // An expired flag is set only on its first pass, and the row is rebound only when a
            // flag changed. For example, a passed reminder with `notifyExpired` false is rebound
            // once; later resumes skip it.
            if (item.notifyTime != 0 && TodoUtils.hasPassed(item.notifyTime)) {
                if (!item.notifyExpired) {
                    item.notifyExpired = true;
                    state = true;
                }

            }

            if (item.deadLineTime != 0 && TodoUtils.hasPassed(item.deadLineTime)) {
                if (!item.deadlineExpired) {
                    item.deadlineExpired = true;
                    state = true;
                }
            }

            if (state) {
                todayAdapter.notifyItemChanged(index);
            }

        }
    }


    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the registration in `onStart`, so events are not received while the fragment
        // is stopped.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters both stored launchers and drops references to the views and adapters. The
        // fragment also removes itself from `MainActivity` so the activity no longer points at it.
        finishLauncher.unregister();
        finishLauncher = null;
        editLauncher.unregister();
        recyclerView = null;
        editLauncher = null;
        todayAdapter = null;
        laterAdapter = null;
        finishLauncher = null;
        headerAdapter = null;
        concatAdapter = null;
        var activity = (MainActivity) requireContext();
        activity.homeFragment = null;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Reads the edited row's "position" extra, defaulting to -1, and looks up its holder one slot
     * lower to step over the top spacer. It restores the title cut and makes the status icon fully
     * opaque. If the row is off-screen the holder is null and only the position is returned.
     */
    public static int onEditResult(HomeFragment fragment, ActivityResult result) {
        int position = result.getData().getExtras().getInt("position", -1);

        var viewHolder = (TodoViewHolder) fragment.todayAdapter.recyclerView.findViewHolderForAdapterPosition(position + 1);
        if (viewHolder != null) {
            viewHolder.titleView.setCut(1);
            viewHolder.titleView.invalidate();
            viewHolder.statusIcon.setImageAlpha(255);
        }
        return position;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        var intent = getActivity().getIntent();
        var extras = intent.getExtras();
        if (extras != null) {
            // A nonzero "CheckNeedFileCollection" id picks one collection. When both its first and
            // third cached lists are empty, a `TaskRunnable` with code 15 runs after 300 ms.
            Long collectionId = extras.getLong("CheckNeedFileCollection", 0L);
            if (collectionId != 0L)
                for (var entity : MyApplication.collections) {
                    var lists = (List<List>) MyApplication.instance.cacheMap.get(entity);
                    if (entity.getId() == collectionId) {
                        if (lists != null && lists.get(0).isEmpty() && lists.get(2).isEmpty())
                            new Handler().postDelayed(new TaskRunnable(this, entity, 15), 300);
                        // The extra is removed from the activity's intent so the check runs once
                        // per intent.
                        getActivity().getIntent().removeExtra("CheckNeedFileCollection");
                        break;
                    }
                }
        }
    }
}
