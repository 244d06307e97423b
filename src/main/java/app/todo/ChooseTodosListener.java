package app.todo;

import androidx.recyclerview.widget.p1_2;

import com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent;

import listener.ErrorCallback;

public final class ChooseTodosListener implements p5.b_2, ErrorCallback {
    public final int type;
    public final ChooseTodosInfoCardComponent component;

    public ChooseTodosListener(ChooseTodosInfoCardComponent chooseTodosInfoCardComponent, int i) {
        this.type = i;
        this.component = chooseTodosInfoCardComponent;
    }

    @Override
    public final void onItemStart(p1_2 viewHolder) {
        ChooseTodosInfoCardComponent.onItemClick(this.component, viewHolder);
    }

    @Override
    public final void onItemEnd(p1_2 viewHolder) {
    }

    @Override
    public final void accept(Object object) {
        switch (this.type) {
            case 0:
                a6.e_2 event = (a6.e_2) object;
                if (com.bumptech.glide.e_2.z()) {
                    ChooseTodosInfoCardComponent chooseTodosInfoCardComponent = this.component;
                    chooseTodosInfoCardComponent.adapter.reset();
                    chooseTodosInfoCardComponent.adapter.selectedItems.clear();
                    chooseTodosInfoCardComponent.adapter.refresh();
                    chooseTodosInfoCardComponent.slideOut();
                    chooseTodosInfoCardComponent.onCurrentInfoCardChangeListener.onInfoCardChange();
                    return;
                }
                return;
            default:
                ((Throwable) object).printStackTrace();
                return;
        }
    }
}
