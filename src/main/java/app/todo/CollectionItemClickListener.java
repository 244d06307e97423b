package app.todo;

import android.app.Activity;
import android.content.Intent;

import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.CollectionItemView;
import com.pelvalin.notefairy.components.ListItemAttachPopView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionItemClickListener implements io.reactivex.rxjava3.functions.Consumer {
    public final int type;
    public final CollectionItemView view;

    public CollectionItemClickListener(CollectionItemView collectionItemView, int type) {
        this.type = type;
        this.view = collectionItemView;
    }

    public final void handleClick() {
        CollectionItemView collectionItemView = this.view;
        switch (this.type) {
            case 0:
                if (com.bumptech.glide.e_2.z()) {
                    CollectionItemView.toggleExpand(collectionItemView);
                    return;
                }
                return;
            case 1:
                if (com.bumptech.glide.e_2.z()) {
                    CollectionItemView.toggleExpand(collectionItemView);
                    return;
                }
                return;
            case 2:
                if (com.bumptech.glide.e_2.z()) {
                    HashMap properties = androidx.activity.e_2.p("active_position", "home_collection");
                    MobclickAgent.onEventObject(MyApplication.instance, "enter_collection_detail", properties);
                    Intent intent = new Intent(collectionItemView.getContext(), CollectionDetailActivity.class);
                    intent.putExtra("collectionId", collectionItemView.collection.getId());
                    intent.putExtra("position", collectionItemView.position);
                    collectionItemView.getContext().startActivity(intent);
                    ((Activity) collectionItemView.getContext()).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    return;
                }
                return;
            default:
                if (com.bumptech.glide.e_2.z() && com.bumptech.glide.e_2.y_3) {
                    ArrayList labels = new ArrayList();
                    labels.add(collectionItemView.context.getString(R.string.txt_move_to_album));
                    labels.add(collectionItemView.context.getString(R.string.txt_delete));
                    collectionItemView.attachPopView = new ListItemAttachPopView(collectionItemView.context, labels, true);
                    collectionItemView.attachPopView.a = collectionItemView.popupBuilder.a;
                    collectionItemView.popup = collectionItemView.attachPopView;
                    ArrayList actions = new ArrayList();
                    actions.add(new CollectionActionRunnable(this, 0));
                    actions.add(new CollectionActionRunnable(this, 1));
                    collectionItemView.binding.itemContainer.setSelected(true);
                    collectionItemView.attachPopView.setRunnableData(actions);
                    collectionItemView.attachPopView.setItemBg(collectionItemView.binding.itemContainer);
                    collectionItemView.popup.t();
                    return;
                }
                return;
        }
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0:
                handleClick();
                return;
            case 1:
                handleClick();
                return;
            case 2:
                handleClick();
                return;
            default:
                handleClick();
                return;
        }
    }
}
