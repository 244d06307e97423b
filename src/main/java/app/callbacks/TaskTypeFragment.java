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

    public NewTodoPageTaskTypeButton taskTypeButton;
    public ViewPager2 pager;
    public TextView summaryText;
    public TaskTypeComponent taskTypeComponent;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_task_type, container, false);

        singleOptionView = view.findViewById(R.id.singleTaskOption);
        repeatOptionView = view.findViewById(R.id.repeatTaskOption);
        summaryText = (TextView) view.findViewById(R.id.taskTypeSummary);

        repeatOptionView.setOnClickListener(new TaskTypeClickListener(this, 0));

        singleOptionView.setOnClickListener(new TaskTypeClickListener(this,1));

        return view;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        updateTaskTypeViews();
    }

    /** Shows the to-do's current rule again when the repeat card reopens (EditTodoActivity). */
    public final void resetPage() {
        updateTaskTypeViews();
    }

    public final void updateTaskTypeViews(){
        try{
            boolean menu = taskTypeButton.getTaskType() == 0;

            if(menu) {
                singleOptionView.setSelected(true);
                repeatOptionView.setSelected(false);
            }else{
                singleOptionView.setSelected(false);
                repeatOptionView.setSelected(true);
            }
            updateSummary(taskTypeButton.getTaskTypeData());
        }catch (Exception e){
            com.bumptech.glide.e_2.x(i());
        }
    }

    public final void updateSummary(String taskTypeData){
        String str = "";
        Context context = this.i();
        String menu = "、";

        List<String> stringArray = Arrays.asList(taskTypeData.split(","));

        if(stringArray.contains("")) {
            summaryText.setText("");
            return;
        }

        int action = taskTypeButton.getTaskType();

        switch (action){
            case 1:
                str = str + context.getString(R.string.per_week);
                if(stringArray.size() != 2){
                    if(stringArray.size() != 5){
                        if(stringArray.size() != 7){
                            for(String i: stringArray){
                                switch (i){
                                    case "1":
                                        str = str + context.getString(R.string.monday) + menu;
                                        break;
                                    case "2":
                                        str = str + context.getString(R.string.tuesday) + menu;
                                        break;
                                    case "3":
                                        str = str + context.getString(R.string.wednesday) + menu;
                                        break;
                                    case "4":
                                        str = str + context.getString(R.string.thursday) + menu;
                                        break;
                                    case "5":
                                        str = str + context.getString(R.string.friday) + menu;
                                        break;
                                    case "6":
                                        str = str + context.getString(R.string.saturday) + menu;
                                        break;
                                    case "7":
                                        str = str + context.getString(R.string.sunday) + menu;
                                        break;
                                }
                            }
                        }else{
                            str = context.getString(R.string.every_day);
                        }
                    }else if(stringArray.contains("1") && stringArray.contains("2") && stringArray.contains("3") && stringArray.contains("4") && stringArray.contains("5")){
                        str = context.getString(R.string.work_day);
                    }else{
                        for(String i: stringArray){
                            switch (i){
                                case "1":
                                    str = str + context.getString(R.string.monday) + menu;
                                    break;
                                case "2":
                                    str = str + context.getString(R.string.tuesday) + menu;
                                    break;
                                case "3":
                                    str = str + context.getString(R.string.wednesday) + menu;
                                    break;
                                case "4":
                                    str = str + context.getString(R.string.thursday) + menu;
                                    break;
                                case "5":
                                    str = str + context.getString(R.string.friday) + menu;
                                    break;
                                case "6":
                                    str = str + context.getString(R.string.saturday) + menu;
                                    break;
                                case "7":
                                    str = str + context.getString(R.string.sunday) + menu;
                                    break;
                            }
                        }
                    }
                }else{
                    if(stringArray.contains("6") && stringArray.contains("7")){
                        str = context.getString(R.string.every_weekend);
                    }else{
                        for(String i: stringArray){
                            switch (i){
                                case "1":
                                    str = str + context.getString(R.string.monday) + menu;
                                    break;
                                case "2":
                                    str = str + context.getString(R.string.tuesday) + menu;
                                    break;
                                case "3":
                                    str = str + context.getString(R.string.wednesday) + menu;
                                    break;
                                case "4":
                                    str = TextHelper.concat(androidx.activity.e_2.o(str), context.getString(R.string.thursday), menu);
                                    break;
                                case "5":
                                    str = TextHelper.concat(androidx.activity.e_2.o(str), context.getString(R.string.friday), menu);
                                    break;
                                case "6":
                                    str = TextHelper.concat(androidx.activity.e_2.o(str), context.getString(R.string.saturday), menu);
                                    break;
                                case "7":
                                    str = TextHelper.concat(androidx.activity.e_2.o(str), context.getString(R.string.sunday), menu);
                                    break;
                            }
                        }
                    }
                }
                break;

            case 2:
                if(stringArray.size() <= 6){
                    String combined = "";
                    str = context.getString(R.string.per_month_data);
                    for(String i: stringArray){
                        combined = combined + i + menu;
                    }
                    if(combined.endsWith(menu)){
                        combined = combined.substring(0, combined.length() - 1);
                    }
                    str = String.format(str, combined);
                }else{
                    String combined = "";
                    for(int i=0; i<5; i++){
                        combined = TextHelper.concat(androidx.activity.e_2.o(combined), stringArray.get(i), menu);
                    }
                    if(combined.endsWith(menu)){
                        combined = combined.substring(0, combined.length() - 1);
                    }
                    str = String.format(context.getString(R.string.per_month_data_more), combined, stringArray.size());
                }
                break;

            default:
                str = String.format(context.getString(R.string.per_year_data), stringArray.get(0), stringArray.get(1));
                break;
        }

        if(str.endsWith(menu)){
            str = str.substring(0, str.length() - 1);
        }
        summaryText.setText(str);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            String str = getArguments().getString("param1");
            String str2 = getArguments().getString("param2");
        }
    }

    // Fragment calls under the short names this class and its callers use.
    public final android.content.Context i() {
        return requireContext();
    }
}
