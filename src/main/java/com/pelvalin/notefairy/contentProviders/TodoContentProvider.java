package com.pelvalin.notefairy.contentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.todo.dao.TodoDao;

public class TodoContentProvider extends ContentProvider {
    public TodoDatabase database;

    @Override
    public final boolean onCreate() {
        try {
            // If getInstance returns null, the provider reports a failed start by returning false;
            // any exception is rethrown unchecked.
            database = TodoDatabase.getInstance(getContext());
            return database != null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        // an arbitrary constant MIME type
        return "vnd.android.cursor.item/vnd.myapp.mytable";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        long id = 0;
        return Uri.withAppendedPath(uri, Long.toString(id));
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Every call returns the same columns and rows, whatever the arguments.
        TodoDao todoDao = database.todoDao();
        // unfinished todos together with the title of their collection
        SimpleSQLiteQuery statement = new SimpleSQLiteQuery(
                "select todoentity.id as id, todoentity.title as title, todoentity.notifyTime as notifyTime, deadLineTime, catalog, todoentity.updateTime as updateTime, todoState, mesId, taskType, collectionId, data, nextActiveDate, case when todoentity.collectionId ==0 then '' else collectionentity.title end as collectionName from todoentity left join collectionentity on todoentity.collectionId == collectionentity.id and todoentity.collectionId != 0 where todoState != -1 and todoState != 1");
        RoomDatabase roomDatabase = (RoomDatabase) todoDao.database;
        // The null argument means the query runs with no cancellation signal.
        return roomDatabase.query(statement, null);
    }
}
