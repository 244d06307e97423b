package app.home;

import android.os.BaseBundle;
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
import com.pelvalin.notefairy.R;
import androidx.activity.result.contract.ActivityResultContracts;
import entity.CollectionEntity;
import events.CalendarDataDeleteEvent;
import events.CollectionFinishTraceEvent;
import com.jakewharton.rxbinding4.view.RxView;
import app.list.CalendarAdapter;
import app.list.FadeInAdapter;
import app.list.TodoAdapter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import model.FinishedTodo;
import model.RepeatTodoItem;
import ui.TodoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CollectionDetailFragment extends Fragment {
  public String collectionStr;
  public CollectionEntity collection;
  public RecyclerView recyclerView;

  public CalendarAdapter adapter;
  public List items;
  public List todos;
  public androidx.activity.result.ActivityResultLauncher launcher;

  public View copyButton, copyBar;

  public CollectionDetailFragment() {}

  public static CollectionDetailFragment newInstance(String collectionStr) {
    CollectionDetailFragment f = new CollectionDetailFragment();
    Bundle args = new Bundle();
    // onCreate reads this string back, and the load task parses it as JSON into a
    // CollectionEntity.
    args.putString("collectionStr", collectionStr);
    f.setArguments(args);
    return f;
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Registration is paired with unregister in onStop, so events only arrive while the fragment
    // is started; registering the same subscriber twice makes EventBus throw.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveCalendarDataDeleteMes(CalendarDataDeleteEvent event) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) instanceof FinishedTodo) {
        if (((FinishedTodo) items.get(i)).id == event.todoId
            && ((FinishedTodo) items.get(i)).completeTime == event.finishTime) {
          items.remove(i);
          adapter.notifyItemRemoved(i);
          // Drop the date header left without entries.
          int pos = i - 1;
          if (pos != items.size() - 1) {
            if (items.get(pos) instanceof LocalDate && items.get(i) instanceof LocalDate) {
              items.remove(pos);
              adapter.notifyItemRemoved(pos);
            }
          } else if (pos == items.size() - 1 && items.get(pos) instanceof LocalDate) {
            items.remove(pos);
            adapter.notifyItemRemoved(pos);
          }

          if (items.isEmpty()) {
            // When the list becomes empty, a ScreenTask is posted to run 200 ms later.
            new Handler()
                .postDelayed(
                    new tasks.ScreenTask(27, this), 200L);
          }
          // Stopping here means indexes shifted by the removals are never read again.
          break;
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveCollectionFinishTraceMes(CollectionFinishTraceEvent event) {
    FinishedTodo todo = event.todo;
    if (todo != null) {
      todos.add(todo);
      items = TodoUtils.groupByDate(todos);
    }
    populateList();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BaseBundle args = this.getArguments();
    if (args != null) {
      collectionStr = args.getString("collectionStr");
    }
    // The same class, chosen by kind, is both the producer (1) and the main-thread consumer (0) of
    // the load.
    CollectionListener loadTask = new CollectionListener(this, 1);
    Observable observable =
        Observable.create(loadTask)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    CollectionListener consumer = new CollectionListener(this, 0);
    observable.subscribe(consumer);
    ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
    // AndroidX requires registration before the fragment is started, hence here; the launcher is
    // handed to CalendarAdapter, and kind 2 handles the result.
    launcher = registerForActivityResult(contract, new CollectionListener(this, 2));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_collection_detail, container, false);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    copyButton = rootView.findViewById(R.id.loadingCard);
    copyBar = rootView.findViewById(R.id.include);
    // If the data is already grouped, the list is built here; otherwise the load consumer builds
    // it when the result arrives.
    if (items != null) populateList();
    return rootView;
  }

  public final void populateList() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    if (!todos.isEmpty()) {
      copyButton.setVisibility(View.VISIBLE);
      Observable copyClicks =
          RxView.clicks(copyButton).throttleFirst(300L, TimeUnit.MILLISECONDS);
      CollectionListener copyClickHandler = new CollectionListener(this, 3);
      copyClicks.subscribe(copyClickHandler);
      copyBar.setVisibility(View.VISIBLE);

      adapter = new CalendarAdapter(getActivity(), items, recyclerView, false);
      adapter.resultLauncher = launcher;
      adapter.lastTag = "Collection_Detail";
      requireContext();

      // Holds one RepeatTodoItem, so the cover layout shows as a single row.
      TodoAdapter coverAdapter = new TodoAdapter(R.layout.layout_collection_cover, 0);
      coverAdapter.items.add(new RepeatTodoItem());
      ConcatAdapter concatAdapter =
          new ConcatAdapter();
      // The dated list sits at index 0 and the cover row follows it at index 1.
      concatAdapter.addAdapter(0, adapter);
      concatAdapter.addAdapter(1, coverAdapter);
      recyclerView.setAdapter(concatAdapter);
    } else {
      recyclerView.setAdapter(new FadeInAdapter(R.layout.layout_empty_list));
      copyButton.setVisibility(View.GONE);
      copyBar.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Kind 0 checks recyclerView for null, so a load result that arrives after this point does
    // nothing.
    recyclerView = null;
    todos = null;
    items = null;
    adapter = null;
    copyButton = null;
    copyBar = null;
    collection = null;
    launcher = null;
  }
}
