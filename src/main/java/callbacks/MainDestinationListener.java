package callbacks;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.R;

/** MainActivity's tab bar follows the destination: the tab of the shown fragment plays its "selected" motion. */
public class MainDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public MainDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        if (activity.leftMotionLayout == null || activity.rightMotionLayout == null) return;
        activity.leftMotionLayout.setProgress(0);
        activity.rightMotionLayout.setProgress(0);
        if (destination.getId() == R.id.todoFragment) {
            activity.rightMotionLayout.transitionToEnd();
        } else if (destination.getId() == R.id.myFragment) {
            activity.leftMotionLayout.transitionToEnd();
        }
    }
}
