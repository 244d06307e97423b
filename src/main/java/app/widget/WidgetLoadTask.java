package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.pelvalin.notefairy.R;

import entity.TodoItem;

import model.RepeatTodoItem;

import java.time.ZonedDateTime;

import ui.TodoUtils;

public final class WidgetLoadTask implements Runnable {
    /**
     * 0 loads and sorts only; any other value also notifies the widget after loading.
     */
    public final int mode;
    /**
     * Provides the Context used for the query and the Intent holding the widget id.
     */
    public final TodoRemoteViewsFactory factory;
    public final Uri uri;

    public WidgetLoadTask(TodoRemoteViewsFactory factory, Uri uri, int mode) {
        this.mode = mode;
        this.factory = factory;
        this.uri = uri;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Captured once so every row is advanced and filtered against the same instant.
                ZonedDateTime now = ZonedDateTime.now();
                // Null projection, selection and sort order request every column and row the
                // provider returns; a null cursor skips loading entirely.
                Cursor cursor = factory.context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            // Column positions are looked up by name on every row; getColumnIndex
                            // returns -1 for a column the provider does not expose.
                            int idIndex = cursor.getColumnIndex("id");
                            int titleIndex = cursor.getColumnIndex("title");
                            int notifyTimeIndex = cursor.getColumnIndex("notifyTime");
                            int deadLineTimeIndex = cursor.getColumnIndex("deadLineTime");
                            int catalogIndex = cursor.getColumnIndex("catalog");
                            int updateTimeIndex = cursor.getColumnIndex("updateTime");
                            int todoStateIndex = cursor.getColumnIndex("todoState");
                            int mesIdIndex = cursor.getColumnIndex("mesId");
                            int taskTypeIndex = cursor.getColumnIndex("taskType");
                            int collectionIdIndex = cursor.getColumnIndex("collectionId");
                            int dataIndex = cursor.getColumnIndex("data");
                            int nextActiveDateIndex = cursor.getColumnIndex("nextActiveDate");
                            int collectionNameIndex = cursor.getColumnIndex("collectionName");

                            long id = cursor.getLong(idIndex);
                            String title = cursor.getString(titleIndex);
                            long notifyTime = cursor.getLong(notifyTimeIndex);
                            long deadLineTime = cursor.getLong(deadLineTimeIndex);
                            int catalog = cursor.getInt(catalogIndex);
                            long updateTime = cursor.getLong(updateTimeIndex);
                            int todoState = cursor.getInt(todoStateIndex);
                            int mesId = cursor.getInt(mesIdIndex);
                            int taskType = cursor.getInt(taskTypeIndex);
                            long collectionId = cursor.getLong(collectionIdIndex);
                            String data = cursor.getString(dataIndex);
                            long nextActiveDate = cursor.getLong(nextActiveDateIndex);
                            String collectionName = cursor.getString(collectionNameIndex);

                            // Every row becomes a RepeatTodoItem, even when collectionId is 0, so
                            // the factory's casts to RepeatTodoItem hold for items loaded here.
                            TodoItem item = new RepeatTodoItem(id, title, notifyTime, deadLineTime, catalog, updateTime,
                                    todoState, mesId, collectionId, taskType, data, nextActiveDate, false, false, collectionName);
                            if (item.taskType != 0) {
                                TodoUtils.advanceRepeatingTodo(now, item, true);
                            }
                            // Only items whose dayOffset from now is 0 are kept; rows are appended
                            // to the shared list without clearing it first.
                            if (TodoUtils.dayOffset(item, now) == 0) {
                                TodoRemoteViewsFactory.items.add(item);
                            }
                        }
                    } finally {
                        // Runs even if parsing a row throws, so the cursor is closed either way
                        // and the rows appended so far are still sorted.
                        cursor.close();
                        TodoRemoteViewsFactory.items.sort(new TodoItemComparator(1));
                    }
                }
                break;
            }
            // Same load as mode 0, followed by the widget notification.
            default: {
                ZonedDateTime now = ZonedDateTime.now();
                Cursor cursor = factory.context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            int idIndex = cursor.getColumnIndex("id");
                            int titleIndex = cursor.getColumnIndex("title");
                            int notifyTimeIndex = cursor.getColumnIndex("notifyTime");
                            int deadLineTimeIndex = cursor.getColumnIndex("deadLineTime");
                            int catalogIndex = cursor.getColumnIndex("catalog");
                            int updateTimeIndex = cursor.getColumnIndex("updateTime");
                            int todoStateIndex = cursor.getColumnIndex("todoState");
                            int mesIdIndex = cursor.getColumnIndex("mesId");
                            int taskTypeIndex = cursor.getColumnIndex("taskType");
                            int collectionIdIndex = cursor.getColumnIndex("collectionId");
                            int dataIndex = cursor.getColumnIndex("data");
                            int nextActiveDateIndex = cursor.getColumnIndex("nextActiveDate");
                            int collectionNameIndex = cursor.getColumnIndex("collectionName");

                            long id = cursor.getLong(idIndex);
                            String title = cursor.getString(titleIndex);
                            long notifyTime = cursor.getLong(notifyTimeIndex);
                            long deadLineTime = cursor.getLong(deadLineTimeIndex);
                            int catalog = cursor.getInt(catalogIndex);
                            long updateTime = cursor.getLong(updateTimeIndex);
                            int todoState = cursor.getInt(todoStateIndex);
                            int mesId = cursor.getInt(mesIdIndex);
                            int taskType = cursor.getInt(taskTypeIndex);
                            long collectionId = cursor.getLong(collectionIdIndex);
                            String data = cursor.getString(dataIndex);
                            long nextActiveDate = cursor.getLong(nextActiveDateIndex);
                            String collectionName = cursor.getString(collectionNameIndex);

                            TodoItem item = new RepeatTodoItem(id, title, notifyTime, deadLineTime, catalog, updateTime,
                                    todoState, mesId, collectionId, taskType, data, nextActiveDate, false, false, collectionName);
                            if (item.taskType != 0) {
                                TodoUtils.advanceRepeatingTodo(now, item, true);
                            }
                            if (TodoUtils.dayOffset(item, now) == 0) {
                                TodoRemoteViewsFactory.items.add(item);
                            }
                        }
                    } finally {
                        cursor.close();
                        TodoRemoteViewsFactory.items.sort(new TodoItemComparator(0));
                    }
                }

                // Reached even when the cursor was null, so the widget is notified whether or not
                // anything loaded.
                Context context = factory.context;
                // The widget id comes from the intent the factory was created with; if the extra
                // is missing, INVALID_APPWIDGET_ID is used.
                int appWidgetId = factory.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // Tells the host that the lv_toDo collection changed, which leads to
                // onDataSetChanged and fresh getViewAt calls on the factory.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_toDo);
                break;
            }
        }
    }
}
