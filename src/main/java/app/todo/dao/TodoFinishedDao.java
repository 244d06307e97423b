package app.todo.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import model.FinishedTodo;

import java.util.ArrayList;
import java.util.List;

/** The finished to-dos' DAO (table TodoFinishedEntity), as Room generates it. */
public final class TodoFinishedDao extends dao.FinishedTodoDao {
    /**
     * The string ends in "and ", so every finder must append a condition. When collectionId is 0,
     * collectionName is ''. When the left join finds no matching collection row, collectionName
     * comes back NULL and read() stores it as null.
     */
    private static final String SELECT = "select todofinishedentity.*, case when todofinishedentity.collectionId == 0 then '' else collectionentity.title end as collectionName from todofinishedentity left join collectionentity on todofinishedentity.collectionId == collectionentity.id and todofinishedentity.collectionId != 0 where todofinishedentity.todoState != -1 and ";

    /**
     * Used by updateFinishedTodos; its handleMultiple result is the number of rows changed.
     */
    public final EntityDeletionOrUpdateAdapter<FinishedTodo> updateAdapter;
    /**
     * SharedSQLiteStatement compiles its SQL once and hands out the statement through
     * acquire/release, so it is reused across calls.
     */
    public final SharedSQLiteStatement clearCollectionStatement;
    public final SharedSQLiteStatement remarkStatement;

    public TodoFinishedDao(final TodoDatabase database) {
        // The base class FinishedTodoDao keeps the database and this insert adapter as its fields
        // database and insertAdapter.
        super(database, new EntityInsertAdapter(null, database, 2));
        this.updateAdapter = new TodoFinishedWriteAdapter(database, 1);
        this.clearCollectionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is updateTime and placeholder 2 is collectionId;
                // updateByCollection passes them to execute() in that order.
                return "update todofinishedentity set collectionId = 0, updateTime = ? where collectionId = ?";
            }
        };
        this.remarkStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only the row that matches both the id and the completion time gets the new
                // remark.
                return "update todofinishedentity set remark = ? where id = ? and completeTime = ?";
            }
        };
    }

    public void insert(final FinishedTodo finishedTodo) {
        // beforeWrite runs before the transaction opens, so whatever it sets on the object is
        // included in the stored row.
        finishedTodo.beforeWrite();
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(finishedTodo);
            // Without this call, endTransaction in the finally block rolls back the insert; an
            // exception from insert skips the call and so rolls back too.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public int update(final FinishedTodo finishedTodo) {
        // A single item goes through the batch path, so the result is the number of rows updated.
        return updateFinishedTodos(java.util.Collections.singletonList(finishedTodo));
    }

    public int updateFinishedTodos(final List<? extends FinishedTodo> finishedTodos) {
        // Every item is prepared with beforeWrite before any row is written.
        for (final FinishedTodo finishedTodo : finishedTodos) finishedTodo.beforeWrite();
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An empty list writes nothing, returns 0 and still commits an empty transaction.
            final int count = updateAdapter.handleMultiple(finishedTodos);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    /** Detaches the finished to-dos of a deleted collection. */
    public void updateByCollection(final long collectionId, final long updateTime) {
        // Argument order matters: updateTime binds placeholder 1 and collectionId binds
        // placeholder 2.
        execute(clearCollectionStatement, updateTime, collectionId);
    }

    public void updateRemark(final long id, final String remark, final long completeTime) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = remarkStatement.acquire();
        // Parameters are bound before the transaction starts; the outer finally releases the
        // statement even if binding of a later parameter or the update throws.
        EntityInsertAdapter.bindString(statement, 1, remark);
        statement.bindLong(2, id);
        statement.bindLong(3, completeTime);
        try {
            database.beginTransaction();
            try {
                // The returned row count is ignored, so a remark for an id and time with no
                // matching row changes nothing and raises no error.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            remarkStatement.release(statement);
        }
    }

    /** Finished to-dos whose title matches {@code pattern} (SQL LIKE, e.g. "%word%"), latest first. */
    public List<FinishedTodo> searchFinished(final String pattern) {
        // The pattern is bound as given, so the caller supplies any wildcards: "%milk%" matches
        // titles containing milk. A null pattern binds NULL, and "title like NULL" matches no row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(SELECT + "todofinishedentity.title like ? order by completeTime desc", 1);
        if (pattern == null) query.bindNull(1); else query.bindString(1, pattern);
        return read(query);
    }

    /** The trace of a collection: its finished to-dos, latest first. */
    public List<FinishedTodo> findByCollection(final long collectionId) {
        // Passing 0 returns the finished to-dos that belong to no collection.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(SELECT + "todofinishedentity.collectionId = ? order by completeTime desc", 1);
        query.bindLong(1, collectionId);
        return read(query);
    }

    /** Finished to-dos completed in [start, end), in the order they were finished. */
    public List<FinishedTodo> findByCompleteTime(final long start, final long end) {
        // The range is half-open. With start at one midnight and end at the next, a to-do
        // completed exactly at the second midnight belongs only to the following day's query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(SELECT + "completeTime >= ? and completeTime < ? order by completeTime", 2);
        query.bindLong(1, start);
        query.bindLong(2, end);
        return read(query);
    }

    /**
     * Shared by statements with two long placeholders: first binds placeholder 1 and second binds
     * placeholder 2. It uses the same transaction and release order as updateRemark.
     */
    private void execute(final SharedSQLiteStatement shared, final long first, final long second) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, first);
        statement.bindLong(2, second);
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }

    private List<FinishedTodo> read(final RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow
            // throws if the query lacks a column, for example if SELECT stops producing
            // collectionName.
            final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int remark = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
            final int notifyTime = CursorUtil.getColumnIndexOrThrow(cursor, "notifyTime");
            final int deadLineTime = CursorUtil.getColumnIndexOrThrow(cursor, "deadLineTime");
            final int completeTime = CursorUtil.getColumnIndexOrThrow(cursor, "completeTime");
            final int catalog = CursorUtil.getColumnIndexOrThrow(cursor, "catalog");
            final int collectionId = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
            final int updateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int todoState = CursorUtil.getColumnIndexOrThrow(cursor, "todoState");
            final int collectionName = CursorUtil.getColumnIndexOrThrow(cursor, "collectionName");
            // getCount gives the exact row count, so the list never needs to grow.
            final List<FinishedTodo> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final FinishedTodo item = new FinishedTodo();
                item.id = cursor.getLong(id);
                // Only the text columns are checked with isNull, so they can come back null;
                // numeric columns are read directly.
                item.title = cursor.isNull(title) ? null : cursor.getString(title);
                item.remark = cursor.isNull(remark) ? null : cursor.getString(remark);
                item.notifyTime = cursor.getLong(notifyTime);
                item.deadLineTime = cursor.getLong(deadLineTime);
                item.completeTime = cursor.getLong(completeTime);
                item.catalog = cursor.getInt(catalog);
                item.collectionId = cursor.getLong(collectionId);
                item.updateTime = cursor.getLong(updateTime);
                item.todoState = cursor.getInt(todoState);
                item.collectionName = cursor.isNull(collectionName) ? null : cursor.getString(collectionName);
                list.add(item);
            }
            return list;
        } finally {
            // The finally block closes the cursor and releases the pooled RoomSQLiteQuery even
            // when mapping throws.
            cursor.close();
            query.release();
        }
    }
}
