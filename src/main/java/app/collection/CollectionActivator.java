package app.collection;

import com.pelvalin.notefairy.MyApplication;
import com.umeng.analytics.MobclickAgent;

import entity.CollectionEntity;
import event.CollectionActivatedEvent;
import event.CollectionDeletedEvent;
import event.MainActivityReloadEvent;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.functions.Consumer;
import util.TodoUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionActivator implements Consumer {
    public final CollectionEntity collection;
    public final long collectionId;
    public final Runnable onDone;
    public final int kind;

    public CollectionActivator(CollectionEntity collection, long collectionId, Runnable onDone, int kind) {
        this.collection = collection;
        this.collectionId = collectionId;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0: {
                HashMap deleteMap = androidx.activity.e_2.p("Delete_Collection", "Delete_Collection");
                MobclickAgent.onEventObject(MyApplication.instance, "Delete_Collection", deleteMap);

                MyApplication.todayTodos.stream().filter(new CollectionFilter(0, this)).forEach(new ResetCollectionConsumer(this, 0));
                MyApplication.laterTodos.stream().filter(new CollectionFilter(1, this)).forEach(new ResetCollectionConsumer(this, 1));

                EventBus.getDefault().postSticky(new CollectionDeletedEvent(this.collection));
                if (!MyApplication.isMainActivityRunning()) {
                    MyApplication.collections.remove(this.collection);
                    EventBus.getDefault().post(new MainActivityReloadEvent());
                }

                TodoUtils.notifyCollectionChanged(MyApplication.instance, null);
                Runnable onDone = this.onDone;
                if (onDone != null) {
                    onDone.run();
                }
                break;
            }
            default: {
                HashMap activateMap = androidx.activity.e_2.p("Activate_Collection", "Activate_Collection");
                MobclickAgent.onEventObject(MyApplication.instance, "Activate_Collection", activateMap);
                this.collection.setFiledTime(0L);
                this.collection.setModifiedTime(this.collectionId);
                this.collection.setStatus(0);
                this.collection.setEntries(new ArrayList<>());
                EventBus.getDefault().postSticky(new CollectionActivatedEvent(this.collection));
                Runnable onDone = this.onDone;
                if (onDone != null) {
                    onDone.run();
                }
            }
        }
    }
}
