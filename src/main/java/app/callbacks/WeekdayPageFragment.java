/*
 * Shows seven weekday checkboxes for a weekly repeat and, when the shared task-type button already
 * holds type 1, checks the boxes named in its data. onCreateView must run before onViewCreated,
 * since it fills the box fields; taskTypeButton is set by the creating fragment. Days are encoded
 * Monday 1 through Sunday 7, the same numbers RepeatChooserFragment writes on confirm.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;

public class WeekdayPageFragment extends androidx.fragment.app.Fragment {
    public CheckBox mondayBox;
    public CheckBox tuesdayBox;
    public CheckBox wednesdayBox;
    public CheckBox thursdayBox;
    public CheckBox fridayBox;
    public CheckBox saturdayBox;
    public CheckBox sundayBox;
    public NewTodoPageTaskTypeButton taskTypeButton;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Any other task type leaves every box unchecked.
        if (this.taskTypeButton.getTaskType() == 1) {
            // Example: data "1,5" checks Monday and Friday. Empty data splits into one empty
            // piece, which matches no case.
            for (String day : this.taskTypeButton.getTaskTypeData().split(",")) {
                // 65535, the largest char value, marks a piece with no match, so it falls through
                // the second switch and checks nothing.
                char c = 65535;
                // A one-character string's hashCode is its char code, so "1" to "7" hash to 49 to
                // 55; each equals call rules out other strings with the same hash.
                switch (day.hashCode()) {
                    case 49:
                        if (day.equals("1")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 50:
                        if (day.equals("2")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 51:
                        if (day.equals("3")) {
                            c = 2;
                            break;
                        }
                        break;
                    case 52:
                        if (day.equals("4")) {
                            c = 3;
                            break;
                        }
                        break;
                    case 53:
                        if (day.equals("5")) {
                            c = 4;
                            break;
                        }
                        break;
                    case 54:
                        if (day.equals("6")) {
                            c = 5;
                            break;
                        }
                        break;
                    case 55:
                        if (day.equals("7")) {
                            c = 6;
                            break;
                        }
                        break;
                }
                // Each matched index checks one box; a day listed twice is simply checked again.
                switch (c) {
                    case 0:
                        this.mondayBox.setChecked(true);
                        continue;
                    case 1:
                        this.tuesdayBox.setChecked(true);
                        continue;
                    case 2:
                        this.wednesdayBox.setChecked(true);
                        continue;
                    case 3:
                        this.thursdayBox.setChecked(true);
                        continue;
                    case 4:
                        this.fridayBox.setChecked(true);
                        continue;
                    case 5:
                        this.saturdayBox.setChecked(true);
                        continue;
                    case 6:
                        this.sundayBox.setChecked(true);
                        continue;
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
        View view = layoutInflater.inflate(R.layout.fragment_weekday_page, viewGroup, false);
        // The ids map one to one onto the seven fields, Monday first.
        this.mondayBox = view.findViewById(R.id.mon);
        this.tuesdayBox = view.findViewById(R.id.tues);
        this.wednesdayBox = view.findViewById(R.id.wed);
        this.thursdayBox = view.findViewById(R.id.thur);
        this.fridayBox = view.findViewById(R.id.fri);
        this.saturdayBox = view.findViewById(R.id.sat);
        this.sundayBox = view.findViewById(R.id.sun);
        return view;
    }
}
