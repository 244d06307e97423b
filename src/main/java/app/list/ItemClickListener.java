/*
 * One click listener class serves several kinds of list row: kind selects the behavior, and owner
 * and holder carry the objects that behavior needs. Kind 0 runs a Runnable stored in a
 * MultiTypeAdapter's list, at the clicked row's position. Kind 1 makes a collection row the single
 * selection and copies it into the choose-collection card. The remaining kinds open the collection
 * detail screen for a history row, a calendar row or a search-result row, gated by ClickGuard.
 * Kind 3 and the default kind also log an analytics event first.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.CollectionDetailActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ChooseCollectionButton;
import com.pelvalin.notefairy.components.ChooseCollectionInfoCardComponent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Used only by kind 0, as the holder whose current adapter position indexes the Runnable list.
     */
    public final Object holder;
    /**
     * Its type depends on kind: the MultiTypeAdapter for kind 0, a CollectionViewHolder for 1, a
     * HistoryViewHolder for 2, a CalendarItemViewHolder for 3 and a FinishedTodoViewHolder
     * otherwise. A type mismatch fails with a ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public ItemClickListener(Object owner, int kind, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {
        switch (kind) {
            // The position is read at click time, not bind time. The owner's contextOrViews is
            // cast to a List, and the entry at that position is run as a Runnable.
            case 0: {
                ((Runnable) ((List) ((MultiTypeAdapter) owner).contextOrViews).get(((RecyclerView.ViewHolder) holder).getBindingAdapterPosition())).run();
                return;
            }
            case 1: {
                CollectionViewHolder viewHolder = (CollectionViewHolder) owner;
                CollectionAdapter adapter = viewHolder.adapter;
                // Keeps a single selection: the previously selected view, if any, is cleared
                // before this row's selectionView becomes the new selectedView.
                if (adapter.selectedView != null) adapter.selectedView.setSelected(false);
                adapter.selectedId = viewHolder.collectionId;
                viewHolder.selectionView.setSelected(true);
                adapter.selectedView = viewHolder.selectionView;
                ChooseCollectionInfoCardComponent card = (ChooseCollectionInfoCardComponent) adapter.listener.payload;
                card.selectedCollectionId = adapter.selectedId;
                card.selectedCollectionTitle = viewHolder.nameView.getText().toString();
                card.collectionList.refresh();
                String title = card.selectedCollectionTitle;
                String label = card.context.getString(R.string.collection_to);
                // An id of 0 means no collection, so the button is reset to an empty title and
                // animated out. Otherwise the button animates to the title with the collection_to
                // label and stores the id.
                if (card.selectedCollectionId == 0L) {
                    ChooseCollectionButton button = card.activateButton;
                    button.collectionId = 0L;
                    button.setCollectionTitle("");
                    card.activateButton.animateOut();
                } else {
                    card.activateButton.animateTo(title, label);
                    card.activateButton.setData(Long.valueOf(card.selectedCollectionId));
                    card.activateButton.setCollectionTitle(card.selectedCollectionTitle);
                }
                card.refreshView();
                card.activateButton.applyUnselectedState();
                return;
            }
            case 2: {
                if (ui.ClickGuard.allowClick()) {
                    HistoryViewHolder viewHolder = (HistoryViewHolder) owner;
                    MultiTypeAdapter adapter = viewHolder.adapter;
                    // The adapter's contextOrViews must be an Activity here, because it is both
                    // the Intent context and the target of overridePendingTransition.
                    Intent intent = new Intent(((Context) adapter.contextOrViews), CollectionDetailActivity.class);
                    intent.putExtra("collectionId", viewHolder.itemId);
                    intent.putExtra("position", viewHolder.position);
                    ((Context) adapter.contextOrViews).startActivity(intent);
                    ((Activity) adapter.contextOrViews).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                return;
            }
            case 3: {
                if (ui.ClickGuard.allowClick()) {
                    CalendarItemViewHolder viewHolder = (CalendarItemViewHolder) owner;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("active_position", "calendar");
                    // Logs the analytics event tagged with the calendar entry point before
                    // navigating. The default branch sends the same event tagged search_result.
                    MobclickAgent.onEventObject(MyApplication.instance, "enter_collection_detail", params);
                    Context context = viewHolder.adapter.context;
                    Intent intent = new Intent(context, CollectionDetailActivity.class);
                    // Passes the collection id and the row position as extras. The slide
                    // transition requires the adapter's context to be an Activity.
                    intent.putExtra("collectionId", viewHolder.collectionId);
                    intent.putExtra("position", viewHolder.itemPosition);
                    viewHolder.adapter.context.startActivity(intent);
                    ((Activity) viewHolder.adapter.context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                return;
            }
            default: {
                if (ui.ClickGuard.allowClick()) {
                    FinishedTodoViewHolder viewHolder = (FinishedTodoViewHolder) owner;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("active_position", "search_result");
                    MobclickAgent.onEventObject(MyApplication.instance, "enter_collection_detail", params);
                    Intent intent = new Intent(viewHolder.adapter.context, CollectionDetailActivity.class);
                    intent.putExtra("collectionId", viewHolder.itemId);
                    intent.putExtra("position", viewHolder.position);
                    viewHolder.adapter.context.startActivity(intent);
                    ((Activity) viewHolder.adapter.context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        }
    }
}
