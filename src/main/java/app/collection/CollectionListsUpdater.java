package app.collection;

import com.pelvalin.notefairy.MyApplication;
import com.umeng.analytics.MobclickAgent;

import entity.CollectionEntity;
import events.CollectionActivatedEvent;
import events.CollectionDeletedEvent;
import events.MainActivityReloadEvent;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.rxjava3.functions.Consumer;
import ui.TodoUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionListsUpdater implements Consumer {
    public final CollectionEntity collection;
    public final long time;
    public final Runnable onDone;
    public final int kind;

    public CollectionListsUpdater(CollectionEntity collection, long time, Runnable onDone, int kind) {
        this.collection = collection;
        this.time = time;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0: {
                HashMap deleteMap = util.CommonUtils.mapOf("Delete_Collection", "Delete_Collection");
                MobclickAgent.onEventObject(MyApplication.instance, "Delete_Collection", deleteMap);

                MyApplication.todayTodos.stream().filter(new CollectionFilter(0, this)).forEach(new ResetCollectionConsumer(this, 0));
                MyApplication.laterTodos.stream().filter(new CollectionFilter(1, this)).forEach(new ResetCollectionConsumer(this, 1));

                EventBus.getDefault().postSticky(new CollectionDeletedEvent(this.collection));
                // The shared collections list is edited here only when the main activity is not
                // running, and a reload event follows the removal.
                if (!MyApplication.isMainActivityRunning()) {
                    MyApplication.collections.remove(this.collection);
                    EventBus.getDefault().post(new MainActivityReloadEvent());
                }

                TodoUtils.refreshWidgets(MyApplication.instance, null);
                if (onDone != null) {
                    onDone.run();
                }
                break;
            }
            default: {
                HashMap activateMap = util.CommonUtils.mapOf("Activate_Collection", "Activate_Collection");
                MobclickAgent.onEventObject(MyApplication.instance, "Activate_Collection", activateMap);
                // Reactivation clears the filed time and sets state 0, undoing what
                // FileCollectionTask does, which stamps fileTime and sets state 1.
                this.collection.setFileTime(0L);
                this.collection.setUpdateTime(this.time);
                this.collection.setState(0);
                this.collection.setTodos(new ArrayList<>());
                EventBus.getDefault().postSticky(new CollectionActivatedEvent(this.collection));
                if (onDone != null) {
                    onDone.run();
                }
            }
        }
    }
}
