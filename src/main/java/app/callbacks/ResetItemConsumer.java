package app.callbacks;

import com.pelvalin.notefairy.CalendarActivity;

import model.FinishedTodo;

import java.util.function.Consumer;

public final class ResetItemConsumer implements Consumer {

    public final CalendarActivity activity;

    public ResetItemConsumer(CalendarActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void accept(Object finishedTodo) {
        ((FinishedTodo) finishedTodo).collectionId = 0L;

        // The row is located by its position in activity.items, so the object passed in must be an
        // element of that list.
        int index = activity.items.indexOf(finishedTodo);
        activity.adapter.notifyItemChanged(index);
    }
}
