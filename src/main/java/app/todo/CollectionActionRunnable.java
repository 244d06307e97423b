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
        switch (this.type) {
            case 0:
                this.listener.view.attachPopView.dismiss();
                HashMap fileProperties = new HashMap();
                fileProperties.put("active_position", "Home_Collection");
                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_File_Collection", fileProperties);
                // The cache entry for this collection must exist and hold at least two lists,
                // otherwise the lookup or the get calls below throw.
                List list = (List) MyApplication.instance.cacheMap.get(this.listener.view.collection);
                CollectionItemView collectionItemView = this.listener.view;
                // true only when both lists stored for the collection are empty
                boolean isEmpty = ((List) list.get(0)).isEmpty() && ((List) list.get(1)).isEmpty();
                ui.TodoListUtils.askToFileCollection(collectionItemView.context, collectionItemView.collection, isEmpty);
                return;
            default:
                this.listener.view.attachPopView.dismiss();
                HashMap deleteProperties = new HashMap();
                deleteProperties.put("active_position", "Home_Collection");
                MobclickAgent.onEventObject(MyApplication.instance, "Show_Dialog_Delete_Collection", deleteProperties);
                CollectionItemView collectionView = this.listener.view;
                // Two CollectionToastRunnable instances go along with the request: type 0 shows
                // the txt_insert_images_failed text and type 1 the txt_delete_collection_failed
                // text.
                ui.TodoListUtils.askToDeleteCollection(collectionView.context, collectionView.collection, new CollectionToastRunnable(this, 0), new CollectionToastRunnable(this, 1));
                return;
        }
    }
}
