package app.todo;

import newtodo.NewTodoPageCallback;

/**
 * The save step of the new-to-do page, as NewTodoAlarmTask and ActionTask 10 reach it: {@code holder} is the
 * page's callback (its {@code b} is the NewTodoPageFragment).
 */
public final class FinishTodoPresenter {
    public final NewTodoPageCallback holder;

    public FinishTodoPresenter(NewTodoPageCallback holder) {
        this.holder = holder;
    }

    /** Runs the exact-alarm check before the to-do is saved (NewTodoAlarmTask mode 1). */
    public void checkAlarmThenSave() {
        new NewTodoAlarmTask(this, 1).run();
    }
}
