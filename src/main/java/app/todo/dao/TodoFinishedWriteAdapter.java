package app.todo.dao;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import model.FinishedTodo;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TodoFinishedWriteAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 selects the delete statement, any other value the update statement
    public final int mode;

    @Override
    public String createQuery() {
        switch (this.mode) {
            default: {
                // Ten SET placeholders, then id and completeTime for the WHERE, for twelve in all.
                // Because completeTime is both set and matched with the same value, an update
                // never moves a row to a different completion time.
                return "UPDATE OR REPLACE `TodoFinishedEntity` SET `id` = ?,`title` = ?,`remark` = ?,`notifyTime` = ?,`deadLineTime` = ?,`completeTime` = ?,`catalog` = ?,`collectionId` = ?,`updateTime` = ?,`todoState` = ? WHERE `id` = ? AND `completeTime` = ?";
            }
            case 0: {
                return "DELETE FROM `TodoFinishedEntity` WHERE `id` = ? AND `completeTime` = ?";
            }
        }
    }

    public TodoFinishedWriteAdapter(final TodoDatabase room, final int mode) {
        super(room);
        this.mode = mode;
    }

    public void bind(final SupportSQLiteStatement statement, final FinishedTodo item) {
        switch (this.mode) {
            default: {
                // Positions follow the SET list, and a null title or remark becomes SQL NULL.
                // Example: id 8 with completeTime 500 binds 8 at positions 1 and 11, and 500 at
                // positions 6 and 12.
                statement.bindLong(1, item.id);
                if (item.title == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, item.title);
                }
                if (item.remark == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, item.remark);
                }
                statement.bindLong(4, item.notifyTime);
                statement.bindLong(5, item.deadLineTime);
                statement.bindLong(6, item.completeTime);
                statement.bindLong(7, item.catalog);
                statement.bindLong(8, item.collectionId);
                statement.bindLong(9, item.updateTime);
                statement.bindLong(10, item.todoState);
                statement.bindLong(11, item.id);
                statement.bindLong(12, item.completeTime);
                break;
            }
            case 0: {
                // Delete needs only the key pair: id at position 1 and completeTime at position 2.
                statement.bindLong(1, item.id);
                statement.bindLong(2, item.completeTime);
                break;
            }
        }
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        // Each branch casts to FinishedTodo and defers to the typed bind, which checks mode; any
        // other entity type throws ClassCastException.
        switch (this.mode) {
            default: {
                bind(statement, (FinishedTodo)entity);
                break;
            }
            case 0: {
                bind(statement, (FinishedTodo)entity);
                break;
            }
        }
    }
}
