package app.collection;

import android.content.Context;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.umeng.analytics.MobclickAgent;

import entity.CollectionEntity;
import events.CollectionFiledEvent;
import events.MainActivityReloadEvent;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.functions.Consumer;
import ui.TodoUtils;

import java.util.HashMap;
import java.util.stream.Stream;

public final class FileCollectionTask implements Consumer {
     public final CollectionEntity collection;
     public final long timestamp;
     public final Context context;

     @Override
     public final void accept(Object o) {

         HashMap map = util.CommonUtils.mapOf("File_Collection", "File_Collection");
         MobclickAgent.onEventObject(MyApplication.instance, "File_Collection", map);

         MyApplication.todayTodos.stream().filter(new FileFilter(this, 0)).forEach(new ResetFileConsumer(this, 0));

         MyApplication.laterTodos.stream().filter(new FileFilter(this, 1)).forEach(new ResetFileConsumer(this, 1));

         // Linear search by id; the matching list entry is only tested, and the new fields are
         // written to this.collection.
         int index = 0;
         while (index < MyApplication.collections.size()) {
             if (this.collection.getId() != MyApplication.collections.get(index).getId()) {
                 ++index;
             } else {

                 this.collection.setFileTime(this.timestamp);
                 this.collection.setUpdateTime(this.timestamp);
                 // State 1 marks the collection as filed; CollectionListsUpdater sets it back to 0
                 // on reactivation.
                 this.collection.setState(1);
                 EventBus.getDefault().postSticky(new CollectionFiledEvent(this.collection));
                 // The shared list is changed here only when the main activity is not running, and
                 // a reload event follows the removal.
                 if (!MyApplication.isMainActivityRunning()) {
                     MyApplication.collections.remove(this.collection);
                     EventBus.getDefault().post(new MainActivityReloadEvent());
                 }

                 TodoUtils.refreshWidgets(MyApplication.instance, null);
                 break;
             }
         }

         TodoUtils.showToast(this.context.getString(R.string.operate_success));
         if (onDone != null) {
             onDone.run();
         }

     }

     public final Runnable onDone;

     public FileCollectionTask(CollectionEntity collection, long timestamp, Context context, Runnable onDone) {
         this.collection = collection;
         this.timestamp = timestamp;
         this.context = context;
         this.onDone = onDone;
     }

}
