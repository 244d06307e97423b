package app.todo;

import newtodo.NewTodoPageCallback;

/**
 * The save step of the new-to-do page, as NewTodoAlarmTask and ActionTask 10 reach it: {@code holder} is the
 * page's callback (its {@code b} is the NewTodoPageFragment), {@code adapter.fragment} the same fragment.
 */
public final class FinishTodoPresenter {
    public final NewTodoPageCallback holder;
    public final FinishTodoPresenter adapter = this;
    public final Object fragment;

    public FinishTodoPresenter(NewTodoPageCallback holder) {
        this.holder = holder;
        this.fragment = holder.fragment;
    }

    /** Runs the exact-alarm check before the to-do is saved (NewTodoAlarmTask mode 1). */
    public void checkAlarmThenSave() {
        new NewTodoAlarmTask(this, 1).run();
    }
}
