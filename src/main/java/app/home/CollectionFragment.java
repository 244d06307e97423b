package app.home;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.core.app.ActivityOptionsCompat;

import app.list.FadeInAdapter;
import app.list.NoteItemHolder;
import app.list.RepeatTodoAdapter;
import app.list.TodoAdapter;
import app.list.TodayTodoAdapter;
import app.list.TodoViewHolder;
import androidx.activity.result.contract.ActivityResultContracts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.pelvalin.notefairy.Adapters.ListEmptyFooterAdapter;
import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import entity.CollectionEntity;
import entity.TodoItem;
import events.CollectionInitEvent;
import events.CollectionReloadEvent;
import events.HomeCollectionEvent;
import model.RepeatTodoItem;
import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends Fragment {
   public String collectionJson;
   public View rootView;
   public RecyclerView recyclerView;
   public CollectionEntity collection;
   /**
    * The entry in MyApplication.collections with the same id as collection, which is only decoded
    * from JSON; this entry is what gets offered for filing.
    */
   public CollectionEntity matchedCollection;
   /**
    * The fragment's own lists handed to the adapters, filled from the cached lists held in
    * todayList, headerList and laterList.
    */
   public ArrayList<TodoItem> todayTodos;
   public ArrayList<TodoItem> headerTodos;
   public ArrayList<TodoItem> laterTodos;
   public TodayTodoAdapter todoAdapter;
   public TodoAdapter headerAdapter;
   public RepeatTodoAdapter laterAdapter;
   public ActivityResultLauncher finishLauncher;
   public List todayList;
   public List headerList;
   public List laterList;
   public ActivityResultLauncher todoEditLauncher = null;
   public String source = "";
   /**
    * Set by the sticky reload event and consumed by onResume, so a reload posted while the
    * fragment is not resumed runs once it comes back.
    */
   public boolean reloadPending = false;

   // Resets the returning row's title and icon and gives back the position the editor reported
   public static int handleEditResult(CollectionFragment fragment, ActivityResult result) {
      int position = result.getData().getExtras().getInt("position", -1);
      // The +1 skips the spacer that setupAdapter places ahead of the today adapter, turning the
      // editor's today-list position into a RecyclerView position.
      TodoViewHolder holder = (TodoViewHolder)fragment.todoAdapter.recyclerView.findViewHolderForAdapterPosition(position + 1);
      holder.titleView.setCut(1);
      holder.titleView.invalidate();
      holder.statusIcon.setImageAlpha(255);
      return position;
   }

   @Override
   public final void onResume() {
      super.onResume();
      if(this.reloadPending) {
         this.reloadPending = false;
         this.reloadCollection();
      } else {
         for(int index = 0; index < this.todayTodos.size(); ++index) {
            TodoItem todo = this.todayTodos.get(index);
            boolean changed = false;
            long time = todo.notifyTime;
            if(time != 0L && TodoUtils.hasPassed(time) && !todo.notifyExpired) {
               todo.notifyExpired = true;
               changed = true;
            }

            time = todo.deadLineTime;
            if(time != 0L && TodoUtils.hasPassed(time) && !todo.deadlineExpired) {
               todo.deadlineExpired = true;
               changed = true;
            }

            if(changed) {
               this.todoAdapter.notifyItemChanged(index);
            }
         }
      }

   }

   @Override
   public final void onStart() {
      super.onStart();
      // Registering here and unregistering in onStop limits event delivery to the started state; a
      // sticky reload event posted in between is still delivered at the next register.
      EventBus.getDefault().register(this);
   }

   @Override
   public final void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      this.reloadCollection();
   }

   public final void reloadCollection() {
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
      // Scans the application's collections for the one with this fragment's id and stops at the
      // first match; with no match, the adapters are left as they were.
      Iterator collections = MyApplication.collections.iterator();

      while(collections.hasNext()) {
         CollectionEntity entity = (CollectionEntity)collections.next();
         if(entity.getId() == this.collection.getId()) {
            // The cache maps a collection to three lists: index 0 for today, 1 for the header and
            // 2 for later. When the entry is absent, the lists are computed from the entity.
            List lists = (List)MyApplication.instance.cacheMap.get(entity);
            if(lists == null) {
               lists = ui.TodoListUtils.collectionLists(entity);
            }

            this.todayList = (List)lists.get(0);
            this.todayTodos = new ArrayList();
            Iterator todos = this.todayList.iterator();

            while(todos.hasNext()) {
               // Each cached element must be a RepeatTodoItem, and it goes through
               // RepeatTodoItem.copy before entering the fragment's list.
               this.todayTodos.add(RepeatTodoItem.copy((RepeatTodoItem)todos.next()));
            }

            this.headerList = (List)lists.get(1);
            this.headerTodos = new ArrayList();
            todos = this.headerList.iterator();

            while(todos.hasNext()) {
               this.headerTodos.add(RepeatTodoItem.copy((RepeatTodoItem)todos.next()));
            }

            this.laterList = (List)lists.get(2);
            this.laterTodos = new ArrayList();
            todos = this.laterList.iterator();

            while(todos.hasNext()) {
               this.laterTodos.add(RepeatTodoItem.copy((RepeatTodoItem)todos.next()));
            }

            if(this.todayTodos.isEmpty() && this.laterTodos.isEmpty()) {
               this.setupAdapter(0);
               if(this.source.equals("Widget")) {
                  HashMap map = util.CommonUtils.mapOf("active_position", "Auto");
                  MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_File_Collection", map);
                  ui.TodoListUtils.offerToFileCollection(this.requireContext(), this.matchedCollection);
               }
            } else {
               this.setupAdapter(1);
            }
            break;
         }
      }

   }

   /**
    * Mode 1 builds the full list; any other value shows only the empty-collection placeholder.
    */
   public final void setupAdapter(int mode) {
      if(mode == 1) {
         this.todoAdapter = new TodayTodoAdapter(this.getActivity(), this.todayTodos, 2);
         this.todoAdapter.itemListener = new TodoListCallbacks(this, 2);
         this.todoAdapter.recyclerView = this.recyclerView;
         this.headerAdapter = new TodoAdapter(R.layout.header_later_todos, 0);
         this.headerAdapter.items = this.headerTodos;
         this.headerAdapter.recyclerView = this.recyclerView;
         this.laterAdapter = new RepeatTodoAdapter(this.getActivity(), this.laterTodos, 2);
         this.laterAdapter.itemListener = new TodoListCallbacks(this, 3);
         this.laterAdapter.recyclerView = this.recyclerView;
         this.laterAdapter.headerAdapter = this.headerAdapter;
         this.todoAdapter.laterList = this.laterAdapter;
         this.laterAdapter.todayList = this.todoAdapter;
         // View types are not isolated, so the five adapters share one view-type space, and no
         // stable ids are used. The final order is an 8-high spacer, then today, header and later,
         // then a 60-high spacer.
         ConcatAdapter concatAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build());
         ListEmptyFooterAdapter footer = new ListEmptyFooterAdapter(this.requireContext());
         footer.setHeight(8);
         concatAdapter.addAdapter(0, footer);
         concatAdapter.addAdapter(1, this.todoAdapter);
         // headerAdapter.items is the same list as headerTodos, so this clears both. One blank
         // item is then added only when the later list has rows, which is what makes the header
         // appear above a non-empty later list.
         this.headerAdapter.items.clear();
         if(this.laterAdapter.getItemCount() != 0) {
            this.headerAdapter.items.add(new RepeatTodoItem());
         }

         concatAdapter.addAdapter(2, this.headerAdapter);
         concatAdapter.addAdapter(3, this.laterAdapter);
         footer = new ListEmptyFooterAdapter(this.requireContext());
         footer.setHeight(60);
         concatAdapter.addAdapter(4, footer);
         this.recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
         this.recyclerView.setAdapter(concatAdapter);
      } else {
         this.recyclerView.setAdapter(new FadeInAdapter(R.layout.empty_collection_todos));
      }

   }

   public final void openTodoEditor(RecyclerView.ViewHolder holder, int activateState) {
      Bundle extras = new Bundle();
      long todoId;
      // The id defaults to -1 for holders of neither type, and a NoteItemHolder supplies its own
      // id.
      if(holder instanceof TodoViewHolder) {
         todoId = ((TodoViewHolder)holder).itemId;
      } else {
         todoId = -1L;
      }

      if(holder instanceof NoteItemHolder) {
         todoId = ((NoteItemHolder)holder).id;
      }

      extras.putLong("id", todoId);
      extras.putInt("activateState", activateState);
      extras.putString("isFrom", "Collection");
      extras.putString("transitionName", "todo");
      extras.putLong("collectionId", this.collection.getId());
      Intent intent = new Intent(this.getActivity(), EditTodoActivity.class);
      intent.putExtras(extras);
      HashMap<String, Object> map = new HashMap<>();
      map.put("active_position", "Collection_Detail");
      MobclickAgent.onEventObject(MyApplication.instance, "Enter_Edit_Todo", map);
      View itemView = holder.itemView;
      // The title view becomes the shared element of the scene transition into the editor.
      itemView.findViewById(R.id.title_text_view).setTransitionName(todoId + "todo");
      FragmentActivity activity = this.getActivity();
      View titleView = itemView.findViewById(R.id.title_text_view);
      String transitionName = util.CommonUtils.idName(todoId, "todo");
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, titleView, transitionName);
      MyApplication.lastSyncTime = ZonedDateTime.now().toLocalDate().toEpochDay();
      this.todoEditLauncher.launch(intent, options);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void getCollectionUnFinishListInitMes(CollectionInitEvent event) {
      this.reloadCollection();
   }

   @Subscribe(
      priority = 10,
      sticky = true,
      threadMode = ThreadMode.MAIN
   )
   public void receiveCollectionUnfinishedActivityReloadMes(CollectionReloadEvent event) {
      // Removing the sticky event keeps it from being redelivered at the next register; the reload
      // itself waits for onResume.
      EventBus.getDefault().removeStickyEvent(event);
      this.reloadPending = true;
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void receiveHomeCollectionListMes(HomeCollectionEvent event) {
      // Unlike reloadCollection, this offers filing whenever both lists are empty, whatever the
      // fragment's source.
      if(this.todayTodos.isEmpty() && this.laterTodos.isEmpty()) {
         this.setupAdapter(0);
         HashMap<String, Object> map = new HashMap<>();
         map.put("active_position", "Auto");
         MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_File_Collection", map);
         ui.TodoListUtils.offerToFileCollection(this.requireContext(), this.matchedCollection);
      }

   }

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      // The host must be a CollectionDetailActivity, or this cast fails.
      this.source = ((CollectionDetailActivity)this.getActivity()).fromSource;
      BaseBundle arguments = this.getArguments();
      if(arguments != null) {
         this.collectionJson = arguments.getString("param1");
         this.collection = new Gson().fromJson(this.collectionJson, CollectionEntity.class);
      }

      // There is no break, so if several entries share the id, the last one wins.
      for(int index = 0; index < MyApplication.collections.size(); ++index) {
         if(this.collection.getId() == MyApplication.collections.get(index).getId()) {
            this.matchedCollection = MyApplication.collections.get(index);
         }
      }

      ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
      this.todoEditLauncher = this.registerForActivityResult(contract, new TodoListCallbacks(this, 0));
      contract = new ActivityResultContracts.StartActivityForResult();
      this.finishLauncher = this.registerForActivityResult(contract, new TodoListCallbacks(this, 1));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the
      // container.
      this.rootView = inflater.inflate(R.layout.fragment_collection_todos, container, false);
      this.recyclerView = this.rootView.findViewById(R.id.collection_todo_list);
      return this.rootView;
   }

   @Override
   public final void onDestroy() {
      // Drops every view, adapter, list and launcher reference, so the destroyed fragment holds
      // none of them.
      super.onDestroy();
      this.rootView = null;
      this.recyclerView = null;
      this.collection = null;
      this.todayTodos = null;
      this.headerTodos = null;
      this.matchedCollection = null;
      this.headerAdapter = null;
      this.laterTodos = null;
      this.todoAdapter = null;
      this.laterAdapter = null;
      this.finishLauncher = null;
      this.todoEditLauncher = null;
      this.headerList = null;
      this.laterList = null;
      this.todayList = null;
   }
}
