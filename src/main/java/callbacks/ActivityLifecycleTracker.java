/*
 * Keeps MyApplication.activities in step with the activity lifecycle: each activity is added when
 * created and removed when destroyed, so the collection holds those created and not yet destroyed.
 * Every other lifecycle callback is left empty.
 */
package callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelvalin.notefairy.MyApplication;

/** Keeps MyApplication.activities, the activities alive now (MyApplication.isMainActivityRunning reads it). */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MyApplication.activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the same instance that onActivityCreated added; an activity recreated after a
        // configuration change is a new object with its own entry.
        MyApplication.activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
