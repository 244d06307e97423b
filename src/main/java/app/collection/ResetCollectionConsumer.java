package app.collection;

import entity.TodoItem;
import model.RepeatTodoItem;

import java.util.function.Consumer;

public final class ResetCollectionConsumer implements Consumer {

    public final CollectionListsUpdater updater;
    public final int kind;
    public ResetCollectionConsumer(CollectionListsUpdater updater, int kind) {
        this.kind = kind;
        this.updater = updater;
    }

    public final void resetItem(TodoItem item) {
        switch(kind){
            case 0: item.collectionId = 0L;
                    ((RepeatTodoItem)item).collectionName = "";
                    item.updateTime = updater.time;
                    break;
            default: item.collectionId = 0L;
                     ((RepeatTodoItem)item).collectionName = "";
                     item.updateTime = updater.time;
        }
    }

    @Override
    public final void accept(Object o) {
        switch(kind){
            case 0: resetItem((TodoItem)o); break;
            default: resetItem((TodoItem)o); break;
        }
    }
}
