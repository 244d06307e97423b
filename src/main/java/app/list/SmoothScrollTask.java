package app.list;

import com.pelvalin.notefairy.MyApplication;

public final class SmoothScrollTask implements Runnable {
    public final int kind;
    public final RepeatTodoAdapter owner;
    public final int offset;

    public SmoothScrollTask(RepeatTodoAdapter repeatTodoAdapter, int i, int i2) {
        this.kind = i2;
        this.owner = repeatTodoAdapter;
        this.offset = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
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
