package todos;

import com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent;

import entity.TodoItem;

import java.util.function.Predicate;

/**
 * The choose-to-dos card's filters: 0, 1 the to-dos an edited collection may hold (in no collection
 * or in this one; today's and the later list), 2 the to-dos already chosen on the card's button.
 */
public final class ComponentPredicate implements Predicate<Object> {
    public final ChooseTodosInfoCardComponent card;
    public final int kind;

    public ComponentPredicate(ChooseTodosInfoCardComponent card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        TodoItem todo = (TodoItem) value;
        if (kind == 2) return card.activateButton.getData().contains(todo.id);
        return todo.collectionId == 0 || card.collection != null && todo.collectionId == card.collection.getId();
    }
}
