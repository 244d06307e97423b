package app.todo.dao;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import androidx.room.SharedSQLiteStatement;

/**
 * Shared Room statements that move to-dos between collections. A collectionId of 0 means a to-do
 * belongs to no collection.
 */
public final class CollectionTodoUpdateStatement extends SharedSQLiteStatement {
    // 0 moves a single todo, any other value clears a collection's open todos
    public final int mode;

    @Override
    public String createQuery() {
        switch (this.mode) {
            default: {
                return "update todoentity set collectionId = 0, updateTime = ? where collectionId = ? and todoState == 0";
            }
            case 0: {
                return "update todoentity set collectionId = ?, updateTime = ? where id = ?";
            }
        }
    }

    public CollectionTodoUpdateStatement(final TodoDatabase room, final int mode) {
        super(room);
        this.mode = mode;
    }
}
