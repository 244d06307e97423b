/*
 * Connects a ChooseTodosInfoCardComponent to RxJava and to row callbacks. Row edits are forwarded
 * to the component's item click handler. An Rx event either clears the selection and dismisses the
 * card (type 0) or prints a received error (any other type).
 */
package app.todo;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent;

import listener.TodoRowListener;

public final class ChooseTodosListener implements io.reactivex.rxjava3.functions.Consumer, TodoRowListener {
    public final int type;
    public final ChooseTodosInfoCardComponent component;

    public ChooseTodosListener(ChooseTodosInfoCardComponent chooseTodosInfoCardComponent, int type) {
        this.type = type;
        this.component = chooseTodosInfoCardComponent;
    }

    @Override
    public final void onEdit(RecyclerView.ViewHolder viewHolder) {
        // Delegates to the component's static item click handler, passing this listener's
        // component.
        ChooseTodosInfoCardComponent.onItemClick(this.component, viewHolder);
    }

    @Override
    public final void onFinish(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0:
                // When ClickGuard rejects the event, nothing changes.
                if (ui.ClickGuard.allowClick()) {
                    // The selection is cleared between the range refresh and the full refresh, so
                    // the final redraw shows no selected items. The card then slides out, and its
                    // listener is told that the current card changed.
                    component.adapter.notifyItemRangeChanged(0, component.adapter.getItemCount());
                    component.adapter.selectedIds.clear();
                    component.adapter.notifyDataSetChanged();
                    component.slideOut();
                    component.onCurrentInfoCardChangeListener.onInfoCardChanged();
                    return;
                }
                return;
            default:
                ((Throwable) object).printStackTrace();
                return;
        }
    }
}
