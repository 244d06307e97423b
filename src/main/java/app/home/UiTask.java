package app.home;

/** A deferred UI step of the lists; the same R8 lambda group as DeferredUiTask (this is the name its callers use). */
public final class UiTask implements Runnable {
    public final DeferredUiTask task;

    public UiTask(int position, int kind, Object target) {
        task = new DeferredUiTask(position, kind, target);
    }

    @Override
    public void run() {
        task.run();
    }
}
