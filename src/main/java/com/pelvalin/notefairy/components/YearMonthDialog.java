/*
 * Shows a centered popup, 300dp tall, with year and month wheels and cancel and confirm buttons.
 * onCreate limits the year wheel to a fixed range, selects the current year and connects the
 * selection, layout and click listeners. Each listener class tells its targets apart by an index.
 * The calendarView and dialogBtnClickListener fields are only stored here and returned to callers.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;

import ui.TodoUtils;

import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.pelvalin.notefairy.R;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.core.CenterPopupView;

import dialog.DialogBtnClickListener;

import app.todo.LayoutChangeHandler;
import app.todo.WheelSelectedListener;
import app.todo.YearMonthClickListener;

public class YearMonthDialog extends CenterPopupView {
    public DialogBtnClickListener dialogBtnClickListener = null;
    public CalendarView calendarView;
    public WheelYearPicker yearPicker;
    public WheelMonthPicker monthPicker;

    @Override
    public final void onCreate() {
        yearPicker = findViewById(R.id.yearPicker);
        monthPicker = findViewById(R.id.monthPicker);
        // The range fields are written directly, so updateYears must run before a position is
        // selected; otherwise the wheel still holds its old list.
        yearPicker.mYearStart = 1990;
        yearPicker.mYearEnd = 2055;
        yearPicker.mSelectedYear = yearPicker.getCurrentYear();
        yearPicker.updateYears();
        // Wheel positions count from the start year, so a year ten after mYearStart sits at
        // position 10.
        yearPicker.setSelectedItemPosition(yearPicker.mSelectedYear - yearPicker.mYearStart);
        yearPicker.addOnLayoutChangeListener(new LayoutChangeHandler(1, this));
        // Index 0 marks the year wheel and 1 the month wheel for the shared selection listener
        // class.
        yearPicker.setOnItemSelectedListener(new WheelSelectedListener(0));
        monthPicker.setOnItemSelectedListener(new WheelSelectedListener(1));

        // Index 0 marks the cancel button and 1 the confirm button for the shared click listener
        // class.
        findViewById(R.id.yearMonthPickerCancelButton).setOnClickListener(new YearMonthClickListener(this, 0));
        findViewById(R.id.yearMonthPickerConfirmButton).setOnClickListener(new YearMonthClickListener(this, 1));

        monthPicker = findViewById(R.id.monthPicker);
    }

    @Override
    public final void applyTheme() {

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_month_year_picker;
    }

    @Override
    public int getPopupHeight() {
        return TodoUtils.dpToPx(getContext(), 300);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    public YearMonthDialog(Context context) {
        super(context);
    }

    public DialogBtnClickListener getDialogBtnClickListener() {
        return dialogBtnClickListener;
    }

    public void setDialogBtnClickListener(DialogBtnClickListener btnClickListener) {
        this.dialogBtnClickListener = btnClickListener;
    }

    public CalendarView getCalendarView() {
        return calendarView;
    }

    public void setCalendarView(CalendarView calendarView) {
        this.calendarView = calendarView;
    }
}
