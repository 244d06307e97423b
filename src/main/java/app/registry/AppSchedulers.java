package app.registry;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The app's background scheduler for database work (one thread, so writes keep their order). */
public final class AppSchedulers {
    public static final Scheduler database = Schedulers.single();

    private AppSchedulers() {
    }
}
