package dao;

import androidx.room.RoomDatabase;

import app.todo.dao.EntityInsertAdapter;

/** The finished to-dos' DAO as some callers name it; app.todo.dao.TodoFinishedDao is the whole of it. */
public abstract class FinishedTodoDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    protected FinishedTodoDao(RoomDatabase database, EntityInsertAdapter insertAdapter) {
        this.database = database;
        this.insertAdapter = insertAdapter;
    }
}
