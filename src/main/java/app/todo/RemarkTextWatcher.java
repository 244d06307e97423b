/*
 * Limits the remark's length by calling KeyboardUtils.limitLength after every edit, with a limit
 * of 300, the component's textView and the context stored at construction. The before-change and
 * during-change callbacks do nothing.
 */
package app.todo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.pelvalin.notefairy.components.RemarkInfoCardComponent;

import util.KeyboardUtils;

public final class RemarkTextWatcher implements TextWatcher {
    public final RemarkInfoCardComponent component;
    public final Context context;

    public RemarkTextWatcher(RemarkInfoCardComponent remarkInfoCardComponent, Context context) {
        this.component = remarkInfoCardComponent;
        this.context = context;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextView textView = this.component.textView;
        // This runs after the text has changed, so the limit applies to the already edited
        // content.
        KeyboardUtils.limitLength(context, editable, textView, 300);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
