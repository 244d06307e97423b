/*
 * Scrolls the main screen's home list, reaching it through the ActivityResultHandler that is the
 * owning TaskRunnable's target. Mode 0 uses the position as given; other modes add the sizes of
 * todayTodos and emptyList, plus one or two.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskRunnable;
import com.pelvalin.notefairy.MyApplication;

public final class ScrollToPositionRunnable implements Runnable {
    public final TaskRunnable owner;
    public final int position;
    public final int threshold;
    public final int mode;

    public ScrollToPositionRunnable(TaskRunnable owner, int position, int threshold, int mode) {
        this.mode = mode;

        this.owner = owner;
        this.position = position;
        this.threshold = threshold;
    }

    @Override
    public void run() {
        switch (mode) {
            // Mode 0 scrolls straight to the given adapter position.
            case 0 -> {
                ((ActivityResultHandler) owner.target).activity.homeFragment.recyclerView
                        .smoothScrollToPosition(position);
            }
            default -> {
                RecyclerView recyclerView = ((ActivityResultHandler) owner.target)
                        .activity
                        .homeFragment
                        .recyclerView;
                // One more is added when position exceeds threshold. Example with 3 today to-dos,
                // an empty emptyList and threshold 1: position 2 scrolls to 2+3+0+1+1 = 7, and
                // position 1 scrolls to 1+3+0+1 = 5.
                if (position > threshold) {
                    recyclerView.smoothScrollToPosition(
                            position
                                    + MyApplication.todayTodos.size()
                                    + MyApplication.emptyList.size()
                                    + 1
                                    + 1);
                } else {
                    recyclerView.smoothScrollToPosition(
                            position
                                    + MyApplication.todayTodos.size()
                                    + MyApplication.emptyList.size()
                                    + 1);
                }
            }
        }
    }
}
