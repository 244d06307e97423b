package app.todo.dao;

import android.database.Cursor;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import dialog.DialogBtnClickListener;
import entity.CollectionEntity;
import entity.TodoItem;
import model.RepeatTodoItem;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

public final class TodoDao implements DialogBtnClickListener {
    public final Object database;
    public final Object insertAdapter;
    public Object moveStatement;
    public final Object updateAdapter;
    public Object deleteAdapter;
    public final Object clearStatement;

    /**
     * Leaves database and clearStatement null and stores caller objects in the other fields, so
     * the data methods cannot run on this instance.
     */
    public TodoDao(final Object moveStatement, final CollectionEntity insertAdapter, final Runnable deleteAdapter, final Runnable updateAdapter) {
        this.database = null;
        this.insertAdapter = insertAdapter;
        this.deleteAdapter = deleteAdapter;
        this.updateAdapter = updateAdapter;
        this.moveStatement = moveStatement;
        this.clearStatement = null;
    }

    /**
     * Fills the fields with a MotionLayout, two empty ArrayLists and a fixed string, and leaves
     * moveStatement and deleteAdapter null. None of these match the casts the data methods make.
     */
    public TodoDao(final MotionLayout motionLayout) {
        this.insertAdapter = new ArrayList();
        this.updateAdapter = "ViewTransitionController";
        this.clearStatement = new ArrayList();
        this.database = motionLayout;
    }

    /**
     * Mode 0 of CollectionTodoUpdateStatement becomes moveStatement and mode 1 becomes
     * clearStatement; the bind order in moveTodoToCollection and clearTodosFromCollection follows
     * those two queries.
     */
    public TodoDao(final TodoDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(this, database, 1);
        this.deleteAdapter = new TodoEntityWriteAdapter(database, 0);
        this.updateAdapter = new TodoEntityWriteAdapter(database, 1);
        this.moveStatement = new CollectionTodoUpdateStatement(database, 0);
        this.clearStatement = new CollectionTodoUpdateStatement(database, 1);
    }

    public void clearTodosFromCollection(final long collectionId, final long updateTime) {
        ((RoomDatabase)database).assertNotSuspendingTransaction();
        final SharedSQLiteStatement shared = (SharedSQLiteStatement)this.clearStatement;
        final SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, updateTime);
        statement.bindLong(2, collectionId);
        // The outer try exists only to release the shared statement; the inner one rolls back if
        // executeUpdateDelete throws.
        try {
            ((RoomDatabase)database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase)database).setTransactionSuccessful();
            }
            finally {
                ((RoomDatabase)database).endTransaction();
            }
        }
        finally {
            shared.release(statement);
        }
    }

    public ArrayList getActiveTodos() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select todoentity.id as id, todoentity.title as title, todoentity.notifyTime as notifyTime, deadLineTime, catalog, todoentity.updateTime as updateTime, todoState, mesId, taskType, collectionId, data, nextActiveDate, case when todoentity.collectionId ==0 then '' else collectionentity.title end as collectionName from todoentity left join collectionentity on todoentity.collectionId == collectionentity.id and todoentity.collectionId != 0 where todoState != -1 and todoState != 1", 0);
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            // An empty result gives an empty list.
            final ArrayList list = new ArrayList<RepeatTodoItem>(cursor.getCount());
            while (cursor.moveToNext()) {
                final RepeatTodoItem item = new RepeatTodoItem();
                item.id = cursor.getLong(0);
                item.title = (cursor.isNull(1) ? null : cursor.getString(1));
                item.notifyTime = cursor.getLong(2);
                item.deadLineTime = cursor.getLong(3);
                item.catalog = cursor.getInt(4);
                item.updateTime = cursor.getLong(5);
                item.todoState = cursor.getInt(6);
                item.mesId = cursor.getInt(7);
                item.taskType = cursor.getInt(8);
                item.collectionId = cursor.getLong(9);
                item.data = (cursor.isNull(10) ? null : cursor.getString(10));
                item.nextActiveDate = cursor.getLong(11);
                item.collectionName = (cursor.isNull(12) ? null : cursor.getString(12));
                list.add(item);
            }
            return (ArrayList)list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    public RepeatTodoItem getTodoByMesId(final long mesId) {
        // Same select list as getActiveTodos, so the positional reads below must change together
        // with that query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select todoentity.id as id, todoentity.title as title, todoentity.notifyTime as notifyTime, deadLineTime, catalog, todoentity.updateTime as updateTime, todoState, mesId, taskType, collectionId, data, nextActiveDate, case when todoentity.collectionId ==0 then '' else collectionentity.title end as collectionName from todoentity left join collectionentity on todoentity.collectionId == collectionentity.id and todoentity.collectionId != 0 where mesId = ?", 1);
        query.bindLong(1, mesId);
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query((RoomDatabase)this.database, query, false, null);
        try {
            RepeatTodoItem repeatTodoItem;
            // Only the first matching row is used; with none, the method returns null.
            if (cursor.moveToFirst()) {
                final RepeatTodoItem created = repeatTodoItem = new RepeatTodoItem();
                created.id = cursor.getLong(0);
                created.title = (cursor.isNull(1) ? null : cursor.getString(1));
                created.notifyTime = cursor.getLong(2);
                created.deadLineTime = cursor.getLong(3);
                created.catalog = cursor.getInt(4);
                created.updateTime = cursor.getLong(5);
                created.todoState = cursor.getInt(6);
                created.mesId = cursor.getInt(7);
                created.taskType = cursor.getInt(8);
                created.collectionId = cursor.getLong(9);
                created.data = (cursor.isNull(10) ? null : cursor.getString(10));
                created.nextActiveDate = cursor.getLong(11);
                String collectionName;
                if (cursor.isNull(12)) {
                    collectionName = null;
                }
                else {
                    collectionName = cursor.getString(12);
                }
                created.collectionName = collectionName;
            }
            else {
                repeatTodoItem = null;
            }
            return repeatTodoItem;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * One insert per transaction; if the adapter throws, setTransactionSuccessful is never reached
     * and the insert is rolled back.
     */
    public void insertTodo(final TodoItem todoItem) {
        ((RoomDatabase)database).assertNotSuspendingTransaction();
        ((RoomDatabase)database).beginTransaction();
        try {
            ((EntityInsertionAdapter)this.insertAdapter).insert(todoItem);
            ((RoomDatabase)database).setTransactionSuccessful();
        }
        finally {
            ((RoomDatabase)database).endTransaction();
        }
    }

    public int updateTodo(final TodoItem todoItem) {
        ((RoomDatabase)database).assertNotSuspendingTransaction();
        ((RoomDatabase)database).beginTransaction();
        try {
            // handle returns the number of rows changed, which is 0 when no row has the item's id.
            final int count = ((EntityDeletionOrUpdateAdapter)this.updateAdapter).handle(todoItem);
            ((RoomDatabase)database).setTransactionSuccessful();
            return count;
        }
        finally {
            ((RoomDatabase)database).endTransaction();
        }
    }

    public void moveTodoToCollection(final long todoId, final long collectionId, final long updateTime) {
        ((RoomDatabase)database).assertNotSuspendingTransaction();
        final SharedSQLiteStatement shared = (SharedSQLiteStatement)this.moveStatement;
        final SupportSQLiteStatement statement = shared.acquire();
        statement.bindLong(1, collectionId);
        statement.bindLong(2, updateTime);
        statement.bindLong(3, todoId);
        try {
            ((RoomDatabase)database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase)database).setTransactionSuccessful();
            }
            finally {
                ((RoomDatabase)database).endTransaction();
            }
        }
        finally {
            shared.release(statement);
        }
    }

    public int updateTodos(final java.util.List<? extends TodoItem> todoItems) {
        ((RoomDatabase)this.database).assertNotSuspendingTransaction();
        ((RoomDatabase)this.database).beginTransaction();
        try {
            // All items run in one transaction, so a failure on any item also rolls back the
            // earlier ones. The count is the sum of changed rows, and 0 for an empty list.
            final int count = ((EntityDeletionOrUpdateAdapter)this.updateAdapter).handleMultiple(todoItems);
            ((RoomDatabase)this.database).setTransactionSuccessful();
            return count;
        }
        finally {
            ((RoomDatabase)this.database).endTransaction();
        }
    }

    // Finished to-dos' queries that callers reach through this DAO.
    public java.util.List<model.FinishedTodo> searchFinished(final String pattern) {
        return ((TodoDatabase)this.database).todoFinishedDao().searchFinished(pattern);
    }

    public java.util.List<model.FinishedTodo> findByCollection(final long collectionId) {
        return ((TodoDatabase)this.database).todoFinishedDao().findByCollection(collectionId);
    }

    @Override
    public void onYearMonthSelected(final int first, final int second) {
    }

}
