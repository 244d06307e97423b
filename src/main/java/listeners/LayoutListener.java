/*
 * Opens a create activity's page on its first global layout. The listener removes itself, makes
 * the page fragment, stores it on the activity and passes the activity's views, animators and
 * sizes to open. Kinds 3 and 4 cast to their own activities; any other kind is treated as
 * NewTodoCollectionActivity. open scales one view to two and a half screen heights while moving
 * another up by a height, both over 300 ms. It adds the fragment only when the scaling ends.
 */
package listeners;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvalin.notefairy.NewFinishedTodoActivity;
import com.pelvalin.notefairy.NewTodoActivity;
import com.pelvalin.notefairy.NewTodoCollectionActivity;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import com.pelvalin.notefairy.components.NewTodoPageFragment;

/**
 * The opening of the create pages, once their views are laid out: kind 3 NewFinishedTodoActivity,
 * 4 NewTodoActivity, 5 NewTodoCollectionActivity. The page's circle grows over the screen while the
 * add button moves up (the way back runs the same animators to scale 1 and translation 0); when it has
 * grown, the page's fragment is put on the screen.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final AppCompatActivity activity;

    public LayoutListener(int kind, AppCompatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 3: {
                NewFinishedTodoActivity newFinished = (NewFinishedTodoActivity) activity;
                // The listener is removed before anything else, so later layout passes do not open
                // the page a second time.
                newFinished.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                newFinished.pageFragment = new NewTodoFinishedPageFragment();
                open(newFinished.contentView, newFinished.contentAnimator, newFinished.cancelButtonAnimator, newFinished.screenHeight, newFinished.cancelButtonHeight, newFinished.pageFragment);
                return;
            }
            case 4: {
                NewTodoActivity newTodo = (NewTodoActivity) activity;
                newTodo.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                newTodo.pageFragment = new NewTodoPageFragment();
                open(newTodo.contentView, newTodo.contentAnimator, newTodo.cancelButtonAnimator, newTodo.screenHeight, newTodo.cancelButtonHeight, newTodo.pageFragment);
                return;
            }
            default: {
                // here the names are swapped: cancelButton grows, contentView moves
                NewTodoCollectionActivity newCollection = (NewTodoCollectionActivity) activity;
                // The observer is still on contentView, so the listener is removed there even
                // though cancelButton is the view that grows.
                newCollection.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                newCollection.pageFragment = new NewTodoCollectionPageFragment();
                open(newCollection.cancelButton, newCollection.cancelButtonAnimator, newCollection.contentAnimator, newCollection.screenHeight, newCollection.contentHeight, newCollection.pageFragment);
            }
        }
    }

    private void open(View circle, ViewPropertyAnimator grow, ViewPropertyAnimator move, int screenHeight,
                      int buttonHeight, Fragment page) {
        // Makes the view's height 2.5 screen heights; e.g. a 2000 px screen and an 80 px circle
        // give 2.5 × 2000 / 80 = 62.5. Math.max(1, …) stops a view of height 0 from dividing by
        // zero.
        float scale = 2.5f * screenHeight / Math.max(1, circle.getHeight());
        grow.scaleX(scale).scaleY(scale).setDuration(300).withEndAction(() -> {
            // The fragment is added only after the animation ends, and only if the activity is not
            // finishing and its state is not saved, since a transaction after the state is saved
            // would throw; commitNow adds it at once.
            if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            }
        }).start();
        // Runs alongside the grow with the same 300 ms, moving the view up by the full height
        // passed in, e.g. -cancelButtonHeight for kinds 3 and 4.
        move.translationY(-buttonHeight).setDuration(300).start();
    }
}
