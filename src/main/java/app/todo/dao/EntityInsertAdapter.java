/*
 * Room insertion adapter shared by three tables, picked by kind: 0 collections, 1 open to-dos, and
 * any other value finished to-dos. Each statement is INSERT OR REPLACE, so inserting an id that
 * already exists overwrites that row. bind casts the entity to the model that matches the kind and
 * binds its fields in the order of the column list. The static bindString helper is shared with
 * CollectionWriteAdapter.
 */
package app.todo.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvalin.notefairy.sql.Converter.String2ListLongConverter;

import model.FinishedTodo;
import entity.TodoItem;
import model.TodoCollection;

/** Room's insertion adapters of the three DAOs: kind 0 CollectionEntity, 1 TodoEntity, 2 TodoFinishedEntity. */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    /**
     * Must match the class of the entity passed to bind, or the cast there throws
     * ClassCastException.
     */
    public final int kind;

    public EntityInsertAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `CollectionEntity` (`id`,`title`,`todos`,`updateTime`,`fileTime`,`state`) VALUES (?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `TodoEntity` (`id`,`title`,`notifyTime`,`deadLineTime`,`catalog`,`updateTime`,`todoState`,`mesId`,`taskType`,`collectionId`,`data`,`nextActiveDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `TodoFinishedEntity` (`id`,`title`,`remark`,`notifyTime`,`deadLineTime`,`completeTime`,`catalog`,`collectionId`,`updateTime`,`todoState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0: {
                TodoCollection value = (TodoCollection) entity;
                statement.bindLong(1, value.getId());
                bindString(statement, 2, value.getTitle());
                // The to-do id list goes into a single text column through the converter, as it
                // does in CollectionWriteAdapter.
                bindString(statement, 3, String2ListLongConverter.fromList(value.getTodos()));
                statement.bindLong(4, value.getUpdateTime());
                statement.bindLong(5, value.getFileTime());
                statement.bindLong(6, value.getState());
                break;
            }
            case 1: {
                TodoItem value = (TodoItem) entity;
                statement.bindLong(1, value.id);
                bindString(statement, 2, value.title);
                statement.bindLong(3, value.notifyTime);
                statement.bindLong(4, value.deadLineTime);
                statement.bindLong(5, value.catalog);
                statement.bindLong(6, value.updateTime);
                statement.bindLong(7, value.todoState);
                statement.bindLong(8, value.mesId);
                statement.bindLong(9, value.taskType);
                statement.bindLong(10, value.collectionId);
                bindString(statement, 11, value.data);
                statement.bindLong(12, value.nextActiveDate);
                break;
            }
            // Ten placeholders for the finished-to-do columns; title and remark go through
            // bindString, so a null in either is stored as SQL NULL.
            default: {
                FinishedTodo value = (FinishedTodo) entity;
                statement.bindLong(1, value.id);
                bindString(statement, 2, value.title);
                bindString(statement, 3, value.remark);
                statement.bindLong(4, value.notifyTime);
                statement.bindLong(5, value.deadLineTime);
                statement.bindLong(6, value.completeTime);
                statement.bindLong(7, value.catalog);
                statement.bindLong(8, value.collectionId);
                statement.bindLong(9, value.updateTime);
                statement.bindLong(10, value.todoState);
            }
        }
    }

    /**
     * Passes a null to bindNull rather than to the statement's bindString, so nullable text
     * columns get SQL NULL.
     */
    static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
