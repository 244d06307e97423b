/*
 * Holds a mutable item list and shows each item with the same layout resource, inflated into a
 * PlaceholderHolder with nothing bound. Items are appended at the end or removed from the front.
 * Alarm items also have their ids added to, or removed from, the application's pendingList.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.MyApplication;
import entity.TodoItem;
import model.RepeatTodoItem;

import dialog.ItemActionListener;
import java.util.ArrayList;
import java.util.List;

public final class TodoAdapter extends RecyclerView.Adapter {
    public List items = new ArrayList<>();
    public final int layoutRes;
    public boolean selectionMode = false;
    public ItemActionListener listener;

    public final int mode;

    public TodoAdapter(int layoutRes, int mode) {
        this.layoutRes = layoutRes;
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout resource doubles as the view type, so every position shares one type.
        return layoutRes;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new PlaceholderHolder(view);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The appear animation runs only when mode is 1 and selectionMode is off, and it uses the
        // recyclerView field assigned from outside.
        if (!selectionMode && mode == 1) {
            ui.RowAnimations.animateAppear(holder, recyclerView);
        }
    }

    public RecyclerView recyclerView;

    public final void addAlarmItem() {
        TodoItem newItem = new RepeatTodoItem();
        items.add(newItem);

        MyApplication.instance.pendingList.add(Long.valueOf(newItem.id));

        // After appending, the new item sits at size - 1; with 3 items before the call, it is at
        // index 3.
        notifyItemInserted(items.size() - 1);
    }

    public final void addBlankItem() {
        TodoItem newItem = new RepeatTodoItem();
        items.add(newItem);

        notifyItemInserted(items.size() - 1);
    }

    public final void removeFirstItem() {
        // The list must be non-empty. Boxing the id selects remove(Object), so the id is matched
        // as a value rather than used as a position.
        MyApplication.instance.pendingList.remove(Long.valueOf(((TodoItem) items.get(0)).id));

        items.remove(0);
        notifyItemRemoved(0);
    }
}
