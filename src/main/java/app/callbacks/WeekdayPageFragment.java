package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;

public class WeekdayPageFragment extends androidx.fragment.app.Fragment {
    public CheckBox checkBox1;
    public CheckBox checkBox2;
    public CheckBox checkBox3;
    public CheckBox checkBox4;
    public CheckBox checkBox5;
    public CheckBox checkBox6;
    public CheckBox checkBox7;
    public NewTodoPageTaskTypeButton taskTypeButton;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.taskTypeButton.getTaskType() == 1) {
            for (String str : this.taskTypeButton.getTaskTypeData().split(",")) {
                str.getClass();
                char c = 65535;
                switch (str.hashCode()) {
                    case 49:
                        if (str.equals("1")) {
                            c = 0;
                            break;
                        }
                        break;
                    case 50:
                        if (str.equals("2")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 51:
                        if (str.equals("3")) {
                            c = 2;
                            break;
                        }
                        break;
                    case 52:
                        if (str.equals("4")) {
                            c = 3;
                            break;
                        }
                        break;
                    case 53:
                        if (str.equals("5")) {
                            c = 4;
                            break;
                        }
                        break;
                    case 54:
                        if (str.equals("6")) {
                            c = 5;
                            break;
                        }
                        break;
                    case 55:
                        if (str.equals("7")) {
                            c = 6;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        this.checkBox1.setChecked(true);
                        continue;
                    case 1:
                        this.checkBox2.setChecked(true);
                        continue;
                    case 2:
                        this.checkBox3.setChecked(true);
                        continue;
                    case 3:
                        this.checkBox4.setChecked(true);
                        continue;
                    case 4:
                        this.checkBox5.setChecked(true);
                        continue;
                    case 5:
                        this.checkBox6.setChecked(true);
                        continue;
                    case 6:
                        this.checkBox7.setChecked(true);
                        continue;
                }
            }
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
        View inflate = layoutInflater.inflate(2131558533, viewGroup, false);
        this.checkBox1 = (CheckBox) inflate.findViewById(R.id.mon);
        this.checkBox2 = (CheckBox) inflate.findViewById(R.id.tues);
        this.checkBox3 = (CheckBox) inflate.findViewById(R.id.wed);
        this.checkBox4 = (CheckBox) inflate.findViewById(R.id.thur);
        this.checkBox5 = (CheckBox) inflate.findViewById(R.id.fri);
        this.checkBox6 = (CheckBox) inflate.findViewById(R.id.sat);
        this.checkBox7 = (CheckBox) inflate.findViewById(R.id.sun);
        return inflate;
    }
}
