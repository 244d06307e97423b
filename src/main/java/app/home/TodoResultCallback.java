package app.home;

import com.pelvalin.notefairy.R;
import android.content.Context;
import android.app.Activity;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.list.RepeatTodoAdapter;
import app.list.TodoAdapter;
import app.list.TodayTodoAdapter;
import app.list.TodoViewHolder;
import app.tasks.TaskRunnable;

import callbacks.ConfirmCallback;
import org.greenrobot.eventbus.EventBus;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.CustomDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import entity.CollectionEntity;
import entity.TodoItem;
import events.CollectionBgHeightEvent;
import events.CollectionTodoChangeEvent;
import events.HomeTodoListEvent;
import com.lxj.xpopup.core.PopupInfo;
import model.RepeatTodoItem;
import ui.TodoUtils;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TodoResultCallback implements ActivityResultCallback {
   public final int kind;
   public final HomeCollectionFragment fragment;

   public TodoResultCallback(HomeCollectionFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final void handleResult(ActivityResult result) {
      int index = 0;
      switch(kind) {
      case 0:
         // lastSyncTime is stamped when the editor opens, so a result arriving on a later day is
         // ignored rather than applied to a today and later split computed for the earlier day.
         if(result.getResultCode() == Activity.RESULT_OK && MyApplication.lastSyncTime == ZonedDateTime.now().toLocalDate().toEpochDay()) {
            BaseBundle extras = result.getData().getExtras();
            // Missing extras default to id -1 and to activateState 0, which selects the today
            // list.
            long todoId = extras.getLong("id", -1L);
            int activateState = extras.getInt("activateState", 0);
            // position of the edited todo in the list it came from, -1 when absent
            int position = -1;
            if(activateState == 0) {
               for(int i = 0; i < fragment.collectionTodoAdapter.items.size(); ++i) {
                  if(((TodoItem)fragment.collectionTodoAdapter.items.get(i)).id == todoId) {
                     position = i;
                     break;
                  }
               }
            } else {
               for(int i = 0; i < fragment.laterAdapter.items.size(); ++i) {
                  if(((TodoItem)fragment.laterAdapter.items.get(i)).id == todoId) {
                     position = i;
                     break;
                  }
               }
            }

            Long oldCollectionId = extras.getLong("oldCollectionId", 0L);
            String todoJson = extras.getString("todoEntityStr", "");
            TodoItem todo = new Gson().fromJson(todoJson, RepeatTodoItem.class);
            if(todo.collectionId == oldCollectionId.longValue()) {
               int dayOffset = TodoUtils.dayOffset(todo, ZonedDateTime.now());
               TodayTodoAdapter todoAdapter = fragment.collectionTodoAdapter;
               if(dayOffset == 0) {
                  if(activateState == 0) {
                     ui.TodoListUtils.moveInToday(position, null, todoAdapter, todo, todoAdapter.items);
                  } else {
                     List items = todoAdapter.items;
                     TodoAdapter headerAdapter = fragment.headerAdapter;
                     List headerItems = headerAdapter.items;
                     RepeatTodoAdapter laterAdapter = fragment.laterAdapter;
                     ui.TodoListUtils.moveLaterToToday(position, todo, todoAdapter, items, headerAdapter, headerItems, laterAdapter, laterAdapter.items, null, 1);
                  }
               } else if(activateState == 0) {
                  List items = todoAdapter.items;
                  TodoAdapter headerAdapter = fragment.headerAdapter;
                  List headerItems = headerAdapter.items;
                  RepeatTodoAdapter laterAdapter = fragment.laterAdapter;
                  ui.TodoListUtils.moveTodayToLater(position, todo, todoAdapter, items, headerAdapter, headerItems, laterAdapter, laterAdapter.items, null, 1);
               } else {
                  RepeatTodoAdapter laterAdapter = fragment.laterAdapter;
                  ui.TodoListUtils.moveInLater(position, todo, todoAdapter, laterAdapter, laterAdapter.items, null, true);
                  for(CollectionEntity collection : MyApplication.collections) {
                     if(collection.getId() == todo.collectionId) {
                        EventBus.getDefault().post(new CollectionBgHeightEvent(collection, true, false));
                     }
                  }
               }
            } else {
               // the todo was moved to another collection
               for(CollectionEntity collection : MyApplication.collections) {
                  if(collection.getId() == todo.collectionId) {
                     EventBus.getDefault().post(new CollectionTodoChangeEvent(todo, oldCollectionId, collection, true));
                  }

                  if(collection.getId() == oldCollectionId.longValue()) {
                     int i = 0;
                     if(activateState == 0) {
                        for(; i < fragment.collectionTodoAdapter.items.size(); ++i) {
                           if(todo.id == ((TodoItem)fragment.collectionTodoAdapter.items.get(i)).id) {
                              fragment.collectionTodoAdapter.items.remove(i);
                              fragment.collectionTodoAdapter.notifyItemRemoved(i);
                              break;
                           }
                        }
                     } else {
                        for(; i < fragment.laterAdapter.items.size(); ++i) {
                           if(todo.id == ((TodoItem)fragment.laterAdapter.items.get(i)).id) {
                              RepeatTodoAdapter laterAdapter = fragment.laterAdapter;
                              TodoUtils.removeItem(i, laterAdapter.items, true, laterAdapter);
                              // When the later list becomes empty, its header row is removed as
                              // well.
                              if(fragment.laterAdapter.items.isEmpty()) {
                                 fragment.laterAdapter.headerAdapter.removeFirstItem();
                              }
                              break;
                           }
                        }
                     }

                     // Handler() binds to the current thread's looper; TaskRunnable kind 12 runs
                     // for the old collection 450 ms later.
                     new Handler().postDelayed(new TaskRunnable(this, collection, 12), 450L);
                  }
               }
            }

            EventBus bus;
            HomeTodoListEvent event;
            if(TodoUtils.dayOffset(todo, ZonedDateTime.now()) == 0) {
               bus = EventBus.getDefault();
               if(activateState != 0) {
                  bus.post(new HomeTodoListEvent(2, todo));
                  for(int i = 0; i < MyApplication.laterTodos.size(); ++i) {
                     if(todo.id == MyApplication.laterTodos.get(i).id) {
                        EventBus.getDefault().post(new HomeTodoListEvent(todo, todo.taskType, i, -1));
                     }
                  }
               } else {
                  event = new HomeTodoListEvent(todo, activateState, -1, 0);
                  bus.post(event);
               }
            } else {
               bus = EventBus.getDefault();
               if(activateState == 0) {
                  bus.post(new HomeTodoListEvent(1, todo));
                  for(int i = 0; i < MyApplication.todayTodos.size(); ++i) {
                     if(todo.id == MyApplication.todayTodos.get(i).id) {
                        EventBus.getDefault().post(new HomeTodoListEvent(todo, todo.taskType, i, -2));
                     }
                  }
               } else {
                  event = new HomeTodoListEvent(todo, activateState, -1, 0);
                  bus.post(event);
               }
            }

            if(todo.notifyTime != 0L || todo.deadLineTime != 0L) {
               SharedPreferences preferences = fragment.getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
               if(!preferences.getBoolean("recommend_open_foreground", false)) {
                  StatusBarNotification[] notifications = ((NotificationManager)fragment.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
                  int found = 0;

                  // index is the counter declared at the top of handleResult and is still 0 here;
                  // the loop looks for an active notification with id 2.
                  for(; index < notifications.length; ++index) {
                     if(notifications[index].getId() == 2) {
                        found = 1;
                     }
                  }

                  // suggest the foreground service once when its notification is not showing
                  if(found == 0) {
                     CustomDialog dialog = new CustomDialog(fragment.getContext());
                     dialog.titleText = fragment.getString(R.string.little_advise_title);
                     dialog.messageText = fragment.getString(R.string.advise_open_foreground);
                     dialog.firstButtonText = fragment.getString(R.string.open);
                     dialog.secondButtonText = fragment.getString(R.string.not_now);
                     dialog.dialogBtnClickListener = new ConfirmCallback(fragment, dialog, 19);
                     PopupInfo popupConfig = new XPopup.Builder(fragment.getContext()).popupInfo;
                     popupConfig.popupAnimation = 1;
                     dialog.popupInfo = popupConfig;
                     dialog.show();
                     preferences.edit().putBoolean("recommend_open_foreground", true).apply();
                  }
               }
            }
         }
         return;
      case 1:
         if(result.getResultCode() == Activity.RESULT_OK) {
            if(MyApplication.lastSyncTime == ZonedDateTime.now().toLocalDate().toEpochDay()) {
               int position = HomeCollectionFragment.highlightReturnedTodo(fragment, result, fragment.collectionTodoAdapter);
               fragment.collectionTodoAdapter.items.remove(position);
               fragment.collectionTodoAdapter.notifyItemRemoved(position);
               BaseBundle extras = result.getData().getExtras();
               int homePosition = extras.getInt("homeTodoPosition", -1);
               String todoJson = extras.getString("todoEntity", "");
               TodoItem todo = new Gson().fromJson(todoJson, RepeatTodoItem.class);
               EventBus.getDefault().post(new HomeTodoListEvent(todo, todo.taskType, homePosition, -2));
               if(todo.taskType != 0) {
                  if(fragment.laterAdapter.items.isEmpty()) {
                     fragment.laterAdapter.headerAdapter.addBlankItem();
                  }

                  new Handler().post(new TaskRunnable(this, todo, 13));
               } else {
                  for(int i = 0; i < MyApplication.collections.size(); ++i) {
                     if(todo.collectionId == MyApplication.collections.get(i).getId()) {
                        // DeferredUiTask runs 400 ms later with the collection's index.
                        new Handler().postDelayed(new DeferredUiTask(i, 0, this), 400L);
                        if(((List)((List)MyApplication.instance.cacheMap.get(MyApplication.collections.get(i))).get(0)).isEmpty() && ((List)((List)MyApplication.instance.cacheMap.get(MyApplication.collections.get(i))).get(2)).isEmpty()) {
                           HashMap map = util.CommonUtils.mapOf("active_position", "Auto");
                           MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_File_Collection", map);
                           ui.TodoListUtils.offerToFileCollection(fragment.getContext(), MyApplication.collections.get(i));
                        } else {
                           TodoUtils.refreshWidgets(fragment.getActivity());
                        }
                     }
                  }
               }

               TodoUtils.refreshWidgets(fragment.getActivity());
            }
         } else {
            // On a result other than OK, the row is set to cut 2 and faded by an
            // AnimationUpdateListener of kind 1. That listener reads only the animated fraction,
            // so the single 300 value given to ofFloat does not affect the 500 ms fade. A null
            // holder, for a row off screen, makes every frame a no-op.
            int position = HomeCollectionFragment.highlightReturnedTodo(fragment, result, fragment.collectionTodoAdapter);
            TodoViewHolder holder = (TodoViewHolder)fragment.collectionTodoAdapter.recyclerView.findViewHolderForAdapterPosition(position + 1);
            if (holder != null) holder.titleView.setCut(2);
            ValueAnimator animator = ValueAnimator.ofFloat(300.0F);
            animator.addUpdateListener(new AnimationUpdateListener(this, 1, holder));
            animator.setDuration(500L).start();
         }

         // Runs after either branch, including an OK result from an earlier day that changed
         // nothing else.
         TodoUtils.refreshWidgets(fragment.getContext(), null);
         return;
      default:
         if(result.getResultCode() == Activity.RESULT_OK && MyApplication.lastSyncTime == ZonedDateTime.now().toLocalDate().toEpochDay()) {
            // Posts a background height event for the collection decoded from the result's JSON.
            String collectionJson = result.getData().getExtras().getString("collectionEntityStr", "");
            CollectionEntity collection = new Gson().fromJson(collectionJson, CollectionEntity.class);
            CollectionBgHeightEvent event = new CollectionBgHeightEvent(collection, false, true);
            EventBus.getDefault().post(event);
         }
         return;
      }
   }

   @Override
   public final void onActivityResult(Object result) {
      // Every kind goes to handleResult, which does its own switch on kind.
      switch(this.kind) {
      case 0:
         this.handleResult((ActivityResult)result);
         return;
      case 1:
         this.handleResult((ActivityResult)result);
         return;
      default:
         this.handleResult((ActivityResult)result);
         return;
      }
   }
}
