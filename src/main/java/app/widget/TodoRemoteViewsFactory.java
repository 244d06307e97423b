package app.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;

import entity.TodoItem;

import model.RepeatTodoItem;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import ui.TodoUtils;

public final class TodoRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public final Intent intent;
    public final Context context;
    /**
     * Static so the loader thread can append to it directly; every factory instance reads and
     * replaces this same reference.
     */
    public static List items = new ArrayList<>();

    public TodoRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * The item's database id backs the hasStableIds promise below.
     */
    @Override
    public final long getItemId(int position) {
        return ((TodoItem)items.get(position)).id;
    }

    /**
     * Returning null lets the widget host show its default loading view.
     */
    @Override
    public final RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        TodoItem todoItem = (TodoItem) items.get(position);
        long nowTime = ZonedDateTime.now().toInstant().toEpochMilli();
        RemoteViews views;
        // Items attached to a collection use the repeating layout, which also shows the collection
        // name read through a RepeatTodoItem cast.
        if (todoItem.collectionId != 0) {
            views = new RemoteViews(context.getPackageName(), R.layout.todo_item_repeating);
            views.setTextViewText(R.id.card_item_title_txt, todoItem.title);
            views.setTextViewText(R.id.collection_name_txt, ((RepeatTodoItem) todoItem).collectionName);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.todo_item);
            views.setTextViewText(R.id.card_item_title_txt, todoItem.title);
        }
        long notifyTime = todoItem.notifyTime;
        ZonedDateTime notifyTimeZdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(notifyTime), ZoneId.systemDefault());
        long deadLineTime = todoItem.deadLineTime;
        ZonedDateTime deadLineTimeZdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(deadLineTime), ZoneId.systemDefault());
        // A time of 0 is treated as unset. With both times set, a future reminder wins; otherwise
        // a deadline already passed shows the alert icon in peach, and one not yet passed shows
        // the deadline icon. Example: now 1000, notify 500, deadline 2000 gives the deadline icon
        // and the deadline time.
        if (notifyTime != 0 && deadLineTime != 0) {
            int color;
            if (notifyTime > nowTime) {
                views.setImageViewResource(R.id.iv_card, R.drawable.ic_alarm_24);
                views.setTextViewText(R.id.time_txt, TodoUtils.formatDateTime(context, notifyTimeZdt));
                color = context.getColor(R.color.onSurface87);
            } else if (deadLineTime < nowTime) {
                views.setImageViewResource(R.id.iv_card, R.drawable.ic_alert);
                views.setTextViewText(R.id.time_txt, TodoUtils.formatDateTime(context, deadLineTimeZdt));
                color = context.getColor(R.color.peach);
            } else {
                views.setImageViewResource(R.id.iv_card, R.drawable.ic_deadline);
                views.setTextViewText(R.id.time_txt, TodoUtils.formatDateTime(context, deadLineTimeZdt));
                color = context.getColor(R.color.onSurface87);
            }
            views.setTextColor(R.id.time_txt, color);
            views.setViewVisibility(R.id.iv_card, View.VISIBLE);
            views.setViewVisibility(R.id.time_txt, View.VISIBLE);
        } else if (notifyTime == 0 && deadLineTime == 0) {
            views.setViewVisibility(R.id.iv_card, View.GONE);
            views.setViewVisibility(R.id.time_txt, View.GONE);
        } else {
            // Exactly one time is non-zero here, so only one of the two blocks below sets the
            // icon, text and color; each stores a color resource id and resolves it after the
            // choice.
            if (notifyTime != 0) {
                int color;
                if (notifyTime > nowTime) {
                    views.setImageViewResource(R.id.iv_card, R.drawable.ic_alarm_24);
                    views.setTextViewText(R.id.time_txt, TodoUtils.formatDateTime(context, notifyTimeZdt));
                    color = R.color.onSurface87;
                } else {
                    views.setImageViewResource(R.id.iv_card, R.drawable.ic_overdue);
                    views.setTextViewText(R.id.time_txt, TodoUtils.formatDateTime(context, notifyTimeZdt));
                    color = R.color.peach;
                }
                views.setTextColor(R.id.time_txt, context.getColor(color));
            }
            // A deadline equal to now falls into the else branch and shows as overdue, whereas the
            // two-time branch above needs deadLineTime strictly below now.
            if (deadLineTime != 0) {
                int color;
                if (deadLineTime > nowTime) {
                    views.setImageViewResource(R.id.iv_card, R.drawable.ic_deadline);
                    views.setTextViewText(R.id.time_txt, TodoUtils.formatDateTime(context, deadLineTimeZdt));
                    color = R.color.onSurface87;
                } else {
                    views.setImageViewResource(R.id.iv_card, R.drawable.ic_alert);
                    views.setTextViewText(R.id.time_txt, TodoUtils.formatDateTime(context, deadLineTimeZdt));
                    color = R.color.peach;
                }
                views.setTextColor(R.id.time_txt, context.getColor(color));
            }
            views.setViewVisibility(R.id.iv_card, View.VISIBLE);
            views.setViewVisibility(R.id.time_txt, View.VISIBLE);
        }
        // Every field of the item goes into one bundle, attached as extras to all three click
        // intents below.
        Bundle bundle = new Bundle();
        bundle.putLong("id", todoItem.id);
        bundle.putString("title", todoItem.title);
        bundle.putLong("notifyTime", todoItem.notifyTime);
        bundle.putLong("deadLineTime", todoItem.deadLineTime);
        bundle.putInt("catalog", todoItem.catalog);
        bundle.putLong("updateTime", todoItem.updateTime);
        bundle.putInt("todoState", todoItem.todoState);
        bundle.putInt("mesId", todoItem.mesId);
        bundle.putLong("collectionId", todoItem.collectionId);
        bundle.putInt("taskType", todoItem.taskType);
        bundle.putString("data", todoItem.data);
        bundle.putLong("nextActiveDate", todoItem.nextActiveDate);
        bundle.putString("collectionName", ((RepeatTodoItem) todoItem).collectionName);
        // Fill-in intents take effect only when merged with a pending-intent template on the
        // collection view; each row contributes its action and extras, and setPackage limits
        // delivery to this app's package.
        Intent detailIntent = new Intent("todos_widget_item_click");
        detailIntent.setPackage(context.getPackageName());
        detailIntent.putExtras(bundle);
        views.setOnClickFillInIntent(R.id.todo_item_container, detailIntent);
        Intent finishIntent = new Intent("todos_widget_item_finish");
        finishIntent.setPackage(context.getPackageName());
        finishIntent.putExtras(bundle);
        views.setOnClickFillInIntent(R.id.primary_act_btn, finishIntent);
        Intent toCollectionIntent = new Intent("todos_widget_item_collection_click");
        toCollectionIntent.setPackage(context.getPackageName());
        toCollectionIntent.putExtras(bundle);
        views.setOnClickFillInIntent(R.id.collection_name_txt, toCollectionIntent);
        return views;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    /**
     * When MyApplication.todayTodos is set, that same list object becomes items. Otherwise the
     * empty list shows first, and the mode 1 thread fills it, sorts it and notifies the widget.
     */
    @Override
    public final void onCreate() {
        ArrayList<TodoItem> todos = MyApplication.todayTodos;
        if (todos != null) {
            items = todos;
        } else {
            items = new ArrayList<>();
            Uri uri = Uri.parse("content://com.pelvalin.notefairy.widgetProviders.TodoContentProvider/my_table");
            Thread thread = new Thread(new WidgetLoadTask(this, uri, 1));
            thread.start();
        }
    }

    /**
     * Reloads only when items has become null; a non-null list, even an empty one, is kept as is.
     * The mode 0 load fills and sorts the list but does not notify the widget.
     */
    @Override
    public final void onDataSetChanged() {
        if (items == null) {
            ArrayList<TodoItem> todos = MyApplication.todayTodos;
            if (todos != null) {
                items = todos;
            } else {
                items = new ArrayList<>();
                Uri uri = Uri.parse("content://com.pelvalin.notefairy.widgetProviders.TodoContentProvider/my_table");
                Thread thread = new Thread(new WidgetLoadTask(this, uri, 0));
                thread.start();
            }
        }
    }

    /**
     * Nothing is released, so the static list outlives this factory and the next one reuses it.
     */
    @Override
    public final void onDestroy() {
    }
}
