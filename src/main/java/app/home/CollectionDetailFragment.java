package app.home;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n0_2;

import bus.Bus;
import bus.EventHandler;
import com.pelvalin.notefairy.R;
import contract.StartForResultContract;
import entity.CollectionEntity;
import event.CalendarDataDeleteEvent;
import event.CollectionFinishTraceEvent;
import functions.Action;
import app.list.CalendarAdapter;
import app.list.FadeInAdapter;
import app.list.TodoAdapter;
import observable.TaskObservable;
import observers.ConsumerObserver;
import org.greenrobot.eventbus.ThreadMode;
import app.registry.HandlerRegistry;
import schedulers.MainSchedulers;
import todo.FinishedTodo;
import todo.RepeatTodoItem;
import ui.TodoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CollectionDetailFragment extends u_2 {
  public String collectionStr;
  public CollectionEntity collection;
  public RecyclerView recyclerView;

  public CalendarAdapter adapter;
  public List items;
  public List todos;
  public androidx.activity.result.e_2 launcher;

  public View loadingView, contentView;

  public CollectionDetailFragment() {}

  public static CollectionDetailFragment newInstance(String collectionStr) {
    CollectionDetailFragment f = new CollectionDetailFragment();
    Bundle args = new Bundle();
    args.putString("collectionStr", collectionStr);
    f.T(args);
    return f;
  }

  @Override
  public final void H() {
    C = true;
    Bus.instance().register(this);
  }

  @Override
  public final void I() {
    C = true;
    Bus.instance().unregister(this);
  }

  @EventHandler(threadMode = ThreadMode.MAIN)
  public void receiveCalendarDataDeleteMes(CalendarDataDeleteEvent action) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) instanceof FinishedTodo) {
        if (((FinishedTodo) items.get(i)).id == action.todoId
            && ((FinishedTodo) items.get(i)).instanceKey == action.instanceKey) {
          FinishedTodo todo = (FinishedTodo) items.get(i);
          items.remove(i);
          adapter.j(i);
          // Drop the date header left without entries.
          int pos = i - 1;
          if (pos != items.size() - 1) {
            if (items.get(pos) instanceof LocalDate && items.get(i) instanceof LocalDate) {
              items.remove(pos);
              adapter.j(pos);
            }
          } else if (pos == items.size() - 1 && items.get(pos) instanceof LocalDate) {
            items.remove(pos);
            adapter.j(pos);
          }

          if (items.isEmpty()) {
            new Handler()
                .postDelayed(
                    new androidx.activity.f_2(27, this), 200L);
          }
          break;
        }
      }
    }
  }

  @EventHandler(threadMode = ThreadMode.MAIN)
  public void receiveCollectionFinishTraceMes(CollectionFinishTraceEvent action) {
    FinishedTodo todo = action.todo;
    if (todo != null) {
      todos.add(todo);
      items = TodoUtils.groupByDate(todos);
    }
    populateList();
  }

  @Override
  public final void v(Bundle savedInstanceState) {
    super.v(savedInstanceState);
    BaseBundle args = this.f;
    if (args != null) {
      collectionStr = args.getString("collectionStr");
    }
    CollectionListener loadTask = new CollectionListener(this, 1);
    com.bumptech.glide.e_2 observable =
        new TaskObservable(1, loadTask)
            .T(HandlerRegistry.background)
            .E(MainSchedulers.main());
    CollectionListener consumer = new CollectionListener(this, 0);
    Action onError = com.bumptech.glide.e_2.H;
    Action onComplete = com.bumptech.glide.e_2.F;
    observable.Q(new ConsumerObserver(consumer, onError, onComplete));
    StartForResultContract contract = new StartForResultContract();
    launcher = N(new CollectionListener(this, 2), contract);
  }

  @Override
  public final View w(LayoutInflater inflater, ViewGroup container) {
    View rootView = inflater.inflate(R.layout.fragment_collection_detail, container, false);
    recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    loadingView = rootView.findViewById(R.id.loadingCard);
    contentView = rootView.findViewById(R.id.include);
    if (items != null) populateList();
    return rootView;
  }

  public final void populateList() {
    recyclerView.setLayoutManager(new LinearLayoutManager(g()));
    if (!todos.isEmpty()) {
      loadingView.setVisibility(View.VISIBLE);
      com.bumptech.glide.e_2 clicks =
          com.bumptech.glide.c_2.s(loadingView).U(300L, TimeUnit.MILLISECONDS);
      CollectionListener clickListener = new CollectionListener(this, 3);
      Action onError = com.bumptech.glide.e_2.H;
      Action onComplete = com.bumptech.glide.e_2.F;
      clicks.Q(new ConsumerObserver(clickListener, onError, onComplete));
      contentView.setVisibility(View.VISIBLE);

      adapter = new CalendarAdapter(g(), items, recyclerView, false);
      adapter.resultLauncher = launcher;
      adapter.lastTag = "Collection_Detail";
      i();

      TodoAdapter adapter2 = new TodoAdapter(R.layout.layout_collection_cover, 0);
      adapter2.items.add(new RepeatTodoItem());
      androidx.recyclerview.widget.g_2 delegation =
          new androidx.recyclerview.widget.g_2(new n0_2[0]);
      delegation.u(0, adapter);
      delegation.u(1, adapter2);
      recyclerView.setAdapter(delegation);
    } else {
      recyclerView.setAdapter(new FadeInAdapter(R.layout.layout_empty_list));
      loadingView.setVisibility(View.GONE);
      contentView.setVisibility(View.GONE);
    }
  }

  @Override
  public final void y() {
    C = true;
    recyclerView = null;
    todos = null;
    items = null;
    adapter = null;
    loadingView = null;
    contentView = null;
    collection = null;
    launcher = null;
  }
}
