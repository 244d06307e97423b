/*
 * Mixed helpers plus an Rx source and an error consumer for loading collections. subscribe reads
 * the active collections from the DAO into MyApplication.collections and emits 1. accept, chosen
 * by kind, posts CollectionListReadyEvent for 21 and only prints the trace for 22; kind 20 or any
 * other kind shows a toast and prints the trace. Static helpers compare SQL type names with
 * optional outer parentheses, build a straight-line Path, name Room modification triggers and
 * cache a DatabaseWrapper in a RefHolder.
 */
package app.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;

import com.pelvalin.notefairy.MyApplication;

import db.DatabaseWrapper;
import io.reactivex.rxjava3.core.ObservableEmitter;
import events.CollectionListReadyEvent;
import org.greenrobot.eventbus.EventBus;
import factory.StateFactory;
import io.reactivex.rxjava3.functions.Consumer;
import holder.RefHolder;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import state.DefaultState;
import ui.TodoUtils;

public final class DatabaseHelpers implements Consumer<Object>, ObservableOnSubscribe<Object>, StateFactory {

    /**
     * Tells whether {@code current} equals {@code sqlTypeName}, either directly or once one
     * pair of parentheses around the whole of {@code current} and the blanks inside it are removed.
     */
    public static boolean isParenthesized(String current, String sqlTypeName) {
        TodoUtils.checkNotNull(current, "current");
        if (TodoUtils.areEqual(current, sqlTypeName)) {
            return true;
        }
        // Whether one balanced pair of parentheses wraps the whole string
        boolean wrapped = false;
        // The scan stops early when the first char is not '(' or when depth returns to 0 before
        // the last char, as in "(a)(b)". Only reaching the end with depth 0 sets wrapped, so "(a)"
        // qualifies but "(a" does not. An empty string never counts as wrapped.
        if (current.length() != 0) {
            int depth = 0;
            for (int index = 0; ; index++) {
                if (index >= current.length()) {
                    wrapped = depth == 0;
                    break;
                }
                char ch = current.charAt(index);
                if (index == 0 && ch != '(') {
                    break;
                }
                if (ch == '(') {
                    ++depth;
                } else if (ch == ')' && --depth == 0 && index != current.length() - 1) {
                    break;
                }
            }
        }

        if (wrapped) {
            String inner = current.substring(1, current.length() - 1);
            TodoUtils.checkNotNullValue(inner, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            // Two-pointer trim: start first advances past leading blanks, then end moves back past
            // trailing ones. For example, "( TEXT )" is reduced to TEXT before it is compared.
            int start = 0;
            int end = inner.length() - 1;
            boolean startFound = false;
            // Trim blanks from both ends
            while (start <= end) {
                char ch = inner.charAt(startFound ? end : start);
                boolean blank = Character.isWhitespace(ch) || Character.isSpaceChar(ch);
                if (!startFound) {
                    if (!blank) {
                        startFound = true;
                        continue;
                    }
                    ++start;
                    continue;
                }
                if (!blank) {
                    break;
                }
                --end;
            }
            return TodoUtils.areEqual(inner.subSequence(start, end + 1).toString(), sqlTypeName);
        }
        return false;
    }

    /**
     * Creates a [Path] between two points with the specified starting and ending coordinates.
     *
     * @param x0 The starting x-coordinate.
     * @param y0 The starting y-coordinate.
     * @param x1 The ending x-coordinate.
     * @param y1 The ending y-coordinate.
     * @return A [Path] representing the line between the two points.
     */
    public static Path createLinePath(float x0, float y0, float x1, float y1) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        return path;
    }


    public static String triggerTableName(String tableName, String triggerType) {

        TodoUtils.checkNotNull(tableName, "tableName");
        TodoUtils.checkNotNull(triggerType, "triggerType");
        return "`room_table_modification_trigger_" + tableName + '_' + triggerType + '`';
    }

    public static DatabaseWrapper obtainDatabase(RefHolder refHolder, SQLiteDatabase sqLiteDatabase) {
        TodoUtils.checkNotNull(refHolder, "refHolder");
        TodoUtils.checkNotNull(sqLiteDatabase, "sqLiteDatabase");
        DatabaseWrapper database = (DatabaseWrapper) refHolder.value;
        // The wrapper in the holder is reused only while it wraps an equal SQLiteDatabase;
        // otherwise a new one replaces it, so the holder tracks the last database passed.
        if (database == null || !TodoUtils.areEqual(database.database, sqLiteDatabase)) {
            database = new DatabaseWrapper(sqLiteDatabase);
            refHolder.value = database;
        }

        return database;
    }

    @Override
    public final Object createState() {
        return new DefaultState();
    }


    public final int kind;

    public DatabaseHelpers() {
        super();
        // The no-argument form uses kind 20, which is the toast-and-trace error path in accept.
        kind = 20;
    }

    public DatabaseHelpers(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        Throwable error;
        String message;
        switch (kind) {
            case 21:
                EventBus.getDefault().post(new CollectionListReadyEvent());
                return;
            case 20:
            default:
                error = (Throwable) o;
                message = "数据错误";
                TodoUtils.showToast(message);
                error.printStackTrace();

                return;

            case 22:
                error = (Throwable) o;
                error.printStackTrace();
                return;
        }
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        try {

            // The loaded list is stored in the shared MyApplication.collections field rather than
            // emitted; the stream carries only the value 1.
            MyApplication.collections = MyApplication.instance.database.collectionDao().getActiveCollections();

        } catch (Exception e) {

            emitter.onError(e);

        }

        emitter.onNext(1);

    }
}
