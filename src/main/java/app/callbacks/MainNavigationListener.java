package app.callbacks;

import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.R;

public final class MainNavigationListener {
    public final MainActivity activity;

    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onDestinationChanged(androidx.navigation.l_2 destination) {
        activity.leftMotionLayout.setProgress(0);
        activity.rightMotionLayout.setProgress(0);
        switch (destination.c) {
            case R.id.todoFragment:
                activity.rightMotionLayout.G();
                break;
            case R.id.listFragment:
                activity.leftMotionLayout.G();
        }
    }
}
