package app.todo;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent;

import listener.TodoRowListener;

public final class ChooseTodosListener implements io.reactivex.rxjava3.functions.Consumer, TodoRowListener {
    public final int type;
    public final ChooseTodosInfoCardComponent component;

    public ChooseTodosListener(ChooseTodosInfoCardComponent chooseTodosInfoCardComponent, int i) {
        this.type = i;
        this.component = chooseTodosInfoCardComponent;
    }

    @Override
    public final void onEdit(RecyclerView.ViewHolder viewHolder) {
        ChooseTodosInfoCardComponent.onItemClick(this.component, viewHolder);
    }

    @Override
    public final void onFinish(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0:
                kotlin.Unit event = (kotlin.Unit) object;
                if (ui.ClickGuard.allowClick()) {
                    ChooseTodosInfoCardComponent chooseTodosInfoCardComponent = this.component;
                    chooseTodosInfoCardComponent.adapter.notifyItemRangeChanged(0, chooseTodosInfoCardComponent.adapter.getItemCount());
                    chooseTodosInfoCardComponent.adapter.selectedIds.clear();
                    chooseTodosInfoCardComponent.adapter.notifyDataSetChanged();
                    chooseTodosInfoCardComponent.slideOut();
                    chooseTodosInfoCardComponent.onCurrentInfoCardChangeListener.onInfoCardChanged();
                    return;
                }
                return;
            default:
                ((Throwable) object).printStackTrace();
                return;
        }
    }
}
