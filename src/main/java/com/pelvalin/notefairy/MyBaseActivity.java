package com.pelvalin.notefairy;

import events.CollectionReloadEvent;
import events.MainActivityReloadEvent;

import android.content.SharedPreferences;
import android.os.Handler;

import ui.TodoUtils;

import ui.TodoListUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;

import entity.TodoItem;

import org.greenrobot.eventbus.EventBus;

import app.tasks.TaskRunnable;

public abstract class MyBaseActivity extends AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        MyApplication myApplication = MyApplication.instance;
        int year = ZonedDateTime.now().getYear();
        int dayOfYear = ZonedDateTime.now().getDayOfYear();
        // A change in either field counts, so the same day-of-year in a different year still
        // triggers.
        if (myApplication.lastUpdateYear != year || myApplication.lastUpdateDayOfYear != dayOfYear) {
            //1970表示尚未记录过更新日期
            if (myApplication.lastUpdateYear > 1970) {
                // Catalog 0 counts as general, 1 as life, 2 as study and 3 as work; any other
                // value is not counted.
                int general = 0, study = 0, work = 0, life = 0;
                for (TodoItem todo : MyApplication.todayTodos) {
                    switch (todo.catalog) {
                        case 0:
                            general++;
                            break;
                        case 1:
                            life++;
                            break;
                        case 2:
                            study++;
                            break;
                        case 3:
                            work++;
                            break;
                    }
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("studyTodoCount", study);
                map.put("workTodoCount", work);
                map.put("lifeTodoCount", life);
                map.put("generalTodoCount", general);
                // The counts are handed to task 18, which runs 300 after this resume.
                new Handler().postDelayed(new TaskRunnable(this, map, 18), 300);
                // Only entries with a non-zero taskType are replaced by advanceRepeatingTodo,
                // computed from the current time with true; entries with taskType 0 are kept
                // unchanged.
                ArrayList<TodoItem> yesterdayTodoList = TodoListUtils.getTodos();
                for (int i = 0; i < yesterdayTodoList.size(); i++) {
                    if (yesterdayTodoList.get(i).taskType != 0)
                        yesterdayTodoList.set(i, TodoUtils.advanceRepeatingTodo(ZonedDateTime.now(), yesterdayTodoList.get(i), true));
                }
                TodoListUtils.storeTodos(yesterdayTodoList);
                TodoListUtils.updateWidgetList();
                TodoUtils.resetTodoAlarms(MyApplication.instance, ZonedDateTime.now(), yesterdayTodoList);
                // Sticky events stay on the bus, so a subscriber that registers later still
                // receives the reload.
                EventBus.getDefault().postSticky(new MainActivityReloadEvent());
                EventBus.getDefault().postSticky(new CollectionReloadEvent());
                TodoUtils.refreshWidgets(MyApplication.instance, null);
                //重新设定提醒
                LocalDate tomorrow = ZonedDateTime.now().toLocalDate().plus(1, ChronoUnit.DAYS);
                ZonedDateTime firstMoment = ZonedDateTime.of(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth(), 00, 00, 01, 0, ZoneId.systemDefault());
                long nextAlarmTime = firstMoment.toInstant().toEpochMilli();
                TodoUtils.setAlarm(MyApplication.instance, nextAlarmTime, 0, "setNewDayAlarm");
            }
            // This runs even when no earlier date was recorded. On a fresh install, for example,
            // the stored 0 maps to 1970, so the block above is skipped and only today's date is
            // saved.
            myApplication.lastUpdateYear = year;
            myApplication.lastUpdateDayOfYear = dayOfYear;
            SharedPreferences.Editor editor = myApplication.mPreferences.edit();
            // apply writes asynchronously; the in-memory fields above are already updated for the
            // next onResume.
            editor.putLong("lastUpdateDate", ZonedDateTime.now().toInstant().toEpochMilli());
            editor.apply();
        }
    }
}
