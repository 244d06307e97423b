package app.todo.dao;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import entity.TodoItem;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TodoEntityWriteAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 selects the delete statement, any other value the update statement
    public final int mode;

    @Override
    public String createQuery() {
        switch (this.mode) {
            default: {
                // Twelve SET placeholders, then the WHERE id, for thirteen in all. OR REPLACE
                // means a unique-constraint conflict replaces the conflicting row instead of
                // failing.
                return "UPDATE OR REPLACE `TodoEntity` SET `id` = ?,`title` = ?,`notifyTime` = ?,`deadLineTime` = ?,`catalog` = ?,`updateTime` = ?,`todoState` = ?,`mesId` = ?,`taskType` = ?,`collectionId` = ?,`data` = ?,`nextActiveDate` = ? WHERE `id` = ?";
            }
            case 0: {
                return "DELETE FROM `TodoEntity` WHERE `id` = ?";
            }
        }
    }

    public TodoEntityWriteAdapter(final TodoDatabase room, final int mode) {
        super(room);
        this.mode = mode;
    }

    public void bind(final SupportSQLiteStatement statement, final TodoItem todoItem) {
        switch (this.mode) {
            default: {
                // Positions follow the SET list, and id is bound again at 13 for the WHERE;
                // because both carry the same value, the row keeps its key. A null title or data
                // becomes SQL NULL, and int fields are widened to long.
                statement.bindLong(1, todoItem.id);
                if (todoItem.title == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, todoItem.title);
                }
                statement.bindLong(3, todoItem.notifyTime);
                statement.bindLong(4, todoItem.deadLineTime);
                statement.bindLong(5, todoItem.catalog);
                statement.bindLong(6, todoItem.updateTime);
                statement.bindLong(7, todoItem.todoState);
                statement.bindLong(8, todoItem.mesId);
                statement.bindLong(9, todoItem.taskType);
                statement.bindLong(10, todoItem.collectionId);
                if (todoItem.data == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, todoItem.data);
                }
                statement.bindLong(12, todoItem.nextActiveDate);
                statement.bindLong(13, todoItem.id);
                break;
            }
            case 0: {
                statement.bindLong(1, todoItem.id);
                break;
            }
        }
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object entity) {
        switch (this.mode) {
            default: {
                bind(statement, (TodoItem)entity);
                break;
            }
            case 0: {
                bind(statement, (TodoItem)entity);
                break;
            }
        }
    }
}
