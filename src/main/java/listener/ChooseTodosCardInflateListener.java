/*
 * When the new-collection page's choose-to-dos stub inflates, finds the card inside it, records it
 * on the page fragment, wires it to the fragment's add button, collection data and the activity,
 * then slides it in and sets the activity's step to 5.
 */
package listener;

import android.view.View;
import android.view.ViewStub;

import com.pelvalin.notefairy.NewTodoCollectionActivity;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;

/**
 * Kind 9: sets up the new-collection page's choose-to-dos card once its stub is inflated, and shows it.
 */
public final class ChooseTodosCardInflateListener implements ViewStub.OnInflateListener {
    public final int kind;
    public final Object target;

    public ChooseTodosCardInflateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        NewTodoCollectionPageFragment fragment = (NewTodoCollectionPageFragment) target;
        // target must be a NewTodoCollectionPageFragment attached to a NewTodoCollectionActivity;
        // requireActivity throws if the fragment is detached.
        NewTodoCollectionActivity activity = (NewTodoCollectionActivity) fragment.requireActivity();
        ChooseTodosInfoCardComponent card = inflated.findViewById(R.id.chooseTodosInfoCardComponent);
        // Kept on the fragment because a ViewStub inflates only once, so later code reaches the
        // card through this field.
        fragment.infoCard = card;
        card.setActivateButton(fragment.addTodosButton);
        card.setCollection(fragment.collectionData);
        card.setOnCurrentInfoCardChangeListener(activity);
        card.setData(ChooseTodosInfoCardComponent.DEFAULT_MODE);
        card.refreshSelection();
        // Slides in only after the button, collection, listener and mode are set, so the card
        // appears already configured.
        card.slideIn();
        activity.currentStep = 5;
    }
}
