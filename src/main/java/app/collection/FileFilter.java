package app.collection;

import entity.TodoItem;

import java.util.function.Predicate;

public final class FileFilter implements Predicate {
    public final FileCollectionTask task;

    public final int kind;

    public FileFilter(FileCollectionTask task, int kind) {

        this.kind = kind;
        this.task = task;
    }

    public final boolean matchesItem(TodoItem item) {
        switch (kind){
            case 0:
                return item.collectionId == task.collection.getId();
            default:

                return item.collectionId == task.collection.getId();
       }
    }

    @Override
    public final boolean test(Object o) {
        switch (kind){
            case 0:

                return matchesItem((TodoItem)o);
            default:

                return matchesItem((TodoItem)o);
        }
    }
}
