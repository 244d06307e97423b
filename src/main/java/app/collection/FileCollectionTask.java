package app.collection;

import android.content.Context;

import com.pelvalin.notefairy.MyApplication;
import com.umeng.analytics.MobclickAgent;

import entity.CollectionEntity;
import event.CollectionFiledEvent;
import event.MainActivityReloadEvent;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.functions.Consumer;
import util.TodoUtils;

import java.util.HashMap;
import java.util.stream.Stream;

public final class FileCollectionTask implements Consumer {
     public final CollectionEntity collection;
     public final long timestamp;
     public final Context context;

     @Override
     public final void accept(Object o) {

         HashMap map = androidx.activity.e_2.p("File_Collection", "File_Collection");
         MobclickAgent.onEventObject(MyApplication.instance, "File_Collection", map);
         Stream stream = MyApplication.todayTodos.stream();

         stream.filter(new FileFilter(this, 0)).forEach(new ResetFileConsumer(this, 0));

         MyApplication.laterTodos.stream().filter(new FileFilter(this, 1)).forEach(new ResetFileConsumer(this, 1));

         int index = 0;
         while (index < MyApplication.collections.size()) {
             if (this.collection.getId() != ((CollectionEntity)MyApplication.collections.get(index)).getId()) {
                 ++index;
             } else {

                 this.collection.setFiledTime(this.timestamp);
                 this.collection.setModifiedTime(this.timestamp);
                 this.collection.setStatus(1);
                 EventBus.getDefault().postSticky(new CollectionFiledEvent(this.collection));
                 if (!MyApplication.isMainActivityRunning()) {
                     MyApplication.collections.remove(this.collection);
                     EventBus.getDefault().post(new MainActivityReloadEvent());
                 }

                 TodoUtils.notifyCollectionChanged(MyApplication.instance, null);
                 break;
             }
         }

         TodoUtils.showToast(this.context.getString(2131886430));
         Runnable onDone = this.onDone;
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
