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

import callbacks.Consumer2;
import dispatch.TaskDispatcher;
import emitter.Emitter;
import entity.TodoItem;
import loader.LoadTask;
import mainthread.MainScheduler;
import model.ActionEvent;
import reactive.TaskObservable;
import schedulers.TaskSchedulers;
import ui.TodoUtils;

/** @noinspection ALL*/
public final class FinishTodoHandler implements Consumer2, LoadTask {
	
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
				activity.todos = new ArrayList<>();
				activity.todos.addAll(MyApplication.todoItems);
				activity.todosCopy = new ArrayList<>();
				activity.todosCopy.addAll(MyApplication.todoItemsCopy);
				for (int i = 0; i < activity.todos.size(); i++) {
					final TodoItem item = (TodoItem) activity.todos.get(i);
					if (item.id != activity.todo.id) {
						continue;
					}
					activity.todos.remove(i);
					// If this is a repeating To Do...
					if (item.repeatType != 0) {
						TodoUtils.insertTodo(TodoUtils.findTodoPosition(item, activity.todosCopy), updatedTodo,
								activity.todosCopy, false, null);
					}
					break;
				}
				
				TodoUtils.saveTodos(MyApplication.instance, activity.todos);
				
				/* A single To Do gets its alarms and notification cleared. A repeating To Do gets its
				 * notification cleared and the alarms of its next occurrence set. */
				
				if (activity.todo.repeatType == 0) {
					TodoUtils.cancelAlarm(activity, activity.todo.notificationId, "setAlarmNotify");
					TodoUtils.cancelAlarm(activity, activity.todo.notificationId, "setAlarmDeadline");
					final int id = activity.todo.notificationId;
					final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(id);
				} else {
					if (updatedTodo.notifyTime != 0) {
						final int id = activity.todo.notificationId;
						final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
						nm.cancel(id);
						TodoUtils.setAlarm(activity, updatedTodo.notifyTime, activity.todo.notificationId, "setAlarmNotify");
					}
					if (updatedTodo.deadlineTime != 0) {
						final int id = activity.todo.notificationId;
						final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
						nm.cancel(id);
						TodoUtils.setAlarm(activity, updatedTodo.deadlineTime, activity.todo.notificationId, "setAlarmDeadline");
					}
				}
				
			}
			case 1 -> {
				final Throwable throwable = (Throwable) obj;
				FinishTodoActivity.finishCancelled(activity);
				throwable.printStackTrace();
			}
			default -> {
				final ActionEvent event = (ActionEvent) obj;
				TodoSaveHandler handler = new TodoSaveHandler(this, 2);
				new TaskObservable(1, handler).subscribeOn(TaskSchedulers.io).observeOn(MainScheduler.get())
						.subscribe(new TodoSaveHandler(this, 0), new TodoSaveHandler(this, 1));
			}
		}
	}
	
	@Override
	public final void subscribe(final Emitter emitter) {
		
		// Set the time at which the To Do was finished.
		
		activity.todoSnapshot.completeTime = ZonedDateTime.now().toInstant().toEpochMilli();
		
		// A To Do without repeat option is finished once.
		if (activity.todoSnapshot.repeatType == 0) {
			activity.todoSnapshot.finishState = 1;
		} else {
			/* Otherwise move it on to its next occurrence, counted from the start of today. */
			final LocalDate localDate = ZonedDateTime.now().toLocalDate();
			final LocalTime startOfDay = LocalTime.MIN;
			final ZoneId defaultZoneId = ZoneId.systemDefault();
			final ZonedDateTime newTimedate = ZonedDateTime.of(localDate, startOfDay, defaultZoneId);
			activity.todoSnapshot = TodoUtils.nextOccurrence(newTimedate, activity.todoSnapshot, false);
		}
		
		// Record the current instant as the completion time.
		final Instant now = Instant.now();
		final long epoch = now.toEpochMilli();
		activity.todoSnapshot.completeTime = epoch;
		
		// Save it in the database.
		MyApplication.instance.database.runInTransaction(new TaskDispatcher(this, 6, emitter));
		
	}
	
}
