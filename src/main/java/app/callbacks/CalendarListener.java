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

import calendar.CalendarDay;
import calendar.OnCalendarSelectListener;
import calendar.OnYearMonthChangeListener;
import io.reactivex.rxjava3.functions.Consumer;
import app.todo.dao.TodoFinishedDao;
import dispatch.ActionDispatcher;
import androidx.core.app.ActivityCompat;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import popup.PopupConfig;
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
		OnYearMonthChangeListener,
		OnCalendarSelectListener {
	
	public final int kind;
	public final CalendarActivity activity;
	
	public CalendarListener(final CalendarActivity activity, final int kind) {
		this.kind = kind;
		this.activity = activity;
	}
	
	@Override
	public final void showYearMonth(final int year, final int month) {
		activity.yearText.setText(String.valueOf(year));
		activity.monthText.setText(String.valueOf(month));
	}
	
	@Override
	public final void onActivityResult(final Object obj) {
		final ActivityResult result = (ActivityResult) obj;
		if (result.getResultCode() == Activity.RESULT_OK) {
			final String finishedTodoStr = result.getData().getExtras().getString("finishedTodo", null);
			final FinishedTodo ft = new Gson().fromJson(finishedTodoStr, FinishedTodo.class);
			for (int i = 0; i < activity.entries.size(); i++) {
				final Object groupItem = activity.entries.get(i);
				if (groupItem instanceof final FinishedTodo tmp) {
					if ((tmp.id == ft.id) && (tmp.completeTime == ft.completeTime)) {
						activity.entries.set(i, ft);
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
				final TodoFinishedDao dao = MyApplication.instance.database.finishedTodoDao();
				final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select completeTime from todofinishedentity where todoState != -1", 0);
				final RoomDatabase db = (RoomDatabase) dao.database;
				db.assertNotSuspendingTransaction();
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
					final ZonedDateTime zd = ZonedDateTime.ofInstant(Instant.ofEpochMilli(completeTime),
							ZoneId.systemDefault());
					final CalendarDay dateTime = new CalendarDay();
					dateTime.year = zd.getYear();
					dateTime.month = zd.getMonthValue();
					dateTime.day = zd.getDayOfMonth();
					activity.schemeDates.put(dateTime.toString(), dateTime);
				}
				activity.calendarView.setSchemeDate(activity.schemeDates);
			}
			case 4 -> {
				final Unit event = (Unit) obj;
				handleClick();
			}
			case 5 -> {
				final Unit event = (Unit) obj;
				handleClick();
			}
			case 6 -> {
				final Unit event = (Unit) obj;
				handleClick();
			}
			case 7 -> {
				final Unit event = (Unit) obj;
				handleClick();
			}
			default -> {
				final Unit event = (Unit) obj;
				handleClick();
			}
		}
	}
	
	public final void handleClick() {
		switch (kind) {
			case 4 -> {
				if (com.bumptech.glide.e_2.z()) activity.finish();
			}
			case 5 -> {
				if (com.bumptech.glide.e_2.z()) {
					final YearMonthDialog yearMonthDialog = new YearMonthDialog(activity);
					yearMonthDialog.setCalendarView(activity.calendarView);
					yearMonthDialog.setmOnDialogBtnClickListener(new ActionDispatcher(26, this));
					final PopupConfig config = new XPopup.Builder(activity).a;
					config.animationType = 1;
					yearMonthDialog.a = config;
					yearMonthDialog.t();
				}
			}
			case 6 -> {
				// Views shared with the search screen during the transition.
				final Pair[] pair = new Pair[]{
						new Pair(activity.findViewById(R.id.etFinishedTodoSearchBg), "etFinishedTodoSearchBg"),
						new Pair(activity.findViewById(R.id.editTextTex), "editTextTex"),
						new Pair(activity.findViewById(R.id.btnFinishedTodoSearch), "btnFinishedTodoSearch"),
						new Pair(activity.findViewById(R.id.tvFinishedTodoSearch), "tvFinishedTodoSearch"),
						new Pair(activity.findViewById(R.id.btnFinishClose), "btnFinishClose")};
				final Intent intent = new Intent(activity, FinishedTodoSearchActivity.class);
				final Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair).toBundle();
				ActivityCompat.startActivity(activity, intent, bundle);
				activity.getWindow().getSharedElementExitTransition().addListener(new SharedElementTransitionListener());
			}
			case 7 -> {
				if (com.bumptech.glide.e_2.z()) {
					final HashMap map = androidx.activity.e_2.p("active_position", "Calendar");
					MobclickAgent.onEventObject(MyApplication.instance, "calendar_btnCopy_click", map);
					com.bumptech.glide.c_2.x(activity, activity.pendingItems);
				}
			}
			default -> {
				if (com.bumptech.glide.e_2.z()) {
					final Intent intent = new Intent(activity, FiledCollectionActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.zoom_in_center, R.anim.stay);
				}
			}
		}
	}
	
	public final void setSelectedDate(final CalendarDay selectedDate, final boolean onlyDate) {
		if (onlyDate) {
			CalendarActivity.loadDateRange(activity, activity.selectedDate, selectedDate);
		} else {
			activity.selectedDate = selectedDate;
			CalendarActivity.loadDateRange(activity, selectedDate, selectedDate);
		}
	}
}
