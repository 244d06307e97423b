package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;

/**
 * Third page of the repeat chooser (RepeatChooserFragment): a yearly repeat on a month and day, read by
 * RepeatChooserFragment as "month,day". It starts on the to-do's own rule when that rule is yearly (3).
 */
public class MonthPageFragment extends Fragment {
    /**
     * Set in onCreateView; RepeatChooserFragment reads both on confirm.
     */
    public WheelMonthPicker monthPicker;
    public WheelDayPicker dayPicker;
    public NewTodoPageTaskTypeButton taskTypeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_type_month_page, container, false);
        monthPicker = view.findViewById(R.id.monthPicker);
        dayPicker = view.findViewById(R.id.dayPicker);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only a yearly rule (3) preselects the wheels. Data "4,15" selects month 4, day 15.
        if (taskTypeButton != null && taskTypeButton.getTaskType() == 3) {
            String[] data = taskTypeButton.getTaskTypeData().split(",");
            // Data of any other shape leaves the wheels on their defaults. A part that is not a
            // number throws NumberFormatException.
            if (data.length == 2) {
                monthPicker.setSelectedMonth(Integer.parseInt(data[0].trim()));
                dayPicker.setSelectedDay(Integer.parseInt(data[1].trim()));
            }
        }
    }
}
