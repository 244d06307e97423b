/*
 * Forwards a row click to the owning TodayTodoAdapter's itemListener, passing the holder: kind 0
 * calls onFinish and any other kind calls onEdit.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class HolderCallback implements Consumer {
    public final int kind;
    public final TodayTodoAdapter owner;
    public final RecyclerView.ViewHolder holder;

    public HolderCallback(TodayTodoAdapter owner, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    public final void handleClick() {
        switch (kind) {
            case 0:
                // ClickGuard.allowClick gates both branches; when it returns false the click is
                // dropped.
                if (ui.ClickGuard.allowClick()) {
                    owner.itemListener.onFinish(holder);
                }
                return;
            default:
                if (ui.ClickGuard.allowClick()) {
                    owner.itemListener.onEdit(holder);
                }
                return;
        }
    }

    @Override
    public final void accept(Object o) {
        // The emitted value is ignored; both switch arms call handleClick, which is where the kind
        // decides the action.
        switch (kind) {
            case 0: {
                handleClick();
                break;
            }
            default: {
                handleClick();
            }
        }
    }
}
