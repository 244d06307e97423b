/*
 * Shows a single-month calendar page where repeat days are picked, and pre-selects days already
 * stored on the shared task-type button. onCreateView must run first: it fills calendar, which
 * onViewCreated then writes selections into. taskTypeButton must be assigned by the creating code
 * before the view is built. Stored data is a comma-separated list of day numbers, each placed in
 * the fixed month 10 of 2023 that the calendar is also scrolled to.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;
import com.haibin.calendarview.CalendarView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarViewDelegate;

public class CalendarPageFragment extends androidx.fragment.app.Fragment {
    public CalendarView calendar;
    public NewTodoPageTaskTypeButton taskTypeButton;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Only task type 2 stores calendar days; any other type leaves the page with no selection.
        if (this.taskTypeButton.getTaskType() == 2) {
            String taskTypeData = this.taskTypeButton.getTaskTypeData();
            // An empty string would split into one empty piece and make parseInt throw, so it is
            // skipped here.
            if (!taskTypeData.equals("")) {
                String[] split = taskTypeData.split(",");
                Calendar[] calendarDayArr = new Calendar[split.length];
                for (int i = 0; i < split.length; i++) {
                    Calendar calendarDay = new Calendar();
                    calendarDay.month = 10;
                    // Each piece must be a plain integer, or parseInt throws
                    // NumberFormatException. Example: data "3,17" gives days 3 and 17.
                    calendarDay.day = Integer.parseInt(split[i]);
                    calendarDay.year = 2023;
                    calendarDayArr[i] = calendarDay;
                }
                // Marks the stored days as selected in the multi-select calendar.
                if (calendarDayArr.length != 0) {
                    for (Calendar selected : calendarDayArr) {
                        if (selected != null) {
                            CalendarViewDelegate delegate = calendar.mDelegate;
                            // Entries are keyed by the day's toString, so a day repeated in the
                            // data is added once.
                            if (!delegate.mSelectedCalendars.containsKey(selected.toString())) {
                                delegate.mSelectedCalendars.put(selected.toString(), selected);
                            }
                        }
                    }
                    // Redraws so the selections written straight into the delegate's map become
                    // visible.
                    calendar.update();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both arguments are read and their values dropped.
            arguments.getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_calendar_page, viewGroup, false);
        this.calendar = view.findViewById(R.id.taskTypeCalendarView);
        // Month scrolling is turned off below, so this month is the only one the user can pick
        // from.
        calendar.scrollToCalendar(2023, 10, 1, false);
        this.calendar.setOnCalendarInterceptListener(new TaskDispatcher(4, this));
        this.calendar.setMonthViewScrollable(false);
        return view;
    }
}
