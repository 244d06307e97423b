package migration;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import schema.TodoSchemaDelegate;

/**
 * TodoDatabase's two Room migrations ({@code kind} 0 is 1 to 2, 1 is 2 to 3).
 * The schema of version 3 is in schema.TodoSchemaDelegate. Version 1 had only to-dos and finished to-dos:
 *   TodoEntity(id PK, title, notifyTime, deadLineTime, catalog, updateTime, todoState, mesId),
 *   TodoFinishedEntity(id, title, remark, notifyTime, deadLineTime, completeTime, catalog, updateTime,
 *   todoState; PK id + completeTime).
 * 1 to 2 brings collections: the CollectionEntity table and a collectionId on both to-do tables.
 * 2 to 3 brings repeating to-dos: taskType, data (the repeat rule) and nextActiveDate on TodoEntity.
 */
public final class Migration extends androidx.room.migration.Migration {
    public final int kind;

    public Migration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        if (kind == 0) {
            // 2 to 3 leaves CollectionEntity alone, so this statement must already create the
            // version-3 table that Room checks after migrating.
            db.execSQL(TodoSchemaDelegate.CREATE_COLLECTION);
            // A NOT NULL column needs a default for existing rows. 0 puts every old to-do in no
            // collection.
            db.execSQL("ALTER TABLE `TodoEntity` ADD COLUMN `collectionId` INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE `TodoFinishedEntity` ADD COLUMN `collectionId` INTEGER NOT NULL DEFAULT 0");
        } else {
            // Default 0 makes every existing to-do a single one.
            db.execSQL("ALTER TABLE `TodoEntity` ADD COLUMN `taskType` INTEGER NOT NULL DEFAULT 0");
            // Nullable: existing rows get no repeat rule.
            db.execSQL("ALTER TABLE `TodoEntity` ADD COLUMN `data` TEXT");
            db.execSQL("ALTER TABLE `TodoEntity` ADD COLUMN `nextActiveDate` INTEGER NOT NULL DEFAULT 0");
        }
    }
}
