package app.home;

import android.app.Activity;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import com.pelvalin.notefairy.MyApplication;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.CollectionEntity;
import events.FinishedTodoEditedEvent;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import model.FinishedTodo;
import ui.TodoUtils;

import java.util.HashMap;

// kind 0: loaded-data consumer, 1: load task, 2: activity result callback, other: copy button clicks.
public final class CollectionListener implements Consumer, ObservableOnSubscribe, androidx.activity.result.ActivityResultCallback {
  /**
   * accept only tells 0 apart from everything else, so every other kind takes the click branch.
   */
  public final int kind;
  public final CollectionDetailFragment fragment;

  public CollectionListener(CollectionDetailFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 0:
        {
          if (fragment.recyclerView != null) {
            fragment.items = TodoUtils.groupByDate(fragment.todos);
            fragment.populateList();
          }
          break;
        }
      default:
        {
          if (ui.ClickGuard.allowClick()) {
            HashMap map = util.CommonUtils.mapOf("active_position", "Collection_Detail");
            MobclickAgent.onEventObject(MyApplication.instance, "calendar_btnCopy_click", map);
            ui.TodoListUtils.copyFinishedTodos(fragment.requireContext(), fragment.todos);
          }
        }
    }
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    // Any parse or query exception goes to onError instead of being thrown out of the task.
    try {
      fragment.collection =
          new Gson().fromJson(fragment.collectionStr, CollectionEntity.class);
      fragment.todos =
          MyApplication.instance.database.todoDao().findByCollection(
              fragment.collection.getId());
      emitter.onNext(fragment.todos);
    } catch (Exception e) {
      emitter.onError(e);
    }
  }

  @Override
  public final void onActivityResult(Object obj) {
    androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
    if (result.getResultCode() == Activity.RESULT_OK) {
      String finishedTodo = result.getData().getExtras().getString("finishedTodo", null);
      FinishedTodo todo = new Gson().fromJson(finishedTodo, FinishedTodo.class);
      int j = 0;
      while (j < fragment.items.size()) {
        if (fragment.items.get(j) instanceof FinishedTodo
            && ((FinishedTodo) fragment.items.get(j)).id == todo.id
            && ((FinishedTodo) fragment.items.get(j)).completeTime == todo.completeTime) {
          // If the state changed, the entry leaves this list; otherwise it is replaced in place.
          // Each match posts FinishedTodoEditedEvent.
          if (((FinishedTodo) fragment.items.get(j)).todoState != todo.todoState) {
            fragment.items.remove(j);
            fragment.adapter.notifyItemRemoved(j);
          } else {
            fragment.items.set(j, todo);
            fragment.adapter.notifyItemChanged(j);
          }
          EventBus.getDefault().post(new FinishedTodoEditedEvent(todo));
        }
        j++;
      }
    }
  }
}
