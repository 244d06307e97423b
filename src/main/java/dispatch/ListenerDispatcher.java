package dispatch;

import app.callbacks.EditTodoCallback;
import app.callbacks.InfoCardInflateListener;
import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.components.ChooseDateTimeButton;
import com.pelvalin.notefairy.components.NewTodoCalendarComponent1;

import dialog.DialogStateListener;

/**
 * The edit-to-do screen's date-and-time cards (InfoCardInflateListener 3 and 4):
 * once a card is set up it is wired to its button (27: reminder card, 28: deadline card), to the
 * task-type button and to the screen, and the screen switches to that card.
 */
public final class ListenerDispatcher implements DialogStateListener {
    public final int kind;
    public final InfoCardInflateListener owner;

    public ListenerDispatcher(int kind, InfoCardInflateListener owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onInflated() {
        EditTodoActivity activity = ((EditTodoCallback) owner.listener).activity;
        // Only kind 27 picks the reminder card. Any other kind picks the deadline card.
        NewTodoCalendarComponent1 card = kind == 27 ? activity.notifyCalendarComponent : activity.deadlineCalendarComponent;
        ChooseDateTimeButton button = (ChooseDateTimeButton) owner.button;
        // The button must be a ChooseDateTimeButton, or this cast throws.
        card.setActivateButton(button);
        card.setTaskTypeButton(activity.binding.taskTypeButton);
        card.setOnCurrentInfoCardChangeListener(activity);
        // The current card is dismissed before switching, so two cards are never open at once. If
        // the states already match, nothing changes.
        if (activity.editingState != button.style) {
            activity.dismissEditingState(activity.editingState);
            EditTodoActivity.switchEditingState(activity, button.style);
        }
    }

    /**
     * Nothing to do on show or hide. Only inflation needs wiring.
     */
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
