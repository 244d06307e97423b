package app.todo;

import newtodo.NewTodoPageCallback;

/**
 * The save step of the new-to-do page, as NewTodoAlarmTask and ActionTask 10 reach it: {@code holder} is the
 * page's callback (its {@code fragment} is the NewTodoPageFragment).
 */
public final class NewTodoSaveStep {
    public final NewTodoPageCallback holder;

    public NewTodoSaveStep(NewTodoPageCallback holder) {
        this.holder = holder;
    }

    /** Runs the exact-alarm check before the to-do is saved (NewTodoAlarmTask mode 1). */
    public void checkAlarmThenSave() {
        // Runs synchronously on the calling thread.
        new NewTodoAlarmTask(this, 1).run();
    }
}
