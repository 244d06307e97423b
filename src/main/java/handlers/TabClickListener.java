package handlers;

import android.view.View;

import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.R;

/**
 * Kind 2: the bottom tabs of MainActivity, right = to-dos (TodoFragment, the start), left = My
 * (MyFragment); a tap on the other tab's view goes there, keeping only the start under it.
 */
public class TabClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public TabClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.navController == null) return;
        int target = view == activity.leftMotionLayout ? R.id.myFragment : R.id.todoFragment;
        NavDestination current = activity.navController.getCurrentDestination();
        if (current != null && current.getId() == target) return;
        if (target == R.id.todoFragment) {
            activity.navController.popBackStack(R.id.todoFragment, false);
        } else {
            NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true)
                    .setPopUpTo(R.id.todoFragment, false).build();
            activity.navController.navigate(target, null, options);
        }
    }
}
