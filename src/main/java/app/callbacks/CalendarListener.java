/*
 * Handles the calendar screen's callbacks in one class, with the constructor's kind choosing what
 * accept and handleClick do. Month changes copy the year and month into the header texts, and
 * range picks ask CalendarActivity.queryRange for one day or a span. With kind 1, accept reads
 * finished to-do completion times from Room and marks their local days; with any other kind it
 * forwards to handleClick, which closes the screen, opens a year-month picker, the search screen,
 * copies the pending items or opens the filed collections screen. An OK activity result replaces
 * the matching finished to-do in the shown list.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.pelvalin.notefairy.CalendarActivity;
import com.pelvalin.notefairy.FiledCollectionActivity;
import com.pelvalin.notefairy.FinishedTodoSearchActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.YearMonthDialog;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView.OnCalendarRangeSelectListener;
import com.haibin.calendarview.CalendarView.OnMonthChangeListener;
import io.reactivex.rxjava3.functions.Consumer;
import app.todo.dao.TodoFinishedDao;
import androidx.core.app.ActivityCompat;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.lxj.xpopup.core.PopupInfo;
import model.FinishedTodo;
import androidx.core.util.Pair;
import androidx.core.app.ActivityOptionsCompat;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;

/** @noinspection ALL*/
public final class CalendarListener implements ActivityResultCallback, Consumer,
		OnMonthChangeListener,
		OnCalendarRangeSelectListener {
	
	/**
	 * Selects the branch: 1 loads day marks in accept; 4, 5, 6 and 7 pick a handleClick case; any
	 * other value takes handleClick's default.
	 */
	public final int kind;
	public final CalendarActivity activity;
	
	public CalendarListener(final CalendarActivity activity, final int kind) {
		this.kind = kind;
		this.activity = activity;
	}
	
	@Override
	public final void onMonthChange(final int year, final int month) {
		activity.yearText.setText(String.valueOf(year));
		activity.monthText.setText(String.valueOf(month));
	}
	
	@Override
	public final void onActivityResult(final Object obj) {
		final ActivityResult result = (ActivityResult) obj;
		if (result.getResultCode() == Activity.RESULT_OK) {
			final String finishedTodoStr = result.getData().getExtras().getString("finishedTodo", null);
			final FinishedTodo updated = new Gson().fromJson(finishedTodoStr, FinishedTodo.class);
			// There is no break, so every shown FinishedTodo with the same id and completeTime is
			// replaced, and other entries in items are skipped. Matching completeTime too keeps
			// records of one id apart: with id 5 finished at 1000 and at 2000 ms, a result with
			// completeTime 2000 replaces only the second.
			for (int i = 0; i < activity.items.size(); i++) {
				final Object groupItem = activity.items.get(i);
				if (groupItem instanceof final FinishedTodo shown) {
					if ((shown.id == updated.id) && (shown.completeTime == updated.completeTime)) {
						activity.items.set(i, updated);
						activity.adapter.notifyItemChanged(i);
					}
				}
			}
		}
	}
	
	@Override
	public final void accept(final Object obj) {
		switch (kind) {
			case 1 -> {
				final TodoFinishedDao dao = MyApplication.instance.database.todoFinishedDao();
				final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select completeTime from todofinishedentity where todoState != -1", 0);
				final RoomDatabase db = (RoomDatabase) dao.database;
				db.assertNotSuspendingTransaction();
				// The query runs synchronously; the finally block closes the cursor and releases
				// the query even if reading fails.
				final Cursor cursor = androidx.room.util.DBUtil.query(db, query, false, null);
				final ArrayList<Long> list;
				try {
					list = new ArrayList<>(cursor.getCount());
					while (cursor.moveToNext()) {
						list.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
					}
				} finally {
					cursor.close();
					query.release();
				}
				// Mark every day that has a finished todo.
				for (final Long completeTime : list) {
					// Converting in the system default zone puts a completion on its local day:
					// epoch 0 in a UTC+8 zone is 08:00 on 1970-01-01, so day 1970/1/1 is marked.
					final ZonedDateTime time = ZonedDateTime.ofInstant(Instant.ofEpochMilli(completeTime),
							ZoneId.systemDefault());
					final Calendar day = new Calendar();
					day.year = time.getYear();
					day.month = time.getMonthValue();
					day.day = time.getDayOfMonth();
					// Keyed by the day's string form, so several completions on one day leave one
					// entry; marks already in schemeDates stay, as the map is not cleared here.
					activity.schemeDates.put(day.toString(), day);
				}
				activity.calendarView.setSchemeDate(activity.schemeDates);
			}
			// Every kind but 1 goes to handleClick, which switches on kind again.
			case 4 -> {
				handleClick();
			}
			case 5 -> {
				handleClick();
			}
			case 6 -> {
				handleClick();
			}
			case 7 -> {
				handleClick();
			}
			default -> {
				handleClick();
			}
		}
	}
	
	public final void handleClick() {
		switch (kind) {
			case 4 -> {
				if (ui.ClickGuard.allowClick()) activity.finish();
			}
			case 5 -> {
				if (ui.ClickGuard.allowClick()) {
					final YearMonthDialog yearMonthDialog = new YearMonthDialog(activity);
					yearMonthDialog.setCalendarView(activity.calendarView);
					yearMonthDialog.setDialogBtnClickListener(new TaskDispatcher(26, this));
					final PopupInfo config = new XPopup.Builder(activity).popupInfo;
					config.popupAnimation = 1;
					yearMonthDialog.popupInfo = config;
					yearMonthDialog.show();
				}
			}
			case 6 -> {
				// Views shared with the search screen during the transition.
				final Pair[] sharedElements = new Pair[]{
						new Pair(activity.findViewById(R.id.etFinishedTodoSearchBg), "etFinishedTodoSearchBg"),
						new Pair(activity.findViewById(R.id.editTextTex), "editTextTex"),
						new Pair(activity.findViewById(R.id.btnFinishedTodoSearch), "btnFinishedTodoSearch"),
						new Pair(activity.findViewById(R.id.tvFinishedTodoSearch), "tvFinishedTodoSearch"),
						new Pair(activity.findViewById(R.id.btnFinishClose), "btnFinishClose")};
				final Intent intent = new Intent(activity, FinishedTodoSearchActivity.class);
				final Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements).toBundle();
				ActivityCompat.startActivity(activity, intent, bundle);
				// The listener is added after the start call; SharedElementTransitionListener only
				// passes each callback to its superclass.
				activity.getWindow().getSharedElementExitTransition().addListener(new SharedElementTransitionListener());
			}
			case 7 -> {
				if (ui.ClickGuard.allowClick()) {
					final HashMap map = util.CommonUtils.mapOf("active_position", "Calendar");
					MobclickAgent.onEventObject(MyApplication.instance, "calendar_btnCopy_click", map);
					ui.TodoListUtils.copyFinishedTodos(activity, activity.pendingItems);
				}
			}
			default -> {
				if (ui.ClickGuard.allowClick()) {
					final Intent intent = new Intent(activity, FiledCollectionActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.zoom_in_center, R.anim.stay);
				}
			}
		}
	}
	
	/**
	 * On the first pick isEnd is false: the day is stored in selectedDate and queried alone. On
	 * the second the query spans from the stored day to this one; picking the 3rd and then the 7th
	 * queries 3 to 3, then 3 to 7.
	 */
	public final void onCalendarRangeSelect(final Calendar day, final boolean isEnd) {
		if (isEnd) {
			CalendarActivity.queryRange(activity, activity.selectedDate, day);
		} else {
			activity.selectedDate = day;
			CalendarActivity.queryRange(activity, day, day);
		}
	}
}
