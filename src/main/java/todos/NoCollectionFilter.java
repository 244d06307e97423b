package todos;

import entity.TodoItem;

import java.util.function.Predicate;

/** The to-dos a new collection may take: those in no collection yet (0 today's list, 1 the later list). */
public final class NoCollectionFilter implements Predicate<Object> {
    public final int kind;

    public NoCollectionFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object todo) {
        // Collection id 0 means the to-do belongs to no collection. Kind does not change the test.
        return ((TodoItem) todo).collectionId == 0;
    }
}
