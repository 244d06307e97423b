/*
 * Shows a choice between a single and a repeating task type, plus a one-line summary of the repeat
 * data, both read from taskTypeButton. onCreateView binds the option views and summary text and
 * attaches click listeners. onViewCreated then calls updateTaskTypeViews, which marks the selected
 * option and passes the comma-separated data to updateSummary. taskTypeButton is never assigned in
 * this class, so it has to be set before the view is created; failures during the refresh are
 * caught and logged.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;
import com.pelvalin.notefairy.components.TaskTypeComponent;

import text.TextHelper;

import java.util.Arrays;
import java.util.List;

public class TaskTypeFragment extends androidx.fragment.app.Fragment {
    public View singleOptionView;
    public View repeatOptionView;

    /**
     * Type 0 means single here. updateSummary reads 1 as weekly, 2 as monthly and any other value
     * as yearly.
     */
    public NewTodoPageTaskTypeButton taskTypeButton;
    public ViewPager2 pager;
    public TextView summaryText;
    public TaskTypeComponent taskTypeComponent;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_task_type, container, false);

        singleOptionView = view.findViewById(R.id.singleTaskOption);
        repeatOptionView = view.findViewById(R.id.repeatTaskOption);
        summaryText = view.findViewById(R.id.taskTypeSummary);

        // The repeat option is registered with listener mode 0 and the single option with mode 1,
        // the reverse of the task-type values, where 0 means single.
        repeatOptionView.setOnClickListener(new TaskTypeClickListener(this, 0));

        singleOptionView.setOnClickListener(new TaskTypeClickListener(this,1));

        return view;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        updateTaskTypeViews();
    }

    public final void updateTaskTypeViews(){
        try{
            boolean single = taskTypeButton.getTaskType() == 0;

            if(single) {
                singleOptionView.setSelected(true);
                repeatOptionView.setSelected(false);
            }else{
                singleOptionView.setSelected(false);
                repeatOptionView.setSelected(true);
            }
            updateSummary(taskTypeButton.getTaskTypeData());
        }catch (Exception e){
            // Any exception, such as taskTypeButton still being null or yearly data with one
            // field, is logged through ClickGuard, and the summary text is left unchanged.
            ui.ClickGuard.logViewSetupFailure(requireContext());
        }
    }

    /**
     * Builds the text by type: weekly values 1 to 7 become day names, monthly values are joined
     * with the separator, and yearly data fills two placeholders.
     */
    public final void updateSummary(String taskTypeData){
        String summary = "";
        Context context = this.requireContext();
        // The separator is one character, so substring up to length minus 1 removes exactly one
        // trailing separator.
        String separator = "、";

        // String.split drops trailing empty fields, so 1,2, gives [1, 2], while an empty string
        // gives a list holding one empty field.
        List<String> values = Arrays.asList(taskTypeData.split(","));

        // Any empty field still present, for example from empty data or from 1,,3, clears the
        // summary.
        if(values.contains("")) {
            summaryText.setText("");
            return;
        }

        int taskType = taskTypeButton.getTaskType();

        switch (taskType){
            case 1:
                // The per-week prefix survives only when days are listed; the every-day, workday
                // and weekend cases replace summary entirely.
                summary = summary + context.getString(R.string.per_week);
                // The size picks which shortcut to test: 2 for weekend, 5 for workdays, 7 for
                // every day, and any other size lists the days. Example: 1,3 has size 2 but lacks
                // 6 and 7, so Monday and Wednesday are appended, each followed by the separator.
                if(values.size() != 2){
                    if(values.size() != 5){
                        if(values.size() != 7){
                            // Values outside 1 to 7 match no case and are skipped.
                            for(String day: values){
                                switch (day){
                                    case "1":
                                        summary = summary + context.getString(R.string.monday) + separator;
                                        break;
                                    case "2":
                                        summary = summary + context.getString(R.string.tuesday) + separator;
                                        break;
                                    case "3":
                                        summary = summary + context.getString(R.string.wednesday) + separator;
                                        break;
                                    case "4":
                                        summary = summary + context.getString(R.string.thursday) + separator;
                                        break;
                                    case "5":
                                        summary = summary + context.getString(R.string.friday) + separator;
                                        break;
                                    case "6":
                                        summary = summary + context.getString(R.string.saturday) + separator;
                                        break;
                                    case "7":
                                        summary = summary + context.getString(R.string.sunday) + separator;
                                        break;
                                }
                            }
                        }else{
                            // Seven values count as every day without checking which values they
                            // are.
                            summary = context.getString(R.string.every_day);
                        }
                    }else if(values.contains("1") && values.contains("2") && values.contains("3") && values.contains("4") && values.contains("5")){
                        summary = context.getString(R.string.work_day);
                    }else{
                        for(String day: values){
                            switch (day){
                                case "1":
                                    summary = summary + context.getString(R.string.monday) + separator;
                                    break;
                                case "2":
                                    summary = summary + context.getString(R.string.tuesday) + separator;
                                    break;
                                case "3":
                                    summary = summary + context.getString(R.string.wednesday) + separator;
                                    break;
                                case "4":
                                    summary = summary + context.getString(R.string.thursday) + separator;
                                    break;
                                case "5":
                                    summary = summary + context.getString(R.string.friday) + separator;
                                    break;
                                case "6":
                                    summary = summary + context.getString(R.string.saturday) + separator;
                                    break;
                                case "7":
                                    summary = summary + context.getString(R.string.sunday) + separator;
                                    break;
                            }
                        }
                    }
                }else{
                    if(values.contains("6") && values.contains("7")){
                        summary = context.getString(R.string.every_weekend);
                    }else{
                        for(String day: values){
                            switch (day){
                                case "1":
                                    summary = summary + context.getString(R.string.monday) + separator;
                                    break;
                                case "2":
                                    summary = summary + context.getString(R.string.tuesday) + separator;
                                    break;
                                case "3":
                                    summary = summary + context.getString(R.string.wednesday) + separator;
                                    break;
                                case "4":
                                    summary = TextHelper.concat(util.CommonUtils.builder(summary), context.getString(R.string.thursday), separator);
                                    break;
                                case "5":
                                    summary = TextHelper.concat(util.CommonUtils.builder(summary), context.getString(R.string.friday), separator);
                                    break;
                                case "6":
                                    summary = TextHelper.concat(util.CommonUtils.builder(summary), context.getString(R.string.saturday), separator);
                                    break;
                                case "7":
                                    summary = TextHelper.concat(util.CommonUtils.builder(summary), context.getString(R.string.sunday), separator);
                                    break;
                            }
                        }
                    }
                }
                break;

            case 2:
                // Up to six monthly values are all shown; for example, 1,15 joins to 1、15 before
                // being formatted into per_month_data.
                if(values.size() <= 6){
                    String combined = "";
                    summary = context.getString(R.string.per_month_data);
                    for(String day: values){
                        combined = combined + day + separator;
                    }
                    if(combined.endsWith(separator)){
                        // Removes the separator appended after the last value.
                        combined = combined.substring(0, combined.length() - 1);
                    }
                    summary = String.format(summary, combined);
                }else{
                    String combined = "";
                    for(int i=0; i<5; i++){
                        combined = TextHelper.concat(util.CommonUtils.builder(combined), values.get(i), separator);
                    }
                    if(combined.endsWith(separator)){
                        combined = combined.substring(0, combined.length() - 1);
                    }
                    summary = String.format(context.getString(R.string.per_month_data_more), combined, values.size());
                }
                break;

            default:
                // Yearly data needs at least two fields. A single field makes values.get(1) throw
                // IndexOutOfBoundsException, which updateTaskTypeViews catches.
                summary = String.format(context.getString(R.string.per_year_data), values.get(0), values.get(1));
                break;
        }

        // Strips the separator left after the last listed day name in the weekly listing paths.
        if(summary.endsWith(separator)){
            summary = summary.substring(0, summary.length() - 1);
        }
        summaryText.setText(summary);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
    }
}
