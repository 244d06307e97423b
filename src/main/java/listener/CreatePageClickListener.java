/*
 * Handles clicks on the create pages, chosen by kind: kind 5 hides the new-collection page's
 * keyboard and hands off to updateInfoCard. Any other kind treats target as a catalog card: it
 * marks the clicked icon as selected, animates the card's activate button out or to a new label,
 * notifies the info-card listener, and slides the card out.
 */
package listener;

import android.view.View;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoCatalogComponent1;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;

/**
 * Click listeners of the create pages: 4 a catalog icon of NewTodoCatalogComponent1
 * (picks that catalog for the button and closes the card), 5 the add-to-dos button of the
 * new-collection page (opens or closes its choose-to-dos card).
 */
public final class CreatePageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CreatePageClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // When ClickGuard.allowClick returns false, the click is dropped before either branch
        // runs.
        if (!ui.ClickGuard.allowClick()) return;
        if (kind == 5) {
            NewTodoCollectionPageFragment fragment = (NewTodoCollectionPageFragment) target;
            fragment.hideKeyboard();
            NewTodoCollectionPageFragment.updateInfoCard(fragment);
            return;
        }
        NewTodoCatalogComponent1 card = (NewTodoCatalogComponent1) target;
        // The position comes from the clicked icon: second gives 2, third 3, fourth 4, and any
        // other view, the first icon included, gives 1.
        int position = view == card.secondIcon ? 2 : view == card.thirdIcon ? 3 : view == card.fourthIcon ? 4 : 1;
        // The old icon is cleared before selectedPosition is overwritten, since deselectButton
        // needs the previous position.
        NewTodoCatalogComponent1.deselectButton(card, card.selectedPosition);
        card.selectedPosition = position;
        view.setSelected(true);
        if (card.activateButton != null) {
            // Position 1 animates the button out; positions 2 to 4 animate it to that position's
            // label with an empty second text, e.g. the third icon gives
            // new_collection_button_third_text.
            if (position == 1) {
                card.activateButton.animateOut();
            } else {
                int label = position == 2 ? R.string.new_collection_button_second_text
                        : position == 3 ? R.string.new_collection_button_third_text : R.string.new_collection_button_fourth_text;
                card.activateButton.animateTo(card.context.getString(label), "");
            }
            card.activateButton.applyUnselectedState();
        }
        // The listener hears of the change only after the button is updated, and then the card
        // slides out.
        if (card.infoCardChangeListener != null) card.infoCardChangeListener.onInfoCardChanged();
        card.slideOut();
    }
}
