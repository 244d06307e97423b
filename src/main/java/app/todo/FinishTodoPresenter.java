package app.todo;

import androidx.viewpager2.adapter.b_2;

/**
 * The save step of the new-to-do page, as NewTodoAlarmTask and ActionTask 10 reach it: {@code holder} is the
 * page's callback (its {@code b} is the NewTodoPageFragment1).
 */
public final class FinishTodoPresenter {
    public final b_2 holder;

    public FinishTodoPresenter(b_2 holder) {
        this.holder = holder;
    }

    /** Runs the exact-alarm check before the to-do is saved (NewTodoAlarmTask mode 1). */
    public void checkAlarmThenSave() {
        new NewTodoAlarmTask(this, 1).run();
    }
}
