package app.home;

import bus.Bus;
import callbacks.Consumer2;
import clicks.ClickSignal;
import com.pelvalin.notefairy.MyApplication;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import emitter.Emitter;
import entity.CollectionEntity;
import event.TodoChangedEvent;
import loader.LoadTask;
import todo.FinishedTodo;
import ui.TodoUtils;

import java.util.HashMap;

// kind 0: loaded-data consumer, 1: load task, 2: activity result callback, other: copy button clicks.
public final class CollectionListener implements Consumer2, LoadTask, androidx.activity.result.c_2 {
  public final int kind;
  public final CollectionDetailFragment fragment;

  public CollectionListener(CollectionDetailFragment fragment, int switchingField) {
    this.kind = switchingField;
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
          ClickSignal signal = (ClickSignal) obj;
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
  public final void run(Emitter emitter) {
    CollectionDetailFragment f = (CollectionDetailFragment) fragment;
    try {
      f.collection =
          new Gson().fromJson(((CollectionDetailFragment) fragment).collectionStr, CollectionEntity.class);
      f.todos =
          MyApplication.instance.database.todoDao().findByCollection(
              f.collection.getId());
      emitter.onSuccess(f.todos);
    } catch (Exception e) {
      emitter.onError(e);
    }
  }

  @Override
  public final void b(Object obj) {
    androidx.activity.result.b_2 result = (androidx.activity.result.b_2) obj;
    if (result.a == -1) {
      CollectionDetailFragment f = (CollectionDetailFragment) fragment;
      String finishedTodo = result.b.getExtras().getString("finishedTodo", null);
      FinishedTodo todo = (FinishedTodo) new Gson().fromJson(finishedTodo, FinishedTodo.class);
      int j = 0;
      while (j < f.items.size()) {
        if (f.items.get(j) instanceof FinishedTodo
            && ((FinishedTodo) f.items.get(j)).id == todo.id
            && ((FinishedTodo) f.items.get(j)).instanceKey == todo.instanceKey) {
          if (((FinishedTodo) f.items.get(j)).state != todo.state) {
            f.items.remove(j);
            f.adapter.j(j);
          } else {
            f.items.set(j, todo);
            f.adapter.h(j);
          }
          Bus.instance().post(new TodoChangedEvent(todo));
        }
        final int i = j + 1;
        j = i;
      }
    }
  }
}
