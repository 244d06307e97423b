package com.pelvalin.notefairy.sql.Databases;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import schema.TodoSchemaDelegate;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.todo.dao.CollectionDao;
import app.todo.dao.TodoDao;
import app.todo.dao.TodoFinishedDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class TodoDatabase_Impl extends TodoDatabase {
    /**
     * volatile, so the unlocked first read in the accessor sees a fully built DAO.
     */
    public volatile TodoDao _todoDao;

    public volatile TodoFinishedDao _todoFinishedDao;

    public volatile CollectionDao _collectionDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // RoomOpenHelper compares these hashes with the one stored in the file to verify the
        // schema before opening.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new TodoSchemaDelegate(this), TodoSchemaDelegate.IDENTITY_HASH, TodoSchemaDelegate.LEGACY_HASH);
        final Context _context = config.context;
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(_context);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.name(config.name).callback(_openCallback).build();
        // The factory comes from the Room builder configuration, so any custom SQLite
        // implementation given there is used.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so both maps are empty and observers are keyed only
        // on the three table names.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TodoEntity","TodoFinishedEntity","CollectionEntity");
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check; calling this on the UI thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back all three deletes.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TodoEntity`");
            _db.execSQL("DELETE FROM `TodoFinishedEntity`");
            _db.execSQL("DELETE FROM `CollectionEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed transaction. The FULL checkpoint copies logged pages into
            // the main file so VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        // None of the DAOs needs a type converter, so each maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TodoDao.class, Collections.emptyList());
        _typeConvertersMap.put(TodoFinishedDao.class, Collections.emptyList());
        _typeConvertersMap.put(CollectionDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    public final Set getAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    public final List getAutoMigrations(
            final LinkedHashMap autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final TodoDao todoDao() {
        // Fast path without a lock once the DAO exists.
        if (_todoDao != null) {
            return _todoDao;
        } else {
            synchronized(this) {
                // Rechecked inside the lock, so two threads that both saw null still create only
                // one DAO.
                if(_todoDao == null) {
                    _todoDao = new TodoDao(this);
                }
                return _todoDao;
            }
        }
    }

    @Override
    public final TodoFinishedDao todoFinishedDao() {
        if (_todoFinishedDao != null) {
            return _todoFinishedDao;
        } else {
            synchronized(this) {
                if(_todoFinishedDao == null) {
                    _todoFinishedDao = new TodoFinishedDao(this);
                }
                return _todoFinishedDao;
            }
        }
    }

    @Override
    public final CollectionDao collectionDao() {
        if (_collectionDao != null) {
            return _collectionDao;
        } else {
            synchronized(this) {
                if(_collectionDao == null) {
                    _collectionDao = new CollectionDao(this);
                }
                return _collectionDao;
            }
        }
    }

    // Room's generated delegate reaches these through the _Impl (they are protected in RoomDatabase).
    public void onSchemaOpen(SupportSQLiteDatabase _db) {
        // Setting database here is what stops getInstance from rebuilding the instance.
        mDatabase = _db;
        database = _db;
        // Invalidation tracking starts on this connection before the registered onOpen callbacks
        // run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) callback.onOpen(_db);
        }
    }

    public void onSchemaCreate(SupportSQLiteDatabase _db) {
        // Called when a new schema is created, so onCreate callbacks see the fresh tables.
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) callback.onCreate(_db);
        }
    }

    public void onSchemaDrop(SupportSQLiteDatabase _db) {
        // Called when tables are dropped and recreated, so callbacks can react to the lost data.
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) callback.onDestructiveMigration(_db);
        }
    }
}
