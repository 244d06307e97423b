// Stand-in for aigestudio WheelPicker.OnItemSelectedListener under its R8 name, not served here:
// told the item a wheel settled on after it was turned.
package u1;

import com.aigestudio.wheelpicker.WheelPicker;

public interface b_2 {
    void c(WheelPicker picker, Object data, int position);
}
