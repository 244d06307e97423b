package app.todo;

import com.pelvalin.notefairy.components.NewTodoPageFragment;

import newtodo.PageCallback;

/**
 * A click on one of the new-to-do page's card buttons opens that card: step 1 reminder, 2 deadline,
 * 3 catalog, 4 repeat, 6 collection (NewTodoPageFragment.applyStep). Its date cards, when inflated from
 * a ViewStub, are wired by InfoCardInflateListener(this, button, 10..13).
 */
public final class NewTodoButtonCallback extends PageCallback {
    public final int step;

    public NewTodoButtonCallback(NewTodoPageFragment fragment, int step) {
        super(fragment);
        this.step = step;
    }

    @Override
    public void accept(Object click) {
        NewTodoPageFragment fragment = (NewTodoPageFragment) owner.fragment;
        // A click on the card already open does nothing; otherwise the open card is reset before
        // the new step is applied.
        if (fragment.currentStep != step) {
            fragment.resetStep(fragment.currentStep);
            NewTodoPageFragment.applyStep(fragment, step);
        }
    }
}
