package db;

import android.database.sqlite.SQLiteDatabase;

/** The SQLite database that DatabaseHelpers.obtainDatabase keeps per holder. */
public class DatabaseWrapper {
    public final SQLiteDatabase database;

    /**
     * Holds the given database as is. Nothing here opens or closes it.
     */
    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }
}
