/*
 * Handles clicks on a collection item delivered through RxJava. accept ignores the emitted object
 * and always runs handleClick, which branches on the type code. Types 0 and 1 toggle expansion,
 * and type 2 opens the collection detail screen. Any other type builds and shows a popup menu
 * whose two entries run CollectionActionRunnable types 0 and 1. Every branch first asks ClickGuard
 * whether the click is allowed.
 */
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
        switch (this.type) {
            case 0:
                if (ui.ClickGuard.allowClick()) {
                    // Types 0 and 1 behave identically.
                    CollectionItemView.toggleExpand(view);
                    return;
                }
                return;
            case 1:
                if (ui.ClickGuard.allowClick()) {
                    CollectionItemView.toggleExpand(view);
                    return;
                }
                return;
            case 2:
                if (ui.ClickGuard.allowClick()) {
                    // The Umeng event is logged before navigation starts.
                    HashMap properties = util.CommonUtils.mapOf("active_position", "home_collection");
                    MobclickAgent.onEventObject(MyApplication.instance, "enter_collection_detail", properties);
                    Intent intent = new Intent(view.getContext(), CollectionDetailActivity.class);
                    // The detail activity receives the collection id and this item's position as
                    // extras.
                    intent.putExtra("collectionId", view.collection.getId());
                    intent.putExtra("position", view.position);
                    view.getContext().startActivity(intent);
                    ((Activity) view.getContext()).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    return;
                }
                return;
            default:
                // The menu needs both the ClickGuard check and cardClicksEnabled. allowClick runs
                // first, and cardClicksEnabled is not read when it fails.
                if (ui.ClickGuard.allowClick() && ui.ClickGuard.cardClicksEnabled) {
                    // Labels and actions are built in the same order, so the first label pairs
                    // with CollectionActionRunnable type 0 and the second with type 1.
                    ArrayList labels = new ArrayList();
                    labels.add(view.context.getString(R.string.txt_move_to_album));
                    labels.add(view.context.getString(R.string.txt_delete));
                    view.attachPopView = new ListItemAttachPopView(view.context, labels, true);
                    // The popup takes popupInfo from the item's popupBuilder and is also stored as
                    // the item's popup, which is what gets shown.
                    view.attachPopView.popupInfo = view.popupBuilder.popupInfo;
                    view.popup = view.attachPopView;
                    ArrayList actions = new ArrayList();
                    actions.add(new CollectionActionRunnable(this, 0));
                    actions.add(new CollectionActionRunnable(this, 1));
                    // The background is marked selected while the menu is open and is handed to
                    // the popup through setItemBg.
                    view.binding.bgView.setSelected(true);
                    view.attachPopView.setRunnableData(actions);
                    view.attachPopView.setItemBg(view.binding.bgView);
                    view.popup.show();
                    return;
                }
                return;
        }
    }

    @Override
    public final void accept(Object object) {
        // Every case calls handleClick, so the type only matters inside that method.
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
