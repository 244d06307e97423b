/*
 * Deferred Runnable for a TodayTodoAdapter that either scrolls its list or reports an inserted
 * row, with mode choosing which.
 */
package app.list;

public final class DelayedScrollTask implements Runnable {
    public final int mode;

    public final TodayTodoAdapter adapter;
    public final int position;

    public DelayedScrollTask(TodayTodoAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 both smooth-scroll one row past position, e.g. position 4 scrolls to 5.
        // Mode 2 reports an insert at position - 1, e.g. 3 for position 4. Any other mode reports
        // the insert at position itself.
        switch (mode) {
            case 0:
                adapter.recyclerView.smoothScrollToPosition(position + 1);
                break;
                
            case 1:
                adapter.recyclerView.smoothScrollToPosition(position + 1);
                break;
                
            case 2:
                if (adapter != null) {
                    adapter.notifyItemInserted(position - 1);
                    break;
                }
                break;
                
            default:
                if (adapter != null) {
                    adapter.notifyItemInserted(position);
                    break;
                }
        }
    }
}
