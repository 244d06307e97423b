package sort;

import java.util.Comparator;

import entity.CollectionEntity;
import model.FinishedTodo;

/**
 * Latest first, by kind. 4: archived collections, latest filed first (FiledCollectionActivity);
 * 5: finished to-dos found by a search, latest finished first (FinishedTodoSearchActivity).
 */
public final class LatestFirstComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public LatestFirstComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int compare(Object a, Object b) {
        // Kind 4 compares file times; every other kind compares FinishedTodo objects.
        if (kind == 4) {
            // b comes before a, which gives descending order: file times 5 and 9 sort as 9, then
            // 5.
            return Long.compare(((CollectionEntity) b).getFileTime(), ((CollectionEntity) a).getFileTime());
        }
        // Same reversal on completion time, so the latest finished comes first.
        return Long.compare(((FinishedTodo) b).completeTime, ((FinishedTodo) a).completeTime);
    }
}
