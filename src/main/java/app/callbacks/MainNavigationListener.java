package app.callbacks;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.R;

public final class MainNavigationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Resetting both first means at most one side moves to its end after any change.
        activity.leftMotionLayout.setProgress(0);
        activity.rightMotionLayout.setProgress(0);
        switch (destination.getId()) {
            case R.id.todoFragment:
                activity.rightMotionLayout.transitionToEnd();
                break;
            case R.id.myFragment:
                activity.leftMotionLayout.transitionToEnd();
        }
    }
}
