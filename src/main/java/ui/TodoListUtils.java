package ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.AddWidgetBottomDialog;
import com.pelvalin.notefairy.components.CustomDialog;
import com.pelvalin.notefairy.components.RepeatDialog;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.collection.CollectionListsUpdater;
import app.collection.FileCollectionDialogListener;
import app.collection.ErrorCallback;
import app.collection.FileCollectionTask;
import app.collection.LongBitSet;
import app.tasks.TaskRunnable;
import dialog.DialogBtnClickListener;
import entity.CollectionEntity;
import entity.TodoItem;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.FinishedTodo;
import model.RepeatTodoItem;

/**
 * Helpers of the to-do lists: to-do row styling, the app's to-do lists, moving an edited to-do
 * between the today and later lists, catalog labels, copying finished to-dos, and the collection,
 * widget and exact-alarm dialogs.
 */
public final class TodoListUtils {
    private TodoListUtils() {
    }

    // ------------------------------------------------------------------ to-do rows

    private static int themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A resourceId means the attribute points at a color resource; otherwise the color value
        // is in data.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    /** Shows or drops (GONE) one icon-and-text pair of a row. */
    public static void showPair(ImageView icon, TextView text, boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        icon.setVisibility(visibility);
        text.setVisibility(visibility);
    }

    /** Fills one icon-and-text pair of a row; an overdue time is shown in the alert colour. */
    public static void fillPair(Context context, ImageView icon, int iconRes, TextView text, String value, boolean overdue) {
        icon.setImageResource(iconRes);
        text.setText(value);
        text.setTextColor(overdue ? context.getColor(R.color.peach)
                : themeColor(context, android.R.attr.textColorSecondary));
    }

    /** Puts the title above the row's time pairs (undoing a title-only row: its title is centred). */
    private static void stackTitle(TextView title, View below) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        // Clearing bottomToBottom first releases the centring, so the title sits above the given
        // view.
        params.bottomToTop = below.getId();
        title.setLayoutParams(params);
    }

    /** A row with times: the title on top, the three pairs below it (showPair/fillPair then fill them). */
    public static void showTimedRow(Context context, TextView title, TextView date, TextView time, TextView repeat) {
        stackTitle(title, date);
        int color = themeColor(context, android.R.attr.textColorSecondary);
        // Resets the secondary color, so an overdue color from an earlier bind does not carry
        // over.
        for (TextView text : new TextView[]{date, time, repeat}) {
            text.setVisibility(View.VISIBLE);
            text.setTextColor(color);
        }
    }

    /** A row with times in a collection: as showTimedRow, plus the collection line (name and its icon). */
    public static void showTimedCollectionRow(Context context, TextView title, TextView date, TextView time, TextView repeat,
                          TextView collection, View collectionIcon) {
        showTimedRow(context, title, date, time, repeat);
        collection.setVisibility(View.VISIBLE);
        collectionIcon.setVisibility(View.VISIBLE);
    }

    /** A row with only a title in a collection: the title above the collection line. */
    public static void showTitleCollectionRow(TextView title, TextView collection, View collectionIcon, String text) {
        stackTitle(title, collection);
        collection.setVisibility(View.VISIBLE);
        collectionIcon.setVisibility(View.VISIBLE);
        title.setText(text);
    }

    // ------------------------------------------------------------------ the app's to-do lists (Main's and the widget's)

    private static final Gson GSON = new Gson();

    /** The to-dos as getTodos handed them out, so that storeTodos writes back only the new and the changed ones. */
    private static final Map<TodoItem, String> loaded = new IdentityHashMap<>();

    /** The app's open to-dos, today's then the later ones (the lists' own items), to change and store back with storeTodos. */
    public static ArrayList<TodoItem> getTodos() {
        // today's to-dos come first, then the later ones; the same item objects are shared with
        // the app lists.
        ArrayList<TodoItem> todos = new ArrayList<>(MyApplication.todayTodos);
        todos.addAll(MyApplication.laterTodos);
        // Snapshots from an earlier call are dropped; only this call's objects count as loaded.
        loaded.clear();
        for (TodoItem todo : todos) {
            loaded.put(todo, GSON.toJson(todo));
        }
        return todos;
    }

    /**
     * Stores the to-dos back: split into today's and the later ones as the loader splits them, into the same
     * list objects (the screens and the widget hold them), and the new or changed ones written to the database.
     */
    @SuppressWarnings("rawtypes")
    public static void storeTodos(List todos) {
        ZonedDateTime now = ZonedDateTime.now();
        ArrayList<TodoItem> today = new ArrayList<>(), later = new ArrayList<>(), changed = new ArrayList<>();
        for (Object item : todos) {
            TodoItem todo = (TodoItem) item;
            (TodoUtils.dayOffset(todo, now) == 0 ? today : later).add(todo);
            // A to-do with no snapshot (a new one) compares against null and is always written.
            if (!GSON.toJson(todo).equals(loaded.get(todo))) {
                changed.add(todo);
            }
        }
        // Cleared here, so a second storeTodos without getTodos writes every to-do again.
        loaded.clear();
        today.sort(TodoUtils::compareTodos);
        later.sort(TodoUtils::compareTodos);
        // The app lists are cleared and refilled rather than replaced, because screens and the
        // widget hold these list objects.
        MyApplication.todayTodos.clear();
        MyApplication.todayTodos.addAll(today);
        MyApplication.laterTodos.clear();
        MyApplication.laterTodos.addAll(later);
        // The write runs on the io scheduler, and its errors are only printed. No write starts
        // when nothing changed.
        if (!changed.isEmpty()) {
            Observable.fromCallable(() -> MyApplication.instance.database.todoDao().updateTodos(changed))
                    .subscribeOn(Schedulers.io()).subscribe(n -> { }, Throwable::printStackTrace);
        }
    }

    /** Makes the widgets' lists show the app's today list (MyApplication may hold a new list object) again. */
    public static void updateWidgetList() {
        new TaskRunnable(MyApplication.instance, MyApplication.todayTodos, 24).run();
    }

    // ------------------------------------------------------------------ labels, copying

    private static final int[] CATALOGS = {R.string.catalog_general, R.string.catalog_life,
            R.string.catalog_study, R.string.catalog_work};
    /**
     * Index i here must stay the same catalog as index i in CATALOGS.
     */
    private static final int[] CATALOG_BUTTONS = {R.string.section_empty, R.string.new_collection_button_second_text,
            R.string.new_collection_button_third_text, R.string.new_collection_button_fourth_text};

    /** The label of catalog code (0 general, 1 life, 2 study, 3 work). */
    public static String catalogLabel(Context context, int catalog) {
        // Codes outside 0–3 give an empty label.
        return catalog >= 0 && catalog < CATALOGS.length ? context.getString(CATALOGS[catalog]) : "";
    }

    /** The catalog code of a label (as catalogLabel or the catalog buttons show it); 0 when none matches. */
    public static int catalogCode(Context context, String label) {
        for (int i = 0; i < CATALOGS.length; i++) {
            // A label matches if it is either the list label or the button text for the same code.
            if (context.getString(CATALOGS[i]).equals(label) || context.getString(CATALOG_BUTTONS[i]).equals(label)) {
                return i;
            }
        }
        // An unknown or null label falls back to code 0.
        return 0;
    }

    /** Copies finished to-dos to the clipboard, one per line: time, title and remark. */
    @SuppressWarnings("rawtypes")
    public static void copyFinishedTodos(Context context, List todos) {
        StringBuilder text = new StringBuilder();
        for (Object item : todos) {
            // Items that are not finished to-dos are skipped.
            if (!(item instanceof FinishedTodo)) {
                continue;
            }
            FinishedTodo todo = (FinishedTodo) item;
            ZonedDateTime time = ZonedDateTime.ofInstant(Instant.ofEpochMilli(todo.completeTime), ZoneId.systemDefault());
            // A line break goes only between entries, so there is no trailing newline.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(TodoUtils.formatDateTime(context, time)).append(' ').append(todo.title);
            // The remark is added in brackets only when it is not empty: "<time> Title (remark)".
            if (todo.remark != null && !todo.remark.isEmpty()) {
                text.append(" (").append(todo.remark).append(')');
            }
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty list still sets an empty clip and still shows the toast.
        clipboard.setPrimaryClip(ClipData.newPlainText("todos", text.toString()));
        TodoUtils.showToast(context.getString(R.string.copy_to_clipboard));
    }

    /**
     * A collection's three lists, also kept in MyApplication.cacheMap: its to-dos for today, the
     * later list's header (one item while the later list is not empty) and its later to-dos.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList collectionLists(CollectionEntity collection) {
        ArrayList today = new ArrayList(), header = new ArrayList(), later = new ArrayList();
        // A list that is not loaded yet adds nothing.
        if (MyApplication.todayTodos != null) {
            for (TodoItem todo : MyApplication.todayTodos) {
                if (todo.collectionId == collection.getId()) today.add(todo);
            }
        }
        if (MyApplication.laterTodos != null) {
            for (TodoItem todo : MyApplication.laterTodos) {
                if (todo.collectionId == collection.getId()) later.add(todo);
            }
        }
        if (!later.isEmpty()) {
            // The header list holds one placeholder item only while the later list has items.
            header.add(new RepeatTodoItem());
        }
        ArrayList lists = new ArrayList();
        lists.add(today);
        lists.add(header);
        lists.add(later);
        // Replaces any earlier lists cached for this collection.
        MyApplication.instance.cacheMap.put(collection, lists);
        return lists;
    }

    // ------------------------------------------------------------------ an edited to-do in the lists

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void resort(int position, TodoItem item, List list, RecyclerView.Adapter adapter) {
        // The item is taken out before its new index is found, so it is not compared against
        // itself.
        list.remove(position);
        int to = TodoUtils.findInsertIndex(item, list);
        list.add(to, item);
        if (adapter != null) {
            // Move and change are both signalled. For example, position 3 to 1 moves the row 3→1
            // and then rebinds row 1.
            if (to != position) adapter.notifyItemMoved(position, to);
            adapter.notifyItemChanged(to);
        }
    }

    /** Still for today: replaced and moved to its place in the today list. */
    @SuppressWarnings("rawtypes")
    public static void moveInToday(int position, RecyclerView recyclerView, RecyclerView.Adapter today, TodoItem item, List todayItems) {
        resort(position, item, todayItems, today);
    }

    /** Still later: replaced and moved to its place in the later list. */
    @SuppressWarnings("rawtypes")
    public static void moveInLater(int position, TodoItem item, RecyclerView.Adapter today, RecyclerView.Adapter later,
                          List laterItems, RecyclerView recyclerView, boolean scroll) {
        resort(position, item, laterItems, later);
    }

    /** Was later, now for today: out of the later list (its header goes with its last item), into today's. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void moveLaterToToday(int position, TodoItem item, RecyclerView.Adapter today, List todayItems,
                          RecyclerView.Adapter header, List headerItems, RecyclerView.Adapter later, List laterItems,
                          RecyclerView recyclerView, int page) {
        TodoUtils.removeItem(position, laterItems, true, later);
        // The header leaves only with the last later item.
        if (laterItems.isEmpty() && !headerItems.isEmpty()) {
            TodoUtils.removeItem(0, headerItems, true, header);
        }
        TodoUtils.insertItem(TodoUtils.findInsertIndex(item, todayItems), item, todayItems, true, today);
    }

    /** Was for today, now later: out of the today list, into the later one (with its header if it was empty). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void moveTodayToLater(int position, TodoItem item, RecyclerView.Adapter today, List todayItems,
                          RecyclerView.Adapter header, List headerItems, RecyclerView.Adapter later, List laterItems,
                          RecyclerView recyclerView, int page) {
        TodoUtils.removeItem(position, todayItems, true, today);
        // The header goes in before the item, so it sits above the first later row.
        if (headerItems.isEmpty()) {
            TodoUtils.insertItem(0, new RepeatTodoItem(), headerItems, true, header);
        }
        TodoUtils.insertItem(TodoUtils.findInsertIndex(item, laterItems), item, laterItems, true, later);
    }

    // ------------------------------------------------------------------ collections: file and delete

    /** Files (archives) the collection in the database, then updates the lists (FileCollectionTask). */
    public static void fileCollection(Context context, CollectionEntity collection, Runnable onDone, Runnable onError) {
        // The same timestamp goes to the database step and to the list update, so both record the
        // same time.
        long now = System.currentTimeMillis();
        Observable.create(new LongBitSet(collection, now, 1))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FileCollectionTask(collection, now, context, onDone), new ErrorCallback(onError, 0));
    }

    /** Deletes the collection in the database (its to-dos stay, outside it), then updates the lists. */
    public static void deleteCollection(CollectionEntity collection, Runnable onDone, Runnable onError) {
        long now = System.currentTimeMillis();
        Observable.create(new LongBitSet(collection, now, 0))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectionListsUpdater(collection, now, onDone, 0), new ErrorCallback(onError, 0));
    }

    private static void show(Context context, CustomDialog dialog, int title, String message, DialogBtnClickListener listener) {
        // All fields are set before the popup is built and shown.
        dialog.titleText = context.getString(title);
        dialog.messageText = message;
        dialog.firstButtonText = context.getString(R.string.confirm);
        dialog.secondButtonText = context.getString(R.string.cancel);
        dialog.dialogBtnClickListener = listener;
        new XPopup.Builder(context).asCustom(dialog).show();
    }

    /** Asks to file the collection; hasNoTodos tells whether it still holds open to-dos (they get detached). */
    public static void askToFileCollection(Context context, CollectionEntity collection, boolean hasNoTodos) {
        CustomDialog dialog = new CustomDialog(context);
        String message = context.getString(hasNoTodos ? R.string.confirm_file_collection : R.string.file_collection_unbind);
        show(context, dialog, R.string.file_collection, message, new FileCollectionDialogListener(context, collection, dialog));
    }

    /** Offers to file a collection whose last to-do was just finished. */
    public static void offerToFileCollection(Context context, CollectionEntity collection) {
        CustomDialog dialog = new CustomDialog(context);
        show(context, dialog, R.string.file_collection, context.getString(R.string.filed_content),
                new FileCollectionDialogListener(context, collection, dialog));
    }

    /** Asks to delete the collection; onDone / onError run after the database answered. */
    public static void askToDeleteCollection(Context context, CollectionEntity collection, Runnable onDone, Runnable onError) {
        CustomDialog dialog = new CustomDialog(context);
        show(context, dialog, R.string.delete_collection, context.getString(R.string.delete_collection_content),
                new DialogBtnClickListener() {
                    public void onConfirm() {
                        deleteCollection(collection, onDone, onError);
                    }

                    public void onCancel() {
                    }
                });
    }

    // ------------------------------------------------------------------ other dialogs

    /** Opens the "add the widget to the home screen" sheet. */
    public static void showAddWidgetDialog(Activity activity, AddWidgetBottomDialog dialog) {
        new XPopup.Builder(activity).asCustom(dialog).show();
    }

    /**
     * Exact alarms are not allowed: explains it and offers the system setting; "later" goes on
     * with the save (next), and "don't show again" turns the prompt off (pref exact_alarm_dialog_show).
     */
    public static void showExactAlarmDialog(Context context, Runnable next) {
        RepeatDialog dialog = new RepeatDialog(context, "exact_alarm_dialog_show");
        dialog.title = context.getString(R.string.to_grand_permission);
        dialog.subtitle = context.getString(R.string.go_to_setting);
        dialog.description = context.getString(R.string.not_now);
        dialog.hint = context.getString(R.string.axact_time_permission_dialog_hint);
        dialog.dialogBtnClickListener = new DialogBtnClickListener() {
            // Confirm only opens the setting; the save continues only through "later".
            public void onConfirm() {
                // The package: Uri opens this app's own entry in the exact-alarm setting.
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }

            public void onCancel() {
                next.run();
            }
        };
        new XPopup.Builder(context).asCustom(dialog).show();
    }

    /** Opens the app's page in the app store (throws when there is none). */
    public static void openStorePage(Activity activity) {
        // Uses the market: scheme. startActivity throws ActivityNotFoundException when no app
        // handles it, and ClickGuard.hasActivityFor can check that first.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static void offerToFileCollection(Context context, model.TodoCollection collection) {
        // The cast throws ClassCastException when the collection is not a CollectionEntity.
        offerToFileCollection(context, (CollectionEntity) collection);
    }
}
