package app.collection;

import entity.TodoItem;
import model.RepeatTodoItem;

import java.util.function.Consumer;

public final class ResetFileConsumer implements Consumer {

    public ResetFileConsumer(FileCollectionTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    public final FileCollectionTask task;
    public final int kind;


    public final void resetItem(TodoItem item) {
        switch(kind){
            case 0:
                item.collectionId = 0L;
                ((RepeatTodoItem)item).collectionName = "";
                item.updateTime = task.timestamp;
                break;
            default:

                item.collectionId = 0L;
                ((RepeatTodoItem)item).collectionName = "";
                item.updateTime = task.timestamp;
        }
    }

    @Override
    public final void accept(Object o) {
        switch (kind){
            case 0:
                resetItem((TodoItem)o);
                break;
            default:
                resetItem((TodoItem)o);
        }
    }
}
