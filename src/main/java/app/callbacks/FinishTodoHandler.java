package app.callbacks;

import android.app.NotificationManager;
import android.content.Context;

import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Consumer;
import dispatch.FinishTodoTransaction;
import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.TodoItem;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import ui.TodoUtils;

/** @noinspection ALL*/
public final class FinishTodoHandler implements Consumer, ObservableOnSubscribe {
	
	public final int kind;
	public final FinishTodoActivity activity;
	
	public FinishTodoHandler(final FinishTodoActivity activity, final int kind) {
		this.kind = kind;
		this.activity = activity;
	}
	
	@Override
	public final void accept(final Object obj) {
		switch (kind) {
			case 0 -> {
				
				/* Take a copy of the lists from MyApplication and remove the To Do item being finished.
				 * A repeating To Do is placed again in the copied list. */
				
				final TodoItem updatedTodo = (TodoItem) obj;
				activity.todayTodos = new ArrayList<>();
				activity.todayTodos.addAll(MyApplication.todayTodos);
				activity.laterTodos = new ArrayList<>();
				activity.laterTodos.addAll(MyApplication.laterTodos);
				for (int i = 0; i < activity.todayTodos.size(); i++) {
					final TodoItem item = (TodoItem) activity.todayTodos.get(i);
					if (item.id != activity.todo.id) {
						continue;
					}
					activity.todayTodos.remove(i);
					// If this is a repeating To Do...
					if (item.taskType != 0) {
						// The insert index is found with the old item, and then updatedTodo is
						// placed at that index in laterTodos.
						TodoUtils.insertItem(TodoUtils.findInsertIndex(item, activity.laterTodos), updatedTodo,
								activity.laterTodos, false, null);
					}
					break;
				}
				
				// The widget is refreshed after both copied lists are final.
				ui.TodoListUtils.updateWidgetList();
				
				/* A single To Do gets its alarms and notification cleared. A repeating To Do gets its
				 * notification cleared and the alarms of its next occurrence set. */
				
				if (activity.todo.taskType == 0) {
					// Both alarms share mesId and differ only by their action string.
					TodoUtils.cancelAlarm(activity, activity.todo.mesId, "setAlarmNotify");
					TodoUtils.cancelAlarm(activity, activity.todo.mesId, "setAlarmDeadline");
					final int id = activity.todo.mesId;
					final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(id);
				} else {
					// A zero time means that alarm is not set. If both times are zero, the
					// notification is left in place.
					if (updatedTodo.notifyTime != 0) {
						final int id = activity.todo.mesId;
						final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
						nm.cancel(id);
						TodoUtils.setAlarm(activity, updatedTodo.notifyTime, activity.todo.mesId, "setAlarmNotify");
					}
					if (updatedTodo.deadLineTime != 0) {
						final int id = activity.todo.mesId;
						final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
						nm.cancel(id);
						TodoUtils.setAlarm(activity, updatedTodo.deadLineTime, activity.todo.mesId, "setAlarmDeadline");
					}
				}
				
			}
			case 1 -> {
				final Throwable throwable = (Throwable) obj;
				FinishTodoActivity.finishCancelled(activity);
				throwable.printStackTrace();
			}
			default -> {
				activity.finishRequested = true; // the undo stops the countdown (FadeConsumer)
				UndoFinishHandler undoTask = new UndoFinishHandler(this, 2);
				Observable.create(undoTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new UndoFinishHandler(this, 0), new UndoFinishHandler(this, 1));
			}
		}
	}
	
	@Override
	public final void subscribe(final ObservableEmitter emitter) {
		
		// Set the time at which the To Do was finished.
		
		activity.finishedTodo.completeTime = ZonedDateTime.now().toInstant().toEpochMilli();
		
		// A To Do without repeat option is finished once.
		if (activity.todoSnapshot.taskType == 0) {
			activity.todoSnapshot.todoState = 1;
		} else {
			/* Otherwise move it on to its next occurrence, counted from the start of today. */
			final LocalDate localDate = ZonedDateTime.now().toLocalDate();
			final LocalTime startOfDay = LocalTime.MIN;
			final ZoneId defaultZoneId = ZoneId.systemDefault();
			final ZonedDateTime newTimedate = ZonedDateTime.of(localDate, startOfDay, defaultZoneId);
			activity.todoSnapshot = TodoUtils.advanceRepeatingTodo(newTimedate, activity.todoSnapshot, false);
		}
		
		// Record the current instant as the completion time.
		final Instant now = Instant.now();
		final long epoch = now.toEpochMilli();
		// This later timestamp is the one written by the transaction.
		activity.finishedTodo.completeTime = epoch;
		
		// Save it in the database.
		MyApplication.instance.database.runInTransaction(new FinishTodoTransaction(this, 6, emitter));
		
	}
	
}
