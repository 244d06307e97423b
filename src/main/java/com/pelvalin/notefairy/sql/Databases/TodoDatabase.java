package com.pelvalin.notefairy.sql.Databases;

import android.content.Context;


import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.todo.dao.CollectionDao;
import app.todo.dao.TodoDao;
import app.todo.dao.TodoFinishedDao;

import migration.Migration;

public abstract class TodoDatabase extends RoomDatabase {
    public abstract TodoDao todoDao();

    public abstract TodoFinishedDao todoFinishedDao();

    public abstract CollectionDao collectionDao();

    public static TodoDatabase instance;

    /** The open SQLite database, set when Room opens it (null until the first query). */
    public volatile androidx.sqlite.db.SupportSQLiteDatabase database;

    public static synchronized TodoDatabase getInstance(Context context) {
        // Checking isOpen means a closed database is replaced by a new instance rather than handed
        // out.
        if (instance == null || instance.database == null || !instance.database.isOpen()) {
            RoomDatabase.Builder<TodoDatabase> builder = Room.databaseBuilder(context, TodoDatabase.class, "todo_database");
            builder.addMigrations(migration1To2);
            builder.addMigrations(migration2To3);
            instance = (TodoDatabase) builder.build();
        }
        return instance;
    }

    /**
     * Versions chain, so a version 1 file goes through both migrations in order to reach 3.
     */
    public static final Migration migration1To2 = new Migration(1, 2, 0);
    public static final Migration migration2To3 = new Migration(2, 3, 1);
}
