package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;
import com.pelvalin.notefairy.components.RepeatDialog;
import com.pelvalin.notefairy.components.TaskTypeComponent;
import com.flyco.tablayout.SlidingTabLayout;
import com.haibin.calendarview.BaseMonthView;
import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;

import calendar.CalendarDay;
import popup.PopupConfig;
import ui.TodoUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class TaskTypeFragment2 extends androidx.fragment.app.Fragment implements View.OnClickListener {
    public CalendarPageFragment calendarPage;
    public MonthPageFragment monthPage;
    public SlidingTabLayout tabLayout;
    public ViewPager2 mainPager;
    public ViewPager2 secondaryPager;
    public WeekdayPageFragment weekdayPage;
    public NewTodoPageTaskTypeButton taskTypeButton;
    public TaskTypeComponent taskTypeView;
    public View backButton;
    public View nextButton;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            int taskType = this.taskTypeButton.getTaskType();
            this.taskTypeButton.getTaskTypeData();
            selectTab(taskType);
        } catch (Exception unused) {
            com.bumptech.glide.e_2.x(i());
        }
    }

    @Override
    public final void onClick(View view) {
        if (com.bumptech.glide.e_2.z()) {
            int id = view.getId();
            Context context = i();
            if (id == 2131361987) {
                this.secondaryPager.setCurrentItem(0, true);
            } else if (id == 2131361986) {
                // Task type follows the page: weekdays, calendar days or a yearly date.
                int i = this.mainPager.getCurrentItem() == 0 ? 1 : this.mainPager.getCurrentItem() == 1 ? 2 : 3;
                ArrayList arrayList;
                if (this.mainPager.getCurrentItem() == 0) {
                    WeekdayPageFragment weekdayPageFragment = this.weekdayPage;
                    weekdayPageFragment.getClass();
                    arrayList = new ArrayList();
                    if (weekdayPageFragment.checkBox1.isChecked()) {
                        arrayList.add(1);
                    }
                    if (weekdayPageFragment.checkBox2.isChecked()) {
                        arrayList.add(2);
                    }
                    if (weekdayPageFragment.checkBox3.isChecked()) {
                        arrayList.add(3);
                    }
                    if (weekdayPageFragment.checkBox4.isChecked()) {
                        arrayList.add(4);
                    }
                    if (weekdayPageFragment.checkBox5.isChecked()) {
                        arrayList.add(5);
                    }
                    if (weekdayPageFragment.checkBox6.isChecked()) {
                        arrayList.add(6);
                    }
                    if (weekdayPageFragment.checkBox7.isChecked()) {
                        arrayList.add(7);
                    }
                } else if (this.mainPager.getCurrentItem() == 1) {
                    Iterator it = this.calendarPage.calendar.getMultiSelectCalendars().iterator();
                    arrayList = new ArrayList();
                    while (it.hasNext()) {
                        arrayList.add(Integer.valueOf(((CalendarDay) it.next()).day));
                    }
                } else {
                    MonthPageFragment monthPageFragment = this.monthPage;
                    monthPageFragment.getClass();
                    arrayList = new ArrayList();
                    arrayList.add(Integer.valueOf(monthPageFragment.monthPicker.getCurrentMonth()));
                    arrayList.add(Integer.valueOf(monthPageFragment.dayPicker.getCurrentDay()));
                }
                String str = "";
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    str = str + ((Integer) it2.next()) + ",";
                }
                if (str.endsWith(",")) {
                    str = str.substring(0, str.length() - 1);
                }
                if (str.equals("")) {
                    TodoUtils.showToast(o(2131886478));
                } else if (i().getSharedPreferences("setting", 0).getBoolean("task_type_change_dialog_show", true)
                        && (this.taskTypeView.getNotifyButton().getData().longValue() != 0L
                        || this.taskTypeView.getDeadlineButton().getData().longValue() != 0L)
                        && this.taskTypeButton.getTaskType() == 0) {
                    RepeatDialog repeatDialog = new RepeatDialog(i(), "task_type_change_dialog_show");
                    repeatDialog.title = context.getString(2131886301);
                    repeatDialog.hint = context.getString(2131886495);
                    repeatDialog.subtitle = context.getString(2131886176);
                    repeatDialog.description = context.getString(2131886152);
                    repeatDialog.dialogBtnClickListener = new TaskTypeDialogListener(this, i, str, repeatDialog);
                    PopupConfig popupConfig = new XPopup.Builder(i()).a;
                    popupConfig.displayMode = 1;
                    repeatDialog.a = popupConfig;
                    repeatDialog.t();
                } else {
                    this.taskTypeButton.setTaskType(i, str);
                    this.taskTypeButton.refresh();
                    this.taskTypeView.slideOut();
                    this.taskTypeView.currentInfoCardChangeListener.onInfoCardChanged();
                }
            }
        }
    }

    public final void selectTab(int tab) {
        WeekdayPageFragment weekdayPageFragment = this.weekdayPage;
        CompoundButton checkBox1 = weekdayPageFragment.checkBox1;
        if (checkBox1 != null) {
            checkBox1.setChecked(false);
        }
        CompoundButton checkBox2 = weekdayPageFragment.checkBox2;
        if (checkBox2 != null) {
            checkBox2.setChecked(false);
        }
        CompoundButton checkBox3 = weekdayPageFragment.checkBox3;
        if (checkBox3 != null) {
            checkBox3.setChecked(false);
        }
        CompoundButton checkBox4 = weekdayPageFragment.checkBox4;
        if (checkBox4 != null) {
            checkBox4.setChecked(false);
        }
        CompoundButton checkBox5 = weekdayPageFragment.checkBox5;
        if (checkBox5 != null) {
            checkBox5.setChecked(false);
        }
        CompoundButton checkBox6 = weekdayPageFragment.checkBox6;
        if (checkBox6 != null) {
            checkBox6.setChecked(false);
        }
        CompoundButton checkBox7 = weekdayPageFragment.checkBox7;
        if (checkBox7 != null) {
            checkBox7.setChecked(false);
        }
        CalendarView calendarView = this.calendarPage.calendar;
        if (calendarView != null) {
            calendarView.a.selectedCalendars.clear();
            ViewGroup viewGroup = calendarView.b;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                BaseMonthView baseMonthView = (BaseMonthView) viewGroup.getChildAt(i);
                baseMonthView.v = -1;
                baseMonthView.invalidate();
            }
            ViewGroup viewGroup2 = calendarView.c;
            int childCount2 = viewGroup2.getChildCount();
            for (int i2 = 0; i2 < childCount2; i2++) {
                BaseWeekView baseWeekView = (BaseWeekView) viewGroup2.getChildAt(i2);
                baseWeekView.v = -1;
                baseWeekView.invalidate();
            }
        }
        if (tab != 1) {
            if (tab != 2) {
                if (tab == 3) {
                    this.mainPager.setCurrentItem(2);
                    return;
                }
                return;
            }
            this.mainPager.setCurrentItem(1);
        } else {
            this.mainPager.setCurrentItem(0);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle f = getArguments();
        if (f != null) {
            f.getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(2131558531, viewGroup, false);
        this.tabLayout = (SlidingTabLayout) inflate.findViewById(2131362567);
        this.mainPager = (ViewPager2) inflate.findViewById(2131362829);
        this.backButton = inflate.findViewById(2131361987);
        this.nextButton = inflate.findViewById(2131361986);
        this.mainPager.getChildAt(0).setOverScrollMode(2);
        this.mainPager.setOffscreenPageLimit(2);
        String[] strArr = {o(2131886442), o(2131886439), o(2131886443)};
        ArrayList fragmentList = new ArrayList();
        WeekdayPageFragment weekdayPageFragment = new WeekdayPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", null);
        bundle.putString("param2", null);
        weekdayPageFragment.setArguments(bundle);
        this.weekdayPage = weekdayPageFragment;
        weekdayPageFragment.taskTypeButton = this.taskTypeButton;
        CalendarPageFragment calendarPageFragment = new CalendarPageFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("param1", null);
        bundle2.putString("param2", null);
        calendarPageFragment.setArguments(bundle2);
        this.calendarPage = calendarPageFragment;
        calendarPageFragment.taskTypeButton = this.taskTypeButton;
        MonthPageFragment monthPageFragment = new MonthPageFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("param1", null);
        bundle3.putString("param2", null);
        monthPageFragment.setArguments(bundle3);
        this.monthPage = monthPageFragment;
        monthPageFragment.taskTypeButton = this.taskTypeButton;
        fragmentList.add(this.weekdayPage);
        fragmentList.add(this.calendarPage);
        fragmentList.add(this.monthPage);
        this.backButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        androidx.fragment.app.FragmentActivity hostActivity = (androidx.fragment.app.FragmentActivity) requireContext();
        this.tabLayout.h(this.mainPager, strArr, fragmentList);
        return inflate;
    }

    // Fragment calls under the short names this class and its callers use.
    public final android.content.Context i() {
        return requireContext();
    }

    public final String o(int resId) {
        return getString(resId);
    }
}
