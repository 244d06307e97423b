/*
 * A centred popup with a title, a prefilled text field and two buttons, whose texts are fields set
 * before it builds. onCreate fills the dialog_custom_input layout and wires the buttons, and
 * onShow opens the keyboard on the field.
 */
package com.pelvalin.notefairy.components;

import static ui.TodoUtils.dpToPx;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import dialog.InputDialogBtnClickListener;

import app.todo.CustomInputClickListener;

import util.KeyboardUtils;

import com.pelvalin.notefairy.R;

public class CustomInputDialog extends CenterPopupView {

    public InputDialogBtnClickListener dialogBtnClickListener = null;
    public String titleText = null;
    public String inputText = null;
    public String firstButtonText = null;
    public String secondButtonText = null;
    public EditText inputField;

    public InputDialogBtnClickListener getDialogBtnClickListener() {
        return dialogBtnClickListener;
    }

    public CustomInputDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_input;
    }

    @Override
    public int getPopupHeight() {
        return dpToPx(getContext(), 200);
    }

    public EditText getInputField() {
        return inputField;
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Relies on onCreate having already assigned inputField. The 300 is passed on to
        // KeyboardUtils.showKeyboard.
        KeyboardUtils.showKeyboard(getActivity(), getInputField(), 300);
    }

    @Override
    public final void onCreate() {
        TextView title = findViewById(R.id.custom_input_title);
        title.setText(titleText);

        TextView firstBtn = findViewById(R.id.custom_input_confirm_text);
        firstBtn.setText(firstButtonText);

        TextView secondBtn = findViewById(R.id.custom_input_cancel_text);
        secondBtn.setText(secondButtonText);

        inputField = findViewById(R.id.custom_input_field);
        // A null inputText leaves the field empty, since setText treats null as empty text.
        inputField.setText(inputText);

        // The index order is the reverse of CustomDialog: cancel is 0 and confirm is 1.
        findViewById(R.id.custom_input_cancel).setOnClickListener(new CustomInputClickListener(this, 0));
        findViewById(R.id.custom_input_confirm).setOnClickListener(new CustomInputClickListener(this, 1));
    }

}
