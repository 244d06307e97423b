package newtodo;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import app.home.ActionTask;

/**
 * The page callback of the new-to-do page (kind 2, registered by NewTodoPageFragment on its pager;
 * {@code fragment} is that fragment). When its page is selected, the title input gets the focus and the
 * keyboard (ActionTask 11). The page's other helpers (FieldTextWatcher 6, NewTodoButtonCallback,
 * NewTodoSaveStep) reach the fragment through {@code fragment}.
 */
public final class NewTodoPageCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Only kind 2 reacts to a page change.
     */
    public final int kind;
    /**
     * The fragment that registered this callback; the page's helpers reach it through here.
     */
    public final Object fragment;

    public NewTodoPageCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Only the first page of the pager focuses the title.
        if (kind == 2 && position == 0) {
            // Run 100 ms later rather than at once, so the page is in place before the title takes
            // the focus and the keyboard.
            new Handler().postDelayed(new ActionTask(11, this), 100L);
        }
    }
}
