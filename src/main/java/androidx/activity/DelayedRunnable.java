package androidx.activity;

/** Readable name of the app's Runnable lambda group f_2 (CalendarActivity posts id 14 under it). */
public final class DelayedRunnable extends f_2 {
    public DelayedRunnable(int id, Object target) {
        super(id, target);
    }
}
