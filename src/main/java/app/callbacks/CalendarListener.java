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

import app.tasks.CompatHelper;
import calendar.CalendarDay;
import calendar.OnCalendarSelectListener;
import calendar.OnYearMonthChangeListener;
import callbacks.Consumer2;
import app.todo.dao.TodoDao2;
import dispatch.ActionDispatcher;
import launch.ActivityLauncher;
import model.ActionEvent;
import persistence.Database;
import persistence.SqlQuery;
import popup.PopupConfig;
import records.FinishedTodo;
import shared.SharedElementPair;
import transitions.TransitionOptions;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;

/** @noinspection ALL*/
public final class CalendarListener implements androidx.activity.result.c_2, Consumer2,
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
	public final void b(final Object obj) {
		final androidx.activity.result.b_2 result = (androidx.activity.result.b_2) obj;
		if (result.a == Activity.RESULT_OK) {
			final String finishedTodoStr = result.b.getExtras().getString("finishedTodo", null);
			final FinishedTodo ft = new Gson().fromJson(finishedTodoStr, FinishedTodo.class);
			for (int i = 0; i < activity.entries.size(); i++) {
				final Object groupItem = activity.entries.get(i);
				if (groupItem instanceof final FinishedTodo tmp) {
					if ((tmp.id == ft.id) && (tmp.todoId == ft.todoId)) {
						activity.entries.set(i, ft);
						activity.adapter.h(i);
					}
				}
			}
		}
	}
	
	@Override
	public final void accept(final Object obj) {
		switch (kind) {
			case 1 -> {
				final TodoDao2 dao = MyApplication.instance.database.finishedTodoDao();
				final SqlQuery query = SqlQuery.acquire(0, "select completeTime from todofinishedentity where todoState != -1");
				final Database db = (Database) dao.database;
				db.assertNotSuspendingTransaction();
				final Cursor cursor = com.bumptech.glide.e_2.I(db, query);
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
				final ActionEvent event = (ActionEvent) obj;
				handleClick();
			}
			case 5 -> {
				final ActionEvent event = (ActionEvent) obj;
				handleClick();
			}
			case 6 -> {
				final ActionEvent event = (ActionEvent) obj;
				handleClick();
			}
			case 7 -> {
				final ActionEvent event = (ActionEvent) obj;
				handleClick();
			}
			default -> {
				final ActionEvent event = (ActionEvent) obj;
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
				final SharedElementPair[] pair = new SharedElementPair[]{
						new SharedElementPair(activity.findViewById(R.id.etFinishedTodoSearchBg), "etFinishedTodoSearchBg"),
						new SharedElementPair(activity.findViewById(R.id.editTextTex), "editTextTex"),
						new SharedElementPair(activity.findViewById(R.id.btnFinishedTodoSearch), "btnFinishedTodoSearch"),
						new SharedElementPair(activity.findViewById(R.id.tvFinishedTodoSearch), "tvFinishedTodoSearch"),
						new SharedElementPair(activity.findViewById(R.id.btnFinishClose), "btnFinishClose")};
				final Intent intent = new Intent(activity, FinishedTodoSearchActivity.class);
				final Bundle bundle = TransitionOptions.makeSceneTransition(activity, pair).toBundle();
				final Object lock = CompatHelper.lock;
				ActivityLauncher.startActivity(activity, intent, bundle);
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
