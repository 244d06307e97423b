package app.todo.dao;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ViewStub;

import com.pelvalin.notefairy.sql.Converter.String2ListLongConverter;
import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import dialog.DialogBtnClickListener;
import entity.CollectionEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;

import java.time.ZonedDateTime;
import java.util.ArrayList;

/**
 * Collaborators are kept in Object fields and cast at each use, so a field's runtime type depends
 * on which constructor built the instance. A mismatched cast fails with ClassCastException at the
 * call, not at construction.
 */
public final class CollectionDao implements DialogBtnClickListener {
    public Object database;
    public Object insertAdapter;
    public Object deleteAdapter;
    public Object updateAdapter;
    public Object stateStatement;
    /**
     * Final, so each constructor assigns it: a CollectionUpdateStatement in the database
     * constructor, the inflate listener in the ViewStub constructor, and a Runnable in the
     * four-argument one.
     */
    public final Object resetStatement;

    /**
     * Every adapter and statement is built on the same database, so all of them share its
     * transactions; the two write adapters and the two update statements differ only by their
     * second int argument.
     */
    public CollectionDao(final TodoDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(this, database, 0);
        this.deleteAdapter = new CollectionWriteAdapter(database, 0);
        this.updateAdapter = new CollectionWriteAdapter(database, 1);
        this.stateStatement = new CollectionUpdateStatement(database, 0);
        this.resetStatement = new CollectionUpdateStatement(database, 1);
    }

    /**
     * One insert per transaction; if the adapter throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the insert back.
     */
    public void insertCollection(final CollectionEntity collectionEntity) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            ((EntityInsertionAdapter)this.insertAdapter).insert(collectionEntity);
            ((RoomDatabase)this.database).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    /**
     * Linear scan that stops at the first match and touches no instance state. An empty array
     * gives false and a null array throws NullPointerException. Example: containsId({4, 9}, 9)
     * checks 4, then returns true at index 1.
     */
    public static boolean containsId(final int[] array, final int id) {
        for (int length = array.length, index = 0; index < length; ++index) {
            if (array[index] == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ViewStub goes into database, and a ViewStubForwarder built with this instance becomes
     * both resetStatement and the stub's inflate listener. The adapter and statement fields stay
     * null, so the query and write methods cannot run on this instance.
     */
    public CollectionDao(final ViewStub database) {
        this.resetStatement = new listener.ViewStubForwarder(0, this);
        ((ViewStub)(this.database = database)).setOnInflateListener((ViewStub.OnInflateListener)this.resetStatement);
    }

    public void updateCollection(final model.TodoCollection collection) {
        // The instanceof check avoids building a new entity when the caller already passes one;
        // either way the write goes through saveCollection and its transaction.
        saveCollection(collection instanceof CollectionEntity ? (CollectionEntity) collection : new CollectionEntity(collection));
    }

    /** Marks collection {@code id} deleted (state -1) at {@code time}. */
    public void deleteSingleCollection(final long id, final long time) {
        // A fresh anonymous statement is created on every call, so it is not reused between calls
        // the way stateStatement is. The -1 it writes is the state that both getActiveCollections
        // and getCompletedCollections leave out.
        final SharedSQLiteStatement shared = new SharedSQLiteStatement((RoomDatabase)this.database) {
            @Override
            public String createQuery() {
                return "update collectionentity set state = -1, updateTime = ? where id = ?";
            }
        };
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        // Binding comes before the transaction opens, and the statement is released after
        // endTransaction in the finally block. Example: deleteSingleCollection(7, 1000) runs set
        // state = -1, updateTime = 1000 where id = 7.
        final SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, time);
        statement.bindLong(2, id);
        ((RoomDatabase)this.database).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase)this.database).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase)this.database).endTransaction();
            shared.release(statement);
        }
    }

    /**
     * Leaves database and deleteAdapter null, so instances built here cannot run any query or
     * write method.
     */
    public CollectionDao(final Object insertAdapter, final CollectionEntity updateAdapter, final Runnable stateStatement, final Runnable resetStatement) {
        this.database = null;
        this.insertAdapter = insertAdapter;
        this.deleteAdapter = null;
        this.updateAdapter = updateAdapter;
        this.stateStatement = stateStatement;
        this.resetStatement = resetStatement;
    }

    public CollectionEntity getCollectionById(final long id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from collectionentity where id = ?", 1);
        query.bindLong(1, id);
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            // Columns are found by name, so the column order of select * does not matter; a
            // missing column throws before any row is read.
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int todosColumn = CursorUtil.getColumnIndexOrThrow(cursor, "todos");
            final int updateTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int fileTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileTime");
            final int stateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            CollectionEntity collectionEntity = null;
            // Only the first row is read; with no matching id the method returns null rather than
            // an empty entity.
            if (cursor.moveToFirst()) {
                final CollectionEntity created = collectionEntity = new CollectionEntity();
                created.setId(cursor.getLong(idColumn));
                created.setTitle((String)(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn)));
                String fromString;
                if (cursor.isNull(todosColumn)) {
                    fromString = null;
                }
                else {
                    fromString = cursor.getString(todosColumn);
                }
                created.setTodos(String2ListLongConverter.fromString(fromString));
                created.setUpdateTime(cursor.getLong(updateTimeColumn));
                created.setFileTime(cursor.getLong(fileTimeColumn));
                created.setState(cursor.getInt(stateColumn));
            }
            return collectionEntity;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    public ArrayList getActiveCollections() {
        // Leaves out state -1, which deleteSingleCollection sets, and state 1, which
        // getCompletedCollections returns; every other state lands here. Example: rows with states
        // 0, 1, -1 and 2 yield the rows with 0 and 2.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from collectionentity where state != -1 and state != 1", 0);
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int todosColumn = CursorUtil.getColumnIndexOrThrow(cursor, "todos");
            final int updateTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int fileTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileTime");
            final int stateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            // Sized from getCount; an empty result gives an empty list, never null.
            final ArrayList list = new ArrayList<CollectionEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final CollectionEntity entity = new CollectionEntity();
                entity.setId(cursor.getLong(idColumn));
                entity.setTitle((String)(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn)));
                String fromString;
                if (cursor.isNull(todosColumn)) {
                    fromString = null;
                }
                else {
                    fromString = cursor.getString(todosColumn);
                }
                entity.setTodos(String2ListLongConverter.fromString(fromString));
                entity.setUpdateTime(cursor.getLong(updateTimeColumn));
                entity.setFileTime(cursor.getLong(fileTimeColumn));
                entity.setState(cursor.getInt(stateColumn));
                list.add(entity);
            }
            return (ArrayList)list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    public ArrayList getCompletedCollections() {
        // Returns exactly the state 1 rows that getActiveCollections leaves out, so -1 rows appear
        // in neither list. The row mapping matches getActiveCollections, so a column change must
        // be made in both.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from collectionentity where state == 1", 0);
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int todosColumn = CursorUtil.getColumnIndexOrThrow(cursor, "todos");
            final int updateTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            final int fileTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fileTime");
            final int stateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final ArrayList list = new ArrayList<CollectionEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final CollectionEntity entity = new CollectionEntity();
                entity.setId(cursor.getLong(idColumn));
                entity.setTitle((String)(cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn)));
                String fromString;
                if (cursor.isNull(todosColumn)) {
                    fromString = null;
                }
                else {
                    fromString = cursor.getString(todosColumn);
                }
                entity.setTodos(String2ListLongConverter.fromString(fromString));
                entity.setUpdateTime(cursor.getLong(updateTimeColumn));
                entity.setFileTime(cursor.getLong(fileTimeColumn));
                entity.setState(cursor.getInt(stateColumn));
                list.add(entity);
            }
            return (ArrayList)list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    public void saveCollection(final CollectionEntity collectionEntity) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            ((EntityDeletionOrUpdateAdapter)this.updateAdapter).handle(collectionEntity);
            ((RoomDatabase)this.database).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    @Override
    public void onYearMonthSelected(final int first, final int second) {
    }

    /**
     * Replaces updateAdapter with the forwarder only when the database field is non-null;
     * otherwise the call does nothing.
     */
    public void setInflateBinding(listener.ViewStubForwarder updateAdapter) {
        if ((ViewStub)this.database != null) {
            this.updateAdapter = updateAdapter;
        }
    }

    /**
     * Runs stateStatement with four positional values: two zeros, then time, then id. Their order
     * must match that statement's placeholders.
     */
    public void updateCollectionTimes(final long id, final long time) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        final SharedSQLiteStatement shared = (SharedSQLiteStatement)this.stateStatement;
        final SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, 0);
        statement.bindLong(2, 0L);
        statement.bindLong(3, time);
        statement.bindLong(4, id);
        // The outer finally returns the statement to its shared holder after the transaction has
        // ended, whether the update committed or rolled back.
        try {
            ((RoomDatabase)this.database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase)this.database).setTransactionSuccessful();
            }
            finally {
                ((RoomDatabase)this.database).endTransaction();
            }
        }
        finally {
            shared.release(statement);
        }
    }
}
