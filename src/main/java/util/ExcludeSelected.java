package util;

import com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent;

import java.util.function.Predicate;

/** Kind 2: an id the choose-to-dos card has among its selected to-dos. */
public final class ExcludeSelected implements Predicate<Object> {
    public final int kind;
    public final ChooseTodosInfoCardComponent card;

    public ExcludeSelected(int kind, ChooseTodosInfoCardComponent card) {
        this.kind = kind;
        this.card = card;
    }

    @Override
    public boolean test(Object id) {
        return card.selectedIds.contains(id);
    }
}
