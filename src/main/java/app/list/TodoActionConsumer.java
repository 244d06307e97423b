/*
 * Turns an Rx event into a row action on a RepeatTodoAdapter. Mode 0 calls the item listener's
 * onFinish and any other mode calls onEdit, each passing the holder. Both calls are gated by
 * ClickGuard.allowClick, and the emitted value itself is ignored.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import io.reactivex.rxjava3.functions.Consumer;

public final class TodoActionConsumer implements Consumer {
    public final RepeatTodoAdapter owner;
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public TodoActionConsumer(RepeatTodoAdapter owner, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    public void dispatch() {
        switch (mode) {
            case 0: {
                if (ui.ClickGuard.allowClick()) {
                    owner.itemListener.onFinish(holder);
                }
                break;
            }
            default: {
                if (ui.ClickGuard.allowClick()) {
                    owner.itemListener.onEdit(holder);
                }
                break;
            }
        }
    }

    @Override
    @SuppressWarnings("DataFlowIssue")
    public void accept(Object o) {
        // Both branches behave the same, since the choice by mode happens inside dispatch.
        switch (mode) {
            case 0: {
                dispatch();
                return;
            }
            default: {
                dispatch();
                return;
            }
        }
    }
}
