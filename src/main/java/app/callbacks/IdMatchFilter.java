/*
 * Tests list entries against a target chosen by mode: mode 0 matches finished to-dos belonging to
 * a deleted collection, any other mode matches to-dos by id.
 */
package app.callbacks;

import java.util.function.Predicate;

import entity.TodoItem;
import events.CollectionDeletedEvent;
import model.FinishedTodo;

/** @noinspection ALL*/
public final class IdMatchFilter implements Predicate {
	
	public final int mode;
	public final Object owner;
	public final Object target;
	
	public IdMatchFilter(final Object owner, final int mode, final Object target) {
		this.mode = mode;
		this.owner = owner;
		this.target = target;
	}
	
	@Override
	public final boolean test(final Object o) {
		return switch (mode) {
			case 0 -> {
				if (o instanceof final FinishedTodo item) {
					// target must be a CollectionDeletedEvent; entries that are not FinishedTodo
					// never match.
					yield (item.collectionId == ((CollectionDeletedEvent) target).collection.getId());
				} else {
					yield false;
				}
			}
			default -> (((TodoItem) o).id == ((TodoItem) target).id);
		};
	}
	
}
