/*
 * Scrolls the owning adapter's `RecyclerView` smoothly to a position past the today list, and is
 * run as a posted `Runnable`. The target is `todayTodos.size() + offset + 2`: with 3 today items
 * and offset 1, it scrolls to position 6.
 */
package app.list;

import com.pelvalin.notefairy.MyApplication;

public final class SmoothScrollTask implements Runnable {
    public final int kind;
    public final RepeatTodoAdapter owner;
    public final int offset;

    public SmoothScrollTask(RepeatTodoAdapter repeatTodoAdapter, int offset, int kind) {
        this.kind = kind;
        this.owner = repeatTodoAdapter;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both branches compute the same position, so every `kind` scrolls to the same place.
        switch (this.kind) {
            case 0:
                this.owner.recyclerView.smoothScrollToPosition(MyApplication.todayTodos.size() + this.offset + 1 + 1);
                return;
            default:
                this.owner.recyclerView.smoothScrollToPosition(MyApplication.todayTodos.size() + this.offset + 1 + 1);
                return;
        }
    }
}
