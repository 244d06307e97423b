package app.collection;

import com.pelvalin.notefairy.components.ChooseTodosInfoCardComponent;

import entity.TodoItem;

import java.util.function.Predicate;

public final class CollectionFilter implements Predicate {
    public final Object target;
    public final int kind;

    public CollectionFilter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final boolean matchesId(TodoItem item) {
       switch (kind){
           case 0:
               return item.collectionId == ((CollectionListsUpdater)target).collection.getId();
           default: return item.collectionId == ((CollectionListsUpdater)target).collection.getId();
       }
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                return matchesId((TodoItem) o);
            case 1:
                return matchesId((TodoItem) o);
            default:
                // Here the input must be a boxed Long id and the target a
                // ChooseTodosInfoCardComponent; anything else fails the cast.
                Long id = (Long)o;
                return ((ChooseTodosInfoCardComponent)target).selectedIds.contains(id);
        }
    }
}
