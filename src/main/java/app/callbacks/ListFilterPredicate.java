/*
 * Tests elements against a captured list, with mode choosing the element type and whether
 * membership keeps or drops them.
 */
package app.callbacks;

import entity.TodoItem;

import java.util.List;
import java.util.function.Predicate;

public final class ListFilterPredicate implements Predicate {
    public final List items;
    public final int mode;

    public ListFilterPredicate(int mode, final List items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final boolean test(final Object o) {
        switch (mode) {
            case 0: {
                // Mode 0 receives Long ids and keeps those not in items, dropping ids already
                // present.
                Long itemId = (Long) o;
                return !items.contains(itemId);
            }
            case 1: {
                TodoItem item = (TodoItem) o;
                return items.contains(item.id);
            }
        }
        TodoItem item = (TodoItem) o;
        return items.contains(item.id);
    }
}
