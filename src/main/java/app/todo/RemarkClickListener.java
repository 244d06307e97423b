/*
 * Handles the two buttons of a remark info card: type 0 confirms the typed remark and any other
 * type clears it. Both paths notify the card-change listener, slide the card out and return the
 * activate button to its unselected state. The confirm path stops early when the text is empty or
 * over the limit.
 */
package app.todo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.RemarkInfoCardComponent;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ui.TodoUtils;
import util.KeyboardUtils;

public final class RemarkClickListener implements View.OnClickListener {
    public final int type;
    public final RemarkInfoCardComponent component;

    public RemarkClickListener(RemarkInfoCardComponent remarkInfoCardComponent, int type) {
        this.type = type;
        this.component = remarkInfoCardComponent;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The listener is notified before validation, so it fires even when the remark is
                // then rejected.
                component.currentInfoCardChangeListener.onInfoCardChanged();
                String remark = component.editText.getText().toString();
                boolean isEmpty = remark.isEmpty();
                Context context = component.context;
                if (isEmpty) {
                    TodoUtils.showToast(context.getString(R.string.txt_remark_empty));
                    return;
                }
                TextView textView = component.textView;
                // The length check uses the component's textView. An over-limit remark shakes that
                // view for 300 ms and leaves the card open.
                if (!KeyboardUtils.isWithinLimit(textView)) {
                    YoYo.with(Techniques.Shake).duration(300).playOn(textView);
                    return;
                }
                String label = context.getString(R.string.txt_remark);
                // The button first animates to show the remark with the txt_remark label, then
                // stores the remark as its data, and only then is the card hidden.
                component.activateButton.animateTo(remark, label);
                component.activateButton.setData(remark);
                component.slideOutAndHide();
                component.activateButton.applyUnselectedState();
                return;
            default:
                // Clearing empties the button's text before animating it out.
                component.activateButton.text = "";
                component.activateButton.animateOut();
                component.currentInfoCardChangeListener.onInfoCardChanged();
                component.slideOutAndHide();
                component.activateButton.applyUnselectedState();
                return;
        }
    }
}
