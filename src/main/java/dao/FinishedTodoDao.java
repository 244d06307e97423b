package dao;

import androidx.room.RoomDatabase;

import app.todo.dao.EntityInsertAdapter;

/** The base of the finished to-dos' DAO (app.todo.dao.TodoFinishedDao): its database and insert adapter. */
public abstract class FinishedTodoDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    /**
     * Stores both values as given. Nothing here checks them for null.
     */
    protected FinishedTodoDao(RoomDatabase database, EntityInsertAdapter insertAdapter) {
        this.database = database;
        this.insertAdapter = insertAdapter;
    }
}
