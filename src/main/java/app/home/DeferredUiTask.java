/*
 * Runnable that, by kind, posts a collection background-height event on the default EventBus or
 * smooth-scrolls a HomeFragment's list; other kinds do nothing.
 */
package app.home;

import com.pelvalin.notefairy.MyApplication;
import com.google.android.material.navigation.NavigationBarItemView;
import entity.CollectionEntity;
import events.CollectionBgHeightEvent;

// Runs one of several deferred UI actions, chosen by kind.
public final class DeferredUiTask implements Runnable {
    public final Object target;
    public final int kind;
    public final int position;

    public DeferredUiTask(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 ignores target and uses position as an index into
                // MyApplication.collections.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CollectionBgHeightEvent(MyApplication.collections.get(position), true, false));
                return;
            case 1:
                HomeFragment fragment = (HomeFragment) target;
                // The scroll index skips one row, all today items and the later header's items:
                // position 2 with 3 today items and 1 header item scrolls to 7.
                fragment.recyclerView.smoothScrollToPosition(position + 1 + fragment.todayAdapter.getItemCount() + fragment.laterAdapter.headerAdapter.items.size());
                return;
            default:
                return;
        }
    }
}
