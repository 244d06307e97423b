package com.pelvalin.notefairy.sql.Databases;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper$Configuration$Builder;

import schema.TodoSchemaDelegate;

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.OpenHelperDelegate;

import app.todo.dao.CollectionDao;
import app.todo.dao.TodoDao;
import app.todo.dao.TodoDao2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sqlite.SupportOpenHelper;
import sqlite.SupportOpenHelperConfiguration;

public final class TodoDatabase_Impl extends TodoDatabase {
    public volatile TodoDao _todoDao;

    public volatile TodoDao2 _todoFinishedDao;

    public volatile CollectionDao _collectionDao;

    @Override
    public final SupportOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final OpenHelperDelegate _openCallback = new OpenHelperDelegate(config, new TodoSchemaDelegate(this));
        final Context _context = config.context;
        final SupportSQLiteOpenHelper$Configuration$Builder _builder = new SupportSQLiteOpenHelper$Configuration$Builder(_context);
        final SupportOpenHelperConfiguration _sqliteConfig = new SupportOpenHelperConfiguration(_builder.a, config.name, _openCallback);
        final SupportOpenHelper _helper = config.factory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TodoEntity","TodoFinishedEntity","CollectionEntity");
    }

    @Override
    public final Map getTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TodoDao.class, Collections.emptyList());
        _typeConvertersMap.put(TodoDao2.class, Collections.emptyList());
        _typeConvertersMap.put(CollectionDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(
            final LinkedHashMap autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final TodoDao todoDao() {
        if (_todoDao != null) {
            return _todoDao;
        } else {
            synchronized(this) {
                if(_todoDao == null) {
                    _todoDao = new TodoDao(this);
                }
                return _todoDao;
            }
        }
    }

    @Override
    public final TodoDao2 todoFinishedDao() {
        if (_todoFinishedDao != null) {
            return _todoFinishedDao;
        } else {
            synchronized(this) {
                if(_todoFinishedDao == null) {
                    _todoFinishedDao = new TodoDao2(this);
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
}
