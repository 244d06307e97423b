package com.pelvalin.notefairy.sql.Databases;

import android.content.Context;

import com.bumptech.glide.c_2;

import room.RoomDatabaseBuilder;
import room.RoomDatabaseHelper;

import app.todo.dao.CollectionDao;
import app.todo.dao.TodoDao;
import app.todo.dao.TodoDao2;

import migration.Migration;

public abstract class TodoDatabase extends RoomDatabaseHelper {
    public abstract TodoDao todoDao();

    public abstract TodoDao2 todoFinishedDao();

    public abstract CollectionDao collectionDao();

    public static TodoDatabase instance;

    public static synchronized TodoDatabase getInstance(Context context) {
        if (instance == null || instance.database == null || !instance.database.isOpen()) {
            RoomDatabaseBuilder builder = c_2.H(context);
            builder.addMigration(migration1To2);
            builder.addMigration(migration2To3);
            instance = (TodoDatabase) builder.build();
        }
        return instance;
    }

    public static final Migration migration1To2 = new Migration(1, 2, 0);
    public static final Migration migration2To3 = new Migration(2, 3, 1);
}
