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
import event.TodoChangedEvent;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import model.FinishedTodo;
import ui.TodoUtils;

import java.util.HashMap;

// kind 0: loaded-data consumer, 1: load task, 2: activity result callback, other: copy button clicks.
public final class CollectionListener implements Consumer, ObservableOnSubscribe, androidx.activity.result.ActivityResultCallback {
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
          CollectionDetailFragment f = (CollectionDetailFragment) fragment;
          if (f.recyclerView != null) {
            f.items = TodoUtils.groupByDate(f.todos);
            f.populateList();
          }
          break;
        }
      default:
        {
          CollectionDetailFragment f = (CollectionDetailFragment) fragment;
          if (com.bumptech.glide.e_2.z()) {
            HashMap map = androidx.activity.e_2.p("active_position", "Collection_Detail");
            MobclickAgent.onEventObject(MyApplication.instance, "calendar_btnCopy_click", map);
            com.bumptech.glide.c_2.x(f.i(), f.todos);
          }
        }
    }
  }

  @Override
  public final void subscribe(ObservableEmitter emitter) {
    CollectionDetailFragment f = (CollectionDetailFragment) fragment;
    try {
      f.collection =
          new Gson().fromJson(((CollectionDetailFragment) fragment).collectionStr, CollectionEntity.class);
      f.todos =
          MyApplication.instance.database.todoDao().findByCollection(
              f.collection.getId());
      emitter.onNext(f.todos);
    } catch (Exception e) {
      emitter.onError(e);
    }
  }

  @Override
  public final void onActivityResult(Object obj) {
    androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
    if (result.getResultCode() == Activity.RESULT_OK) {
      CollectionDetailFragment f = (CollectionDetailFragment) fragment;
      String finishedTodo = result.getData().getExtras().getString("finishedTodo", null);
      FinishedTodo todo = (FinishedTodo) new Gson().fromJson(finishedTodo, FinishedTodo.class);
      int j = 0;
      while (j < f.items.size()) {
        if (f.items.get(j) instanceof FinishedTodo
            && ((FinishedTodo) f.items.get(j)).id == todo.id
            && ((FinishedTodo) f.items.get(j)).completeTime == todo.completeTime) {
          if (((FinishedTodo) f.items.get(j)).todoState != todo.todoState) {
            f.items.remove(j);
            f.adapter.notifyItemRemoved(j);
          } else {
            f.items.set(j, todo);
            f.adapter.notifyItemChanged(j);
          }
          EventBus.getDefault().post(new TodoChangedEvent(todo));
        }
        final int i = j + 1;
        j = i;
      }
    }
  }
}
