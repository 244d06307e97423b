package app.todo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.pelvalin.notefairy.contentProviders.TodoContentProvider;
import com.pelvalin.notefairy.sql.Databases.TodoDatabase;

import entity.CollectionEntity;
import model.FinishedTodo;
import model.RepeatTodoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** TodoDatabase as the app opens it, through the DAO calls the app makes (Room refuses the main thread). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TodoDatabaseTest {
    /**
     * A single thread keeps every database call off the main thread and runs the calls in the
     * order they are submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    private TodoDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With the singleton cleared, getInstance builds a new database for this test instead of
        // handing back the one an earlier test left open.
        TodoDatabase.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // The close goes through bg and is waited for, so the database is shut before the executor
        // is.
        if (db != null) bg(() -> { db.close(); return null; });
        worker.shutdown();
    }

    private <T> T bg(Callable<T> job) throws Exception {
        // get blocks until the job finishes; an exception thrown inside the job comes back wrapped
        // in an ExecutionException, which fails the test.
        return worker.submit(job).get();
    }

    private static RepeatTodoItem todo(long id, String title, long collectionId, int mesId) {
        // Only the id, title, collection id and mesId vary between rows; the other arguments are
        // fixed or reuse the id.
        return new RepeatTodoItem(id, title, 0L, 0L, 1, id, mesId, collectionId, 0, null);
    }

    /** Two collections, three to-dos in the first one; the second and third get finished / deleted. */
    private CollectionEntity fill() throws Exception {
        // getInstance is called on the test thread, and only the DAO calls below are sent to the
        // worker.
        db = TodoDatabase.getInstance(app);
        CollectionEntity home = new CollectionEntity(10L, "Home");
        // The ids are given as 3, 1, 2; the second test reads them back in that order, so the
        // stored order is the given one and is not sorted.
        home.setTodos(new ArrayList<>(Arrays.asList(3L, 1L, 2L)));
        return bg(() -> {
            db.collectionDao().insertCollection(home);
            db.collectionDao().insertCollection(new CollectionEntity(11L, "Work"));
            db.todoDao().insertTodo(todo(1L, "buy milk", 10L, 7));
            RepeatTodoItem done = todo(2L, "done", 10L, 8), deleted = todo(3L, "gone", 10L, 9);
            db.todoDao().insertTodo(done);
            db.todoDao().insertTodo(deleted);
            // The states are changed after the insert and written with updateTodo, so the update
            // path is what takes these two rows out of the open list, 1 for finished and -1 for
            // deleted, while to-do 1 keeps the state it was built with.
            done.todoState = 1;
            deleted.todoState = -1;
            db.todoDao().updateTodo(done);
            db.todoDao().updateTodo(deleted);
            return home;
        });
    }

    @Test
    public void openTodosAreListedWithTheirCollectionUntilTheyLeaveIt() throws Exception {
        fill();
        // Of the three rows only to-do 1 is open, and the DAO also fills its collectionName from
        // collection 10, Home.
        List<RepeatTodoItem> open = bg(() -> db.todoDao().getActiveTodos());
        assertEquals(1, open.size());
        assertEquals("buy milk", open.get(0).title);
        assertEquals("Home", open.get(0).collectionName);
        assertEquals(1L, bg(() -> db.todoDao().getTodoByMesId(7)).id);
        // An unknown mesId gives null rather than an exception.
        assertNull(bg(() -> db.todoDao().getTodoByMesId(99)));
        // After the collection is cleared, the to-do is expected to read collectionId 0 and an
        // empty collectionName, not null.
        bg(() -> { db.todoDao().clearTodosFromCollection(10L, 5L); return null; });
        RepeatTodoItem moved = bg(() -> db.todoDao().getTodoByMesId(7));
        assertEquals(0L, moved.collectionId);
        assertEquals("", moved.collectionName);
    }

    @Test
    public void collectionsKeepTheirTodoIdsAndFiledOnesLeaveTheActiveList() throws Exception {
        fill();
        assertEquals(Arrays.asList(3L, 1L, 2L), bg(() -> db.collectionDao().getCollectionById(10L)).getTodos());
        CollectionEntity work = bg(() -> db.collectionDao().getCollectionById(11L));
        // State 1 together with a file time should move Work from the active list to the completed
        // one.
        work.setState(1);
        work.setFileTime(500L);
        bg(() -> { db.collectionDao().saveCollection(work); return null; });
        List<CollectionEntity> active = bg(() -> db.collectionDao().getActiveCollections());
        List<CollectionEntity> filed = bg(() -> db.collectionDao().getCompletedCollections());
        assertEquals(1, active.size());
        assertEquals("Home", active.get(0).getTitle());
        assertEquals(1, filed.size());
        assertEquals(500L, filed.get(0).getFileTime());
        // After updateCollectionTimes on Work, the active list holds two collections again, so in
        // this test the call brings the filed collection back.
        bg(() -> { db.collectionDao().updateCollectionTimes(11L, 600L); return null; });
        assertEquals(2, bg(() -> db.collectionDao().getActiveCollections()).size());
    }

    @Test
    public void finishedTodosAreFoundBySearchAndTraceUntilDeleted() throws Exception {
        fill();
        // A finished to-do with the remark nice, built from a to-do in collection 10, so the
        // search can join it to Home.
        FinishedTodo finished = new FinishedTodo(todo(4L, "walk the dog", 10L, -1), "nice");
        bg(() -> { db.todoFinishedDao().insert(finished); return null; });
        // The caller supplies the % wildcards in the pattern.
        List<FinishedTodo> found = bg(() -> db.todoFinishedDao().searchFinished("%dog%"));
        assertEquals(1, found.size());
        assertEquals("nice", found.get(0).remark);
        assertEquals("Home", found.get(0).collectionName);
        assertEquals(1, bg(() -> db.todoFinishedDao().findByCollection(10L)).size());
        // Changing the state to -1 and updating is enough to drop the row from the search results.
        finished.todoState = -1;
        bg(() -> db.todoFinishedDao().update(finished));
        assertEquals(0, bg(() -> db.todoFinishedDao().searchFinished("%dog%")).size());
    }

    @Test
    public void aVersionOneDatabaseOpensAtVersionThreeWithItsRows() throws Exception {
        // The file is created under the app's database name with the two version-1 tables before
        // getInstance first opens it, so the open has to migrate it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("todo_database"), null);
        old.execSQL("CREATE TABLE TodoEntity (id INTEGER NOT NULL, title TEXT, notifyTime INTEGER NOT NULL, deadLineTime INTEGER NOT NULL, catalog INTEGER NOT NULL, updateTime INTEGER NOT NULL, todoState INTEGER NOT NULL, mesId INTEGER NOT NULL, PRIMARY KEY(id))");
        old.execSQL("CREATE TABLE TodoFinishedEntity (id INTEGER NOT NULL, title TEXT, remark TEXT, notifyTime INTEGER NOT NULL, deadLineTime INTEGER NOT NULL, completeTime INTEGER NOT NULL, catalog INTEGER NOT NULL, updateTime INTEGER NOT NULL, todoState INTEGER NOT NULL, PRIMARY KEY(id, completeTime))");
        old.execSQL("INSERT INTO TodoEntity VALUES (1, 'old todo', 0, 0, 2, 1, 0, 5)");
        old.execSQL("INSERT INTO TodoFinishedEntity VALUES (2, 'old done', 'r', 0, 0, 9, 2, 9, 1)");
        // The version is stored in the file's header, which is what the open helper reads to
        // choose the migration path.
        old.setVersion(1);
        old.close();
        db = TodoDatabase.getInstance(app);
        List<RepeatTodoItem> open = bg(() -> db.todoDao().getActiveTodos());
        assertEquals("old todo", open.get(0).title);
        // The migrated to-do reads taskType 0, a column its version-1 table did not have.
        assertEquals(0, open.get(0).taskType);
        assertEquals(1, bg(() -> db.todoFinishedDao().searchFinished("%old%")).size());
        // Version 1 had no collection table, so the migrated database holds no active collections.
        assertEquals(0, bg(() -> db.collectionDao().getActiveCollections()).size());
        // The version is read on the worker, because opening the helper counts as a database call.
        assertEquals(3, bg(() -> db.getOpenHelper().getReadableDatabase().getVersion()).intValue());
    }

    @Test
    public void theProviderAnswersWithTheOpenTodosAndTheirCollection() throws Exception {
        fill();
        // Registering the provider under its authority lets the content resolver route the uri
        // below to it.
        Robolectric.setupContentProvider(TodoContentProvider.class, "com.pelvalin.notefairy.widgetProviders.TodoContentProvider");
        Uri uri = Uri.parse("content://com.pelvalin.notefairy.widgetProviders.TodoContentProvider/my_table");
        String[] row = bg(() -> {
            // The query runs on the worker because the provider reads the database;
            // try-with-resources closes the cursor.
            try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
                c.moveToFirst();
                // The row count and the first row's title and collectionName are packed as
                // strings, so a single assertion compares all three.
                return new String[]{"" + c.getCount(), c.getString(c.getColumnIndex("title")), c.getString(c.getColumnIndex("collectionName"))};
            }
        });
        assertEquals(Arrays.asList("1", "buy milk", "Home"), Arrays.asList(row));
    }
}
