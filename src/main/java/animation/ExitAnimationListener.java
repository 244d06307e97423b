/*
 * Runs the end step of one exit animation, picking the target's type by id. For ids 3, 4 and 5 it
 * finishes one of three create activities, at most once. For id 7 it hides a task-type card. The
 * target is cast with no check, so id and target have to agree.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pelvalin.notefairy.NewFinishedTodoActivity;
import com.pelvalin.notefairy.NewTodoActivity;
import com.pelvalin.notefairy.NewTodoCollectionActivity;
import com.pelvalin.notefairy.components.TaskTypeComponent;

/**
 * The end of an exit animation, chosen by id: 3, 4, 5 close a create page (finished to-do, to-do,
 * collection) once its closing animation ran; 7 takes a slid-out task-type card off the screen.
 */
public final class ExitAnimationListener extends AnimatorListenerAdapter {
    /**
     * Only 3, 4, 5 and 7 do anything; any other id ends the callback with no effect.
     */
    public final int id;
    /**
     * Must be the activity or card that matches id; a mismatch throws ClassCastException at the
     * cast.
     */
    public final Object target;

    public ExitAnimationListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (id) {
            case 3: {
                NewFinishedTodoActivity activity = (NewFinishedTodoActivity) target;
                // The activity finishes only when exitState is 2 and isExiting is false. Setting
                // isExiting before finish() makes a second end callback for the same activity do
                // nothing.
                if (activity.exitState == 2 && !activity.isExiting) {
                    activity.isExiting = true;
                    activity.finish();
                }
                return;
            }
            case 4: {
                NewTodoActivity activity = (NewTodoActivity) target;
                if (activity.exitState == 2 && !activity.isExiting) {
                    activity.isExiting = true;
                    activity.finish();
                }
                return;
            }
            case 5: {
                NewTodoCollectionActivity activity = (NewTodoCollectionActivity) target;
                if (activity.exitState == 2 && !activity.isExiting) {
                    activity.isExiting = true;
                    activity.finish();
                }
                return;
            }
            case 7: {
                TaskTypeComponent card = (TaskTypeComponent) target;
                // The card becomes invisible only while state is 0. If state changed while it slid
                // out, the card stays shown.
                if (card.state == 0) {
                    card.setVisibility(View.INVISIBLE);
                }
                return;
            }
            default:
        }
    }
}
