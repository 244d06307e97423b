package app.callbacks;

import com.pelvalin.notefairy.CalendarActivity;

import model.FinishedTodo;

import java.util.function.Consumer;

public final class ResetItemConsumer implements Consumer {

    public final CalendarActivity activity;

    public ResetItemConsumer(CalendarActivity calendarActivity) {
        this.activity = calendarActivity;
    }


    @Override
    public final void accept(Object finishedTodo) {
        int i = CalendarActivity.DEFAULT_VALUE;
        ((FinishedTodo) finishedTodo).collectionId = 0L;

        int indexOf = activity.items.indexOf(finishedTodo);
        activity.adapter.notifyItemChanged(indexOf);
    }
}
