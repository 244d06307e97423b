/*
 * Supplies the date-and-time card of the to-do editor. A tap on a day of the month view or a turn
 * of the hour or minute wheel calls pick(). pick() builds a ZonedDateTime in the system zone and
 * writes its epoch millis and texts to the linked ChooseDateTimeButton. syncWithButton() loads the
 * button's time back into the views before the card is shown. Confirm only closes the card; clear
 * first sets the button to 0, which means no time. slideIn and slideOut animate the card
 * horizontally and report it to the optional DialogStateListener.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.haibin.calendarview.CalendarView;
import com.pelvalin.notefairy.R;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView.OnMonthChangeListener;
import dialog.DialogStateListener;
import dialog.InfoCardChangeListener;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The date-and-time info card of the create and edit pages (reminder: first, deadline: second).
 * A day picked on the month (MyMonthView) and the hour and minute wheels set the activate
 * button's time (epoch millis) and its texts; confirm closes the card, clear empties the button.
 * For a repeating task (task type not 0) only the time is shown.
 */
public class NewTodoCalendarComponent1 extends LinearLayout
        implements CalendarView.OnCalendarSelectListener, OnMonthChangeListener, WheelPicker.OnItemSelectedListener {
    public final CalendarView calendarView;
    public final TextView monthText;
    public final WheelPicker hourPicker;
    public final WheelPicker minutePicker;
    /**
     * May be null; pick() then updates only activeDate, and clear() just closes the card.
     */
    public ChooseDateTimeButton activateButton;
    public NewTodoPageTaskTypeButton taskTypeButton;
    public InfoCardChangeListener currentInfoCardChangeListener;
    public DialogStateListener stateListener;
    /**
     * Holds the last date shown by setActiveDate or built by pick().
     */
    public ZonedDateTime activeDate;

    public NewTodoCalendarComponent1(Context context) {
        this(context, null);
    }

    public NewTodoCalendarComponent1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_calendar_infocard, this, true);
        calendarView = findViewById(R.id.calendarView);
        monthText = findViewById(R.id.calendarMonthText);
        hourPicker = findViewById(R.id.hourPicker);
        minutePicker = findViewById(R.id.minutePicker);
        // Wheel positions equal the values shown (position 7 is "07"), so pick() and setActiveDate
        // use positions directly as hour and minute.
        hourPicker.setData(numbers(24));
        minutePicker.setData(numbers(60));
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        hourPicker.setOnItemSelectedListener(this);
        minutePicker.setOnItemSelectedListener(this);
        findViewById(R.id.calendarPrevMonth).setOnClickListener(v -> calendarView.scrollToPre());
        findViewById(R.id.calendarNextMonth).setOnClickListener(v -> calendarView.scrollToNext());
        findViewById(R.id.calendarClearButton).setOnClickListener(v -> clear());
        findViewById(R.id.calendarConfirmButton).setOnClickListener(v -> close());
        LocalDate today = LocalDate.now();
        // Fills the month header for the current month so it is not empty before the first month
        // change.
        onMonthChange(today.getYear(), today.getMonthValue());
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        // "%02d" pads to two digits: 5 becomes "05".
        for (int n = 0; n < count; n++) list.add(String.format("%02d", n));
        return list;
    }

    /** Sets the button to the picked day (today if none) at the wheels' time. */
    public final void pick() {
        Calendar day = calendarView.getSelectedCalendar();
        // With no day selected, pick() falls back to today.
        LocalDate date = day == null ? LocalDate.now() : day.toLocalDate();
        // Hour position 9 and minute position 30 give 09:30; seconds stay 0.
        LocalTime time = LocalTime.of(hourPicker.getCurrentItemPosition(), minutePicker.getCurrentItemPosition());
        activeDate = ZonedDateTime.of(date, time, ZoneId.systemDefault());
        if (activateButton == null) return;
        activateButton.setData(activeDate.toInstant().toEpochMilli());
        // LocalDate.toString gives ISO yyyy-MM-dd, and LocalTime.toString gives HH:mm when seconds
        // are zero.
        activateButton.animateTo(date.toString(), time.toString());
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only a user tap updates the button; a selection reported with isClick false leaves it as
        // it is.
        if (isClick) pick();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Either wheel recomputes the whole date and time from the selected day and both wheels.
        pick();
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The month is zero-padded, so March shows as "/ 03".
        monthText.setText(String.format("%d / %02d", year, month));
    }

    /** Shows a date: its month with the day picked, and its time on the wheels. */
    public void setActiveDate(ZonedDateTime date) {
        activeDate = date;
        calendarView.scrollToCalendar(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), false);
        // Hour and minute map straight onto wheel positions, matching how pick() reads them back.
        hourPicker.setSelectedItemPosition(date.getHour());
        minutePicker.setSelectedItemPosition(date.getMinute());
    }

    /** Before showing: the button's time (or today), only the time for a repeating task. */
    public final void syncWithButton() {
        // 0 means no time is set; it is also the value clear() writes, so a cleared button opens
        // the card at the current time.
        long millis = activateButton == null ? 0L : activateButton.getData();
        setActiveDate(millis == 0L ? ZonedDateTime.now()
                : ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
        // A null taskTypeButton counts as non-repeating, so the month view stays visible.
        boolean repeating = taskTypeButton != null && taskTypeButton.getTaskType() != 0;
        calendarView.setVisibility(repeating ? GONE : VISIBLE);
    }

    public final void clear() {
        if (activateButton != null) {
            // 0 marks the cleared state that syncWithButton checks for.
            activateButton.setData(0L);
            activateButton.animateOut();
        }
        close();
    }

    public final void close() {
        // The info-card listener is told before the slide-out begins.
        if (currentInfoCardChangeListener != null) currentInfoCardChangeListener.onInfoCardChanged();
        slideOut();
        if (activateButton != null) activateButton.applyUnselectedState();
    }

    public final void slideIn() {
        setVisibility(VISIBLE);
        // The card starts one screen width to the right at full opacity and slides to 0 over 300
        // ms.
        setTranslationX(getContext().getResources().getDisplayMetrics().widthPixels);
        setAlpha(1f);
        animate().translationX(0f).setDuration(300).start();
        if (stateListener != null) stateListener.onShow();
    }

    public final void slideOut() {
        setTranslationX(0f);
        setAlpha(1f);
        // The card slides left by its own width while fading to transparent. It stays VISIBLE, so
        // slideIn must reset translation and alpha.
        animate().translationX(-getWidth()).alpha(0f).setDuration(300).start();
        if (stateListener != null) stateListener.onHide();
    }

    public void setActivateButton(ChooseDateTimeButton activateButton) {
        this.activateButton = activateButton;
    }

    public void setTaskTypeButton(NewTodoPageTaskTypeButton taskTypeButton) {
        this.taskTypeButton = taskTypeButton;
    }

    public void setOnCurrentInfoCardChangeListener(InfoCardChangeListener listener) {
        this.currentInfoCardChangeListener = listener;
    }

    /** The card's state listener; told at once that the card is set up. */
    public void setStateListener(DialogStateListener listener) {
        this.stateListener = listener;
        // The listener must be non-null; onInflated fires immediately on registration.
        listener.onInflated();
    }
}
