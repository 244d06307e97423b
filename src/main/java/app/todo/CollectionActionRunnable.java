package app.todo;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.CollectionItemView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public final class CollectionActionRunnable implements Runnable {
    public final int type;
    public final CollectionItemClickListener listener;

    public CollectionActionRunnable(CollectionItemClickListener collectionItemClickListener, int type) {
        this.type = type;
        this.listener = collectionItemClickListener;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.type) {
            case 0:
                this.listener.view.attachPopView.dismiss();
                HashMap hashMap = new HashMap();
                hashMap.put("active_position", "Home_Collection");
                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_File_Collection", hashMap);
                List list = (List) MyApplication.instance.cacheMap.get(this.listener.view.collection);
                CollectionItemView collectionItemView = this.listener.view;
                // true only when both lists stored for the collection are empty
                boolean isEmpty = ((List) list.get(0)).isEmpty() && ((List) list.get(1)).isEmpty();
                ui.TodoListUtils.askToFileCollection(collectionItemView.context, collectionItemView.collection, isEmpty);
                return;
            default:
                this.listener.view.attachPopView.dismiss();
                HashMap hashMap2 = new HashMap();
                hashMap2.put("active_position", "Home_Collection");
                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_Delete_Collection", hashMap2);
                CollectionItemView collectionItemView2 = this.listener.view;
                ui.TodoListUtils.askToDeleteCollection(collectionItemView2.context, collectionItemView2.collection, new CollectionToastRunnable(this, i), new CollectionToastRunnable(this, 1));
                return;
        }
    }
}
