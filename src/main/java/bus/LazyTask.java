package bus;

import app.home.HomeFragment;

import io.reactivex.rxjava3.functions.Action;

import java.time.ZonedDateTime;

/** Deferred step of a fragment; kind 20: HomeFragment's lists are built for {@code time}. */
public final class LazyTask implements Action, Runnable {
    public final Object host;
    public final Object time;
    public final int kind;

    public LazyTask(Object host, Object time, int kind) {
        this.host = host;
        this.time = time;
        this.kind = kind;
    }

    /**
     * Also serves as the Rx Action, so the same object works as a Runnable and an Action.
     */
    @Override
    public void run() {
        // Every kind loads HomeFragment's to-dos; host must be a HomeFragment and time a
        // ZonedDateTime.
        switch (kind) {
            default:
                ((HomeFragment) host).loadTodos((ZonedDateTime) time);
        }
    }
}
