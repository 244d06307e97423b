/*
 * Builds a remark card from the view_remark_infocard layout, with an edit field, a text label and
 * two buttons. Both buttons use one RemarkClickListener class, which tells them apart by its
 * second argument. Typing in the field is reported to a RemarkTextWatcher built with this card and
 * its context. The card slides in from the right screen edge and out to the left, and each slide
 * hands the soft keyboard to a different input: the card's own field on entry and the host
 * activity's input on exit.
 */
package com.pelvalin.notefairy.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvalin.notefairy.EditFinishTodoActivity;
import com.pelvalin.notefairy.NewFinishedTodoActivity;
import com.pelvalin.notefairy.R;

import dialog.InfoCardChangeListener;

import util.KeyboardUtils;

import app.todo.RemarkClickListener;
import app.todo.RemarkTextWatcher;

public class RemarkInfoCardComponent extends ConstraintLayout {
    /**
     * Kept because both slide methods cast it to the host Activity to reach its inputs and show
     * the keyboard.
     */
    public final Context context;
    public final EditText editText;
    public final TextView textView;
    public RemarkButton activateButton;
    public InfoCardChangeListener currentInfoCardChangeListener = null;

    public InfoCardChangeListener getOnCurrentInfoCardChangeListener() {
        return currentInfoCardChangeListener;
    }

    public void setOnCurrentInfoCardChangeListener(InfoCardChangeListener infoCardChangeListener) {
        currentInfoCardChangeListener = infoCardChangeListener;
    }

    public RemarkInfoCardComponent(Context context) {
        this(context, null);
    }

    public RemarkInfoCardComponent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.view_remark_infocard, this, true);
        editText = v.findViewById(R.id.remark_editText);
        textView = v.findViewById(R.id.remark_textview);

        // Index 0 marks the finish button and 1 the close button for the shared listener class.
        v.findViewById(R.id.remark_finish).setOnClickListener(new RemarkClickListener(this, 0));
        v.findViewById(R.id.remark_close).setOnClickListener(new RemarkClickListener(this, 1));
        editText.addTextChangedListener(new RemarkTextWatcher(this, context));
    }


    public final void slideOutAndHide() {
        // Position and opacity are reset first, so the slide always starts from the fully shown
        // spot, even if an earlier slide was cut off partway.
        setTranslationX(0f);
        setAlpha(1f);

        animate()
                .translationX(-getWidth())
                .alpha(0f)
                .setDuration(300)
                .start();
        // The context must be an EditFinishTodoActivity or a NewFinishedTodoActivity, because the
        // else branch casts without checking. The keyboard is requested as the animation starts,
        // not when it ends.
        if (context instanceof EditFinishTodoActivity) {
            KeyboardUtils.showKeyboard((Activity) context, ((EditFinishTodoActivity) context).titleInput, 0);
        }else KeyboardUtils.showKeyboard((Activity) context, ((NewFinishedTodoActivity)context).pageFragment.contentInput, 0);

    }

    public final void slideInAndShow() {
        // Starts one full screen width to the right so the card enters from off screen; opacity
        // goes back to 1 because slideOutAndHide leaves it at 0.
        setTranslationX(context.getResources().getDisplayMetrics().widthPixels);
        setAlpha(1f);

        animate()
                .translationX(0f)
                .setDuration(300)
                .start();
        KeyboardUtils.showKeyboard((Activity) context, editText, 0);
    }

    public void setActivateButton(RemarkButton remarkButton) {
        activateButton = remarkButton;
    }
}
