/*
 * Pushes a wheel's selection back onto the same wheel. Type 0 treats the picker as a
 * WheelYearPicker and any other type as a WheelMonthPicker, and both set the selection from the
 * item's data.
 */
package app.todo;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

public final class WheelSelectedListener implements WheelPicker.OnItemSelectedListener {
    public final int type;

    public WheelSelectedListener(int type) {
        this.type = type;
    }

    @Override
    public final void onItemSelected(WheelPicker wheelPicker, Object data, int position) {
        switch (this.type) {
            case 0:
                ((WheelYearPicker) wheelPicker).setSelectedYear(((Integer) data).intValue());
                return;
            default:
                ((WheelMonthPicker) wheelPicker).setSelectedMonth(((Integer) data).intValue());
                return;
        }
    }
}
