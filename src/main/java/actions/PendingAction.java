package actions;

import app.home.ActionTask;

/** The action a dialog button runs once its popup is dismissed; the same R8 lambda group as app.home.ActionTask. */
public final class PendingAction implements Runnable {
    public final int kind;
    public final Object target;

    public PendingAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        new ActionTask(kind, target).run();
    }
}
