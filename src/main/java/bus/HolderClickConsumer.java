package bus;

import androidx.recyclerview.widget.RecyclerView;

import app.list.TaskListAdapter;
import io.reactivex.rxjava3.functions.Consumer;

/** Click on a row of the to-do picker (TaskListAdapter): its listener toggles the row's selection. */
public final class HolderClickConsumer implements Consumer {
    public final TaskListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public HolderClickConsumer(TaskListAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void accept(Object unit) {
        // ClickGuard drops rapid repeat taps; kind is not read.
        if (ui.ClickGuard.allowClick()) adapter.itemListener.onEdit(holder);
    }
}
