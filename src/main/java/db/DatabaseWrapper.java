package db;

import android.database.sqlite.SQLiteDatabase;

/** The SQLite database that Room's helper DatabaseHelpers.obtainDatabase keeps per holder (R8 merged it there). */
public class DatabaseWrapper {
    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }
}
