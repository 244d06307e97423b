package app.list;

import androidx.recyclerview.widget.p1_2;

import callbacks.Consumer2;
import model.ActionEvent;

public final class HolderCallback implements Consumer2 {
    public final int kind;
    public final TodoListFragment owner;
    public final p1_2 holder;

    public HolderCallback(TodoListFragment owner, p1_2 holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    public final void handleClick() {
        switch (kind) {
            case 0:
                if (com.bumptech.glide.e_2.z()) {
                    owner.itemListener.onPrimaryClick(holder);
                }
                return;
            default:
                if (com.bumptech.glide.e_2.z()) {
                    owner.itemListener.onSecondaryClick(holder);
                }
                return;
        }
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                ActionEvent ae = (ActionEvent) o;
                handleClick();
                break;
            }
            default: {
                ActionEvent ae = (ActionEvent) o;
                handleClick();
            }
        }
    }
}
