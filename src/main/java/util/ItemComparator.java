package util;

import entity.CollectionEntity;

import java.util.Comparator;

/** Order of the home page's collection cards (kind 3): the most recently changed collection first. */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((CollectionEntity) b).getUpdateTime(), ((CollectionEntity) a).getUpdateTime());
    }
}
