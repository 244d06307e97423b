package app.todo;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

public final class WheelSelectedListener implements WheelPicker.OnItemSelectedListener {
    public final int type;

    public WheelSelectedListener(int i) {
        this.type = i;
    }

    @Override
    public final void onItemSelected(WheelPicker wheelPicker, Object obj, int i) {
        switch (this.type) {
            case 0:
                ((WheelYearPicker) wheelPicker).setSelectedYear(((Integer) obj).intValue());
                return;
            default:
                ((WheelMonthPicker) wheelPicker).setSelectedMonth(((Integer) obj).intValue());
                return;
        }
    }
}
