package app.home;

import com.pelvalin.notefairy.MyApplication;
import com.google.android.material.navigation.NavigationBarItemView;
import entity.CollectionEntity;
import event.CollectionBgHeightEvent;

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
        int position = this.position;
        Object target = this.target;
        switch (kind) {
            case 0:
                n6.e_2.b().e(new CollectionBgHeightEvent((CollectionEntity) MyApplication.widgetList.get(position), true, false));
                return;
            case 1:
                HomeFragment fragment = (HomeFragment) target;
                fragment.recyclerView.smoothScrollToPosition(position + 1 + fragment.todayAdapter.d() + fragment.laterAdapter.k.g.size());
                return;
            case 2:
                ((com.google.android.material.datepicker.k_2) target).a0.smoothScrollToPosition(position);
                return;
            default:
                NavigationBarItemView view = (NavigationBarItemView) target;
                int[] iArr = NavigationBarItemView.E;
                view.g(position);
                return;
        }
    }
}
