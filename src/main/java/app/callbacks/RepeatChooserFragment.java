/*
 * Lets the user pick how a task repeats across three tab pages: weekdays, days of a month, or one
 * month and day per year. onCreateView builds the three child pages and hands each the shared
 * task-type button, so taskTypeButton and taskTypeComponent must be set before the view is
 * created. onViewCreated then clears earlier picks and opens the tab for the stored type. On
 * confirm, onClick turns the current page into a task type from 1 to 3 and a comma-joined data
 * string, and either applies it or first shows a warning dialog handled by TaskTypeDialogListener.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;
import com.pelvalin.notefairy.components.RepeatDialog;
import com.pelvalin.notefairy.components.TaskTypeComponent;
import com.flyco.tablayout.SlidingTabLayout;
import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;

import com.haibin.calendarview.Calendar;
import com.lxj.xpopup.core.PopupInfo;
import ui.TodoUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class RepeatChooserFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    public CalendarPageFragment calendarPage;
    public MonthPageFragment monthPage;
    public SlidingTabLayout tabLayout;
    /**
     * Holds the three repeat pages; its current item decides the task type on confirm.
     */
    public ViewPager2 tabPager;
    /**
     * Separate from tabPager: the back button moves this pager to its first page.
     */
    public ViewPager2 pager;
    public WeekdayPageFragment weekdayPage;
    public NewTodoPageTaskTypeButton taskTypeButton;
    public TaskTypeComponent taskTypeComponent;
    public View backButton;
    public View nextButton;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            int taskType = this.taskTypeButton.getTaskType();
            // The data is read and dropped; only the type picks the tab.
            this.taskTypeButton.getTaskTypeData();
            selectTab(taskType);
        } catch (Exception e) {
            // Any exception during setup is logged through logViewSetupFailure and does not
            // propagate out of the view setup.
            ui.ClickGuard.logViewSetupFailure(requireContext());
        }
    }

    @Override
    public final void onClick(View view) {
        // Clicks refused by ui.ClickGuard.allowClick() do nothing.
        if (ui.ClickGuard.allowClick()) {
            int id = view.getId();
            Context context = requireContext();
            if (id == R.id.btnTaskTypeBack) {
                this.pager.setCurrentItem(0, true);
            } else if (id == R.id.btnTaskTypeConfirm) {
                // Task type follows the page: weekdays, calendar days or a yearly date.
                int taskType = this.tabPager.getCurrentItem() == 0 ? 1 : this.tabPager.getCurrentItem() == 1 ? 2 : 3;
                ArrayList values;
                if (this.tabPager.getCurrentItem() == 0) {
                    values = new ArrayList();
                    // Weekdays are encoded Monday 1 through Sunday 7, in checkbox order;
                    // WeekdayPageFragment reads the same numbers back.
                    if (weekdayPage.mondayBox.isChecked()) {
                        values.add(1);
                    }
                    if (weekdayPage.tuesdayBox.isChecked()) {
                        values.add(2);
                    }
                    if (weekdayPage.wednesdayBox.isChecked()) {
                        values.add(3);
                    }
                    if (weekdayPage.thursdayBox.isChecked()) {
                        values.add(4);
                    }
                    if (weekdayPage.fridayBox.isChecked()) {
                        values.add(5);
                    }
                    if (weekdayPage.saturdayBox.isChecked()) {
                        values.add(6);
                    }
                    if (weekdayPage.sundayBox.isChecked()) {
                        values.add(7);
                    }
                } else if (this.tabPager.getCurrentItem() == 1) {
                    Iterator it = this.calendarPage.calendar.getMultiSelectCalendars().iterator();
                    values = new ArrayList();
                    while (it.hasNext()) {
                        // Only the day of each selected date is kept; its month and year are
                        // dropped.
                        values.add(((Calendar) it.next()).day);
                    }
                } else {
                    values = new ArrayList();
                    // Yearly data is two values: the month, then the day.
                    values.add(monthPage.monthPicker.getCurrentMonth());
                    values.add(monthPage.dayPicker.getCurrentDay());
                }
                String taskTypeData = "";
                Iterator it = values.iterator();
                while (it.hasNext()) {
                    // Example: Monday and Friday checked gives "1,5,", and the trailing comma is
                    // cut below to leave "1,5".
                    taskTypeData = taskTypeData + it.next() + ",";
                }
                if (taskTypeData.endsWith(",")) {
                    taskTypeData = taskTypeData.substring(0, taskTypeData.length() - 1);
                }
                // Nothing checked or selected leaves the string empty, so the user is told to pick
                // something and the panel stays open.
                if (taskTypeData.equals("")) {
                    TodoUtils.showToast(getString(R.string.select_repeat_data_empty));
                } else if (requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("task_type_change_dialog_show", true)
                        && (this.taskTypeComponent.getNotifyButton().getData().longValue() != 0L
                        || this.taskTypeComponent.getDeadlineButton().getData().longValue() != 0L)
                        && this.taskTypeButton.getTaskType() == 0) {
                    // Reached only when the task_type_change_dialog_show setting is on (true when
                    // unset), a reminder or deadline is set, and the button's current type is 0.
                    RepeatDialog repeatDialog = new RepeatDialog(requireContext(), "task_type_change_dialog_show");
                    repeatDialog.title = context.getString(R.string.little_notification_title);
                    repeatDialog.hint = context.getString(R.string.task_type_change_clean_data_warning);
                    repeatDialog.subtitle = context.getString(R.string.confirm);
                    repeatDialog.description = context.getString(R.string.cancel);
                    // The listener keeps the computed type and data, so confirming applies the
                    // same choice as the direct branch below.
                    repeatDialog.dialogBtnClickListener = new TaskTypeDialogListener(this, taskType, taskTypeData, repeatDialog);
                    PopupInfo popupConfig = new XPopup.Builder(requireContext()).popupInfo;
                    // The popup settings come from a fresh XPopup builder, with animation 1 set
                    // before show.
                    popupConfig.popupAnimation = 1;
                    repeatDialog.popupInfo = popupConfig;
                    repeatDialog.show();
                } else {
                    // Applies the choice, refreshes the button, slides the panel out and tells the
                    // card-change listener, in that order.
                    this.taskTypeButton.setTaskType(taskType, taskTypeData);
                    this.taskTypeButton.refresh();
                    this.taskTypeComponent.slideOut();
                    this.taskTypeComponent.currentInfoCardChangeListener.onInfoCardChanged();
                }
            }
        }
    }

    public final void selectTab(int taskType) {
        // Every weekday box is cleared; each is null-checked because a page's views exist only
        // after its onCreateView has run.
        CompoundButton mondayBox = weekdayPage.mondayBox;
        if (mondayBox != null) {
            mondayBox.setChecked(false);
        }
        CompoundButton tuesdayBox = weekdayPage.tuesdayBox;
        if (tuesdayBox != null) {
            tuesdayBox.setChecked(false);
        }
        CompoundButton wednesdayBox = weekdayPage.wednesdayBox;
        if (wednesdayBox != null) {
            wednesdayBox.setChecked(false);
        }
        CompoundButton thursdayBox = weekdayPage.thursdayBox;
        if (thursdayBox != null) {
            thursdayBox.setChecked(false);
        }
        CompoundButton fridayBox = weekdayPage.fridayBox;
        if (fridayBox != null) {
            fridayBox.setChecked(false);
        }
        CompoundButton saturdayBox = weekdayPage.saturdayBox;
        if (saturdayBox != null) {
            saturdayBox.setChecked(false);
        }
        CompoundButton sundayBox = weekdayPage.sundayBox;
        if (sundayBox != null) {
            sundayBox.setChecked(false);
        }
        CalendarView calendarView = this.calendarPage.calendar;
        if (calendarView != null) {
            // Clears the selected-date map, then resets mCurrentItem to -1 on each month and week
            // view so none draws a highlighted day.
            calendarView.mDelegate.mSelectedCalendars.clear();
            ViewGroup monthPager = calendarView.mMonthPager;
            int monthCount = monthPager.getChildCount();
            for (int i = 0; i < monthCount; i++) {
                BaseMonthView baseMonthView = (BaseMonthView) monthPager.getChildAt(i);
                baseMonthView.mCurrentItem = -1;
                baseMonthView.invalidate();
            }
            ViewGroup weekPager = calendarView.mWeekPager;
            int weekCount = weekPager.getChildCount();
            for (int i = 0; i < weekCount; i++) {
                BaseWeekView baseWeekView = (BaseWeekView) weekPager.getChildAt(i);
                baseWeekView.mCurrentItem = -1;
                baseWeekView.invalidate();
            }
        }
        // Type 1 opens the weekday tab, 2 the calendar tab and 3 the yearly tab; type 0 or any
        // other value leaves the tab as it is.
        if (taskType != 1) {
            if (taskType != 2) {
                if (taskType == 3) {
                    this.tabPager.setCurrentItem(2);
                    return;
                }
                return;
            }
            this.tabPager.setCurrentItem(1);
        } else {
            this.tabPager.setCurrentItem(0);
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
        View view = layoutInflater.inflate(R.layout.fragment_task_type2, viewGroup, false);
        this.tabLayout = view.findViewById(R.id.taskTypeTabLayout);
        this.tabPager = view.findViewById(R.id.taskTypeViewPager);
        this.backButton = view.findViewById(R.id.btnTaskTypeBack);
        this.nextButton = view.findViewById(R.id.btnTaskTypeConfirm);
        // Turns off the overscroll glow on the pager's inner child view.
        this.tabPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit of 2 keeps all three pages created, so confirm can read any page's views
        // whichever tab is shown.
        this.tabPager.setOffscreenPageLimit(2);
        String[] titles = {getString(R.string.per_week), getString(R.string.per_month), getString(R.string.per_year)};
        ArrayList fragmentList = new ArrayList();
        WeekdayPageFragment weekdayPageFragment = new WeekdayPageFragment();
        Bundle weekdayArgs = new Bundle();
        weekdayArgs.putString("param1", null);
        weekdayArgs.putString("param2", null);
        weekdayPageFragment.setArguments(weekdayArgs);
        this.weekdayPage = weekdayPageFragment;
        // Each page gets the same taskTypeButton reference, so the field must already be set at
        // this point.
        weekdayPageFragment.taskTypeButton = this.taskTypeButton;
        CalendarPageFragment calendarPageFragment = new CalendarPageFragment();
        Bundle calendarArgs = new Bundle();
        calendarArgs.putString("param1", null);
        calendarArgs.putString("param2", null);
        calendarPageFragment.setArguments(calendarArgs);
        this.calendarPage = calendarPageFragment;
        calendarPageFragment.taskTypeButton = this.taskTypeButton;
        MonthPageFragment monthPageFragment = new MonthPageFragment();
        Bundle monthArgs = new Bundle();
        monthArgs.putString("param1", null);
        monthArgs.putString("param2", null);
        monthPageFragment.setArguments(monthArgs);
        this.monthPage = monthPageFragment;
        monthPageFragment.taskTypeButton = this.taskTypeButton;
        // The list order matches the titles and the type mapping: weekday, calendar, month.
        fragmentList.add(this.weekdayPage);
        fragmentList.add(this.calendarPage);
        fragmentList.add(this.monthPage);
        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.tabLayout.setViewPager(this.tabPager, titles, fragmentList);
        return view;
    }
}
