/*
 * Copies the card's current selection into a new list, stores it on the card's activate button,
 * then either hides the button or retitles it with the count. After that it resets the button's
 * look, slides the card away and tells the optional card-change listener.
 */
package actions;

import android.content.Context;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 27: the choose-to-dos card's confirm button. The chosen to-dos go onto the card's button
 * (its data and texts) and the card closes.
 */
public final class ChooseTodosConfirmAction implements Consumer<Object> {
    public final ChooseTodosInfoCardComponent card;
    public final Context context;
    public final int kind;

    public ChooseTodosConfirmAction(ChooseTodosInfoCardComponent card, Context context, int kind) {
        this.card = card;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void accept(Object click) {
        // A tap that ClickGuard refuses leaves the card, the button and the selection unchanged.
        if (!ui.ClickGuard.allowClick()) return;
        // A new list is made, so later edits of the card's selection set do not change the list
        // the button holds.
        List<Long> ids = new ArrayList<>(card.selectedIds);
        card.activateButton.setData(ids);
        if (ids.isEmpty()) {
            card.activateButton.animateOut();
        } else {
            // The count fills the format string; for example, 3 chosen ids give
            // catalog_choose_todos formatted with 3.
            card.activateButton.animateTo(String.format(context.getString(R.string.catalog_choose_todos), ids.size()),
                    context.getString(R.string.catalog_edit));
        }
        card.activateButton.applyUnselectedState();
        card.slideOut();
        // The listener may be null, and then no one is told.
        if (card.onCurrentInfoCardChangeListener != null) card.onCurrentInfoCardChangeListener.onInfoCardChanged();
    }
}
