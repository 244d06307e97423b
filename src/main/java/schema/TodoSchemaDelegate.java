package schema;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelvalin.notefairy.sql.Databases.TodoDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/** Room's open-helper delegate for TodoDatabase (version 3): creates, drops and validates the three tables. */
public final class TodoSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Recorded in Room's master table by createAllTables, right after the entity tables are made.
     */
    public static final String IDENTITY_HASH = "5c0a3ee1d6b2f4a97e8d1c3b2a4f6e80";
    public static final String LEGACY_HASH = "8f2d4b6a1c3e5079d8a6b4c2e1f3a5d7";
    /**
     * IF NOT EXISTS lets createAllTables run against a database that already has these tables
     * without failing; every column here must match its row in the spec arrays below, or
     * validation rejects the schema.
     */
    public static final String CREATE_TODO = "CREATE TABLE IF NOT EXISTS `TodoEntity` (`id` INTEGER NOT NULL, `title` TEXT, `notifyTime` INTEGER NOT NULL, `deadLineTime` INTEGER NOT NULL, `catalog` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `todoState` INTEGER NOT NULL, `mesId` INTEGER NOT NULL, `taskType` INTEGER NOT NULL, `collectionId` INTEGER NOT NULL, `data` TEXT, `nextActiveDate` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    public static final String CREATE_FINISHED = "CREATE TABLE IF NOT EXISTS `TodoFinishedEntity` (`id` INTEGER NOT NULL, `title` TEXT, `remark` TEXT, `notifyTime` INTEGER NOT NULL, `deadLineTime` INTEGER NOT NULL, `completeTime` INTEGER NOT NULL, `catalog` INTEGER NOT NULL, `collectionId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `todoState` INTEGER NOT NULL, PRIMARY KEY(`id`, `completeTime`))";
    public static final String CREATE_COLLECTION = "CREATE TABLE IF NOT EXISTS `CollectionEntity` (`id` INTEGER NOT NULL, `title` TEXT, `todos` TEXT, `updateTime` INTEGER NOT NULL, `fileTime` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    // Column specs for validation: name, type, not null, position in the primary key.
    static final Object[][] TODO = {{"id", "INTEGER", true, 1}, {"title", "TEXT", false, 0}, {"notifyTime", "INTEGER", true, 0}, {"deadLineTime", "INTEGER", true, 0}, {"catalog", "INTEGER", true, 0}, {"updateTime", "INTEGER", true, 0}, {"todoState", "INTEGER", true, 0}, {"mesId", "INTEGER", true, 0}, {"taskType", "INTEGER", true, 0}, {"collectionId", "INTEGER", true, 0}, {"data", "TEXT", false, 0}, {"nextActiveDate", "INTEGER", true, 0}};
    /**
     * completeTime has key position 2 after id at 1, matching PRIMARY KEY(`id`, `completeTime`),
     * so one to-do id can have several finished rows that differ only in completion time.
     */
    static final Object[][] FINISHED = {{"id", "INTEGER", true, 1}, {"title", "TEXT", false, 0}, {"remark", "TEXT", false, 0}, {"notifyTime", "INTEGER", true, 0}, {"deadLineTime", "INTEGER", true, 0}, {"completeTime", "INTEGER", true, 2}, {"catalog", "INTEGER", true, 0}, {"collectionId", "INTEGER", true, 0}, {"updateTime", "INTEGER", true, 0}, {"todoState", "INTEGER", true, 0}};
    static final Object[][] COLLECTION = {{"id", "INTEGER", true, 1}, {"title", "TEXT", false, 0}, {"todos", "TEXT", false, 0}, {"updateTime", "INTEGER", true, 0}, {"fileTime", "INTEGER", true, 0}, {"state", "INTEGER", true, 0}};

    /**
     * Receives the drop, create and open callbacks once this delegate has done its own work.
     */
    final TodoDatabase_Impl db;

    public TodoSchemaDelegate(TodoDatabase_Impl db) {
        // Schema version handed to Room's open helper.
        super(3);
        this.db = db;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(CREATE_TODO);
        _db.execSQL(CREATE_FINISHED);
        _db.execSQL(CREATE_COLLECTION);
        // Entity tables come first; the master table and its hash row are written last.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TodoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TodoFinishedEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CollectionEntity`");
        // Called only after all three tables are gone.
        db.onSchemaDrop(_db);
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        db.onSchemaCreate(_db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        db.onSchemaOpen(_db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Uses Room's DBUtil to remove FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        String[] names = {"TodoEntity", "TodoFinishedEntity", "CollectionEntity"};
        Object[][][] specs = {TODO, FINISHED, COLLECTION};
        for (int t = 0; t < names.length; t++) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>();
            for (Object[] c : specs[t]) {
                // Each spec row maps by position: {"completeTime", "INTEGER", true, 2} becomes a
                // NOT NULL INTEGER column at primary-key position 2, with no default value.
                columns.put((String) c[0], new TableInfo.Column((String) c[0], (String) c[1], (Boolean) c[2], (Integer) c[3], null, TableInfo.CREATED_FROM_ENTITY));
            }
            // The expected layout has no foreign keys and no indices.
            TableInfo expected = new TableInfo(names[t], columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            TableInfo existing = TableInfo.read(_db, names[t]);
            // Returns at the first table that differs, so later tables are not checked.
            if (!expected.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(false, names[t] + "(" + names[t] + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
