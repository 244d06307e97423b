/*
 * One Room adapter class serves both deleting and updating CollectionEntity rows, chosen by mode:
 * 0 deletes by id, and any other value rewrites every column of the row with that id. createQuery
 * picks the SQL, and bind fills its placeholders in the same order.
 */
package app.todo.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvalin.notefairy.sql.Converter.String2ListLongConverter;
import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import model.TodoCollection;

/** Room's delete (mode 0) and update (any other mode) adapters of CollectionEntity. */
public final class CollectionWriteAdapter extends EntityDeletionOrUpdateAdapter<TodoCollection> {
    public final int mode;

    public CollectionWriteAdapter(final TodoDatabase room, final int mode) {
        super(room);
        this.mode = mode;
    }

    @Override
    public String createQuery() {
        return mode == 0 ? "DELETE FROM `CollectionEntity` WHERE `id` = ?"
                : "UPDATE OR REPLACE `CollectionEntity` SET `id` = ?,`title` = ?,`todos` = ?,`updateTime` = ?,`fileTime` = ?,`state` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, TodoCollection value) {
        statement.bindLong(1, value.getId());
        // The delete statement has only one placeholder, so binding stops after the id.
        if (mode == 0) return;
        EntityInsertAdapter.bindString(statement, 2, value.getTitle());
        // The list of to-do ids is stored as a single text column through the converter.
        EntityInsertAdapter.bindString(statement, 3, String2ListLongConverter.fromList(value.getTodos()));
        statement.bindLong(4, value.getUpdateTime());
        statement.bindLong(5, value.getFileTime());
        statement.bindLong(6, value.getState());
        // Placeholder 7 is the WHERE id, bound to the same value as placeholder 1, so the row
        // keeps its id while every other column is replaced.
        statement.bindLong(7, value.getId());
    }
}
