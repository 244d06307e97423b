package app.todo.dao;

import androidx.room.SharedSQLiteStatement;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

/**
 * CollectionDao's shared statements: 0 sets a collection's state and file time (activate: 0, 0),
 * any other mode also empties its to-do list (file: 1, now, "[]").
 */
public final class CollectionUpdateStatement extends SharedSQLiteStatement {
    public final int mode;

    public CollectionUpdateStatement(final TodoDatabase room, final int mode) {
        super(room);
        this.mode = mode;
    }

    @Override
    public String createQuery() {
        return mode == 0 ? "update collectionentity set state = ?, fileTime = ?, updateTime = ? where id = ?"
                : "update collectionentity set state = ?, fileTime = ?, todos = ?, updateTime = ? where id = ?";
    }
}
