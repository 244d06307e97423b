package androidx.viewpager2.adapter;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import app.home.ActionTask;

/**
 * App lambda group that R8 filed under the ViewPager2 package: the page callback of the new-to-do page
 * (kind 2, registered by NewTodoPageFragment on its pager; {@code b} is that fragment). When its page is
 * selected, the title input gets the focus and the keyboard (ActionTask 11). The page's other helpers
 * (FieldTextWatcher 6, NewTodoButtonCallback, FinishTodoPresenter) reach the fragment through {@code b}.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    public final int a;
    public final Object b;

    public b_2(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public void onPageSelected(int position) {
        if (a == 2 && position == 0) {
            new Handler().postDelayed(new ActionTask(11, this), 100L);
        }
    }
}
