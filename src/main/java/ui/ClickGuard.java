package ui;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

/**
 * The double-click guard, the touch flags of the add gesture, an intent check and the catch-block
 * handler.
 */
public final class ClickGuard {
    /** Clicks closer together than this count as one. */
    public static final long CLICK_INTERVAL_MS = 500;

    /** Rows and cards react to taps and long presses; false while the add gesture is held. */
    public static boolean listTouchEnabled = true;
    public static boolean cardClicksEnabled = true;

    /**
     * Long.MIN_VALUE / 2 rather than Long.MIN_VALUE, so now - lastClick cannot overflow. With
     * Long.MIN_VALUE the difference would wrap negative and the first click would be refused.
     */
    private static long lastClick = Long.MIN_VALUE / 2;
    /** The app run the last click belongs to (uptime is counted per run of the app, e.g. per test). */
    private static Object clickRun;

    private ClickGuard() {
    }

    /** True for a click that may act: the first one, or one CLICK_INTERVAL_MS after the last accepted click. */
    public static synchronized boolean allowClick() {
        long now = SystemClock.uptimeMillis();
        // A new MyApplication instance resets the guard, because uptime from an earlier run cannot
        // be compared.
        if (clickRun != com.pelvalin.notefairy.MyApplication.instance) {
            clickRun = com.pelvalin.notefairy.MyApplication.instance;
            lastClick = Long.MIN_VALUE / 2;
        }
        // Refused clicks do not move lastClick. Clicks at 1000, 1300 and 1600 ms: 1300 is refused
        // (300 < 500) and 1600 is accepted (600 after 1000).
        if (now - lastClick < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClick = now;
        return true;
    }

    /** True when some activity can handle the intent. */
    public static boolean hasActivityFor(Context context, Intent intent) {
        // Useful before starting an intent that might have no receiver, such as openStorePage.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** What a screen does when setting up a view failed: log it and go on without that view. */
    public static void logViewSetupFailure(Context context) {
        Log.w("NoteFairy", "could not set up a view in " + context);
    }
}
