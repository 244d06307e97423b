/*
 * Connects a CalendarHeader to year and month picking. A month change on the calendar rewrites the
 * header's year and month texts. Each RxJava event opens a YearMonthDialog bound to the header's
 * calendar view.
 */
package app.todo;

import android.app.Activity;
import android.content.Context;

import com.pelvalin.notefairy.components.YearMonthDialog;
import com.lxj.xpopup.XPopup;

import dialogs.DialogButtonCallback;
import util.KeyboardUtils;

public final class YearMonthPickerListener implements com.haibin.calendarview.CalendarView.OnMonthChangeListener, io.reactivex.rxjava3.functions.Consumer {
    public final CalendarHeader header;

    public YearMonthPickerListener(CalendarHeader calendarHeader) {
        this.header = calendarHeader;
    }

    @Override
    public final void onMonthChange(int i, int i2) {
        CalendarHeader calendarHeader = this.header;
        calendarHeader.binding.yearText.setText(String.valueOf(i));
        // Numbers are shown as plain integers with no padding, so month 3 appears as "3".
        calendarHeader.binding.monthText.setText(String.valueOf(i2));
    }

    @Override
    public final void accept(Object object) {
        // The emitted object must be a kotlin.Unit, or this cast throws.
        kotlin.Unit event = (kotlin.Unit) object;
        CalendarHeader calendarHeader = this.header;
        YearMonthDialog yearMonthDialog = new YearMonthDialog(calendarHeader.context);
        yearMonthDialog.setCalendarView(calendarHeader.binding.calendarView);
        // Button clicks go through a DialogButtonCallback coded 10 that holds this listener.
        yearMonthDialog.setDialogBtnClickListener(new DialogButtonCallback(10, this));
        Context context = calendarHeader.context;
        // The header's context must be an Activity; the keyboard is hidden before the dialog
        // opens.
        KeyboardUtils.hideKeyboard((Activity) context);
        com.lxj.xpopup.core.PopupInfo popupInfo = new XPopup.Builder(context).popupInfo;
        // A new PopupInfo from an XPopup.Builder gets popupAnimation 1 and is attached before show
        // is called.
        popupInfo.popupAnimation = 1;
        yearMonthDialog.popupInfo = popupInfo;
        yearMonthDialog.show();
    }
}
