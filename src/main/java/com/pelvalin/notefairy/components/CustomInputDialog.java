package com.pelvalin.notefairy.components;

import static display.DisplayUtils.dpToPx;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import dialog.InputDialogBtnClickListener;

import app.todo.CustomInputClickListener;

import util.KeyboardUtils;

public class CustomInputDialog extends CenterPopupView {

    public InputDialogBtnClickListener dialogBtnClickListener = null;
    public String titleText = null;
    public String inputText = null;
    public String firstButtonText = null;
    public String secondButtonText = null;
    public EditText inputField;

    public InputDialogBtnClickListener getmOnDialogBtnClickListener() {
        return dialogBtnClickListener;
    }

    public CustomInputDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131558483;
    }

    @Override
    public int getPopupHeight() {
        return dpToPx(getContext(), 200);
    }

    public EditText getEtInputForegroundContent() {
        return inputField;
    }

    @Override
    public final void i() {
        super.i();
        KeyboardUtils.showKeyboard(getActivity(), getEtInputForegroundContent(), 300);
    }

    @Override
    public final void p() {
        TextView title = findViewById(2131362788);
        title.setText(titleText);

        TextView firstBtn = findViewById(2131362759);
        firstBtn.setText(firstButtonText);

        TextView secondBtn = findViewById(2131362764);
        secondBtn.setText(secondButtonText);

        inputField = findViewById(2131362117);
        inputField.setText(inputText);

        findViewById(2131361980).setOnClickListener(new CustomInputClickListener(this, 0));
        findViewById(2131361981).setOnClickListener(new CustomInputClickListener(this, 1));
    }

}
