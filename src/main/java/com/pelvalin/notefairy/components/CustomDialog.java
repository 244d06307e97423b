/*
 * A centred popup with a title, a message and two buttons, whose texts are plain fields that must
 * be set before the popup builds its content. onCreate copies them into the dialog_custom layout
 * and sends the confirm tap to CustomDialogClickListener with 0 and the cancel tap with 1. On
 * dismiss, it clears the selected flag on the anchor view of the list row stored through
 * setHolder.
 */
package com.pelvalin.notefairy.components;

import static ui.TodoUtils.dpToPx;

import app.list.TodoViewHolder;
import app.list.FinishedTodoViewHolder;
import app.list.CalendarItemViewHolder;
import app.list.NoteItemHolder;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import dialog.DialogBtnClickListener;

import app.todo.CustomDialogClickListener;
import app.todo.LayoutChangeHandler;

import com.pelvalin.notefairy.R;

public class CustomDialog extends CenterPopupView {

    /**
     * Null by default, and exposed to the click listener through getDialogBtnClickListener.
     */
    public DialogBtnClickListener dialogBtnClickListener = null;
    public String titleText = null;
    public String messageText = null;
    public String firstButtonText = null;
    public String secondButtonText = null;
    public RecyclerView.ViewHolder holder;
    public TextView messageView;
    /**
     * When true, onCreate adds a LayoutChangeHandler to the message; when false, it applies
     * gravity instead.
     */
    public boolean autoCenter = true;
    public int gravity = Gravity.START;

    public DialogBtnClickListener getDialogBtnClickListener() {
        return dialogBtnClickListener;
    }

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Turns off the layout-change handler and sets the message gravity to Gravity.CENTER.
     */
    public CustomDialog(Context context, int gravity) {
        super(context);
        this.autoCenter = false;
        this.gravity = Gravity.CENTER;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom;
    }

    @Override
    public final void onShow() {
        super.onShow();
    }

    /**
     * The empty body turns the base class's theme step into a no-op.
     */
    @Override
    public final void applyTheme() {
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        // The view picked depends on the holder type: accessoryIcon, selectionView, popupAnchor,
        // or otherwise the attachIcon of a FinishedTodoViewHolder. Any other holder type fails
        // that last cast, so setHolder should only receive these four.
        if (holder != null) {
            (holder instanceof TodoViewHolder ?
                    ((TodoViewHolder) holder).accessoryIcon :
                    holder instanceof NoteItemHolder ?
                            ((NoteItemHolder) holder).selectionView :
                            holder instanceof CalendarItemViewHolder ? ((CalendarItemViewHolder) holder).popupAnchor :
                                    ((FinishedTodoViewHolder) holder).attachIcon)
                    .setSelected(false);
        }
    }

    @Override
    public int getPopupHeight() {
        // Fixed at 200 dp, whatever the message length.
        return dpToPx(getContext(), 200);
    }

    @Override
    public final void onCreate() {
        // onCreate reads the text fields once, so changes made after the popup is built do not
        // show.
        findViewById(R.id.custom_dialog_confirm).setOnClickListener(new CustomDialogClickListener(this, 0));

        findViewById(R.id.custom_dialog_cancel).setOnClickListener(new CustomDialogClickListener(this, 1));

        TextView title = findViewById(R.id.custom_dialog_title);
        title.setText(titleText);

        TextView firstBtn = findViewById(R.id.custom_dialog_confirm_text);
        firstBtn.setText(firstButtonText);

        TextView secondBtn = findViewById(R.id.custom_dialog_cancel_text);
        secondBtn.setText(secondButtonText);

        messageView = findViewById(R.id.custom_dialog_message);
        if (autoCenter) {
            messageView.addOnLayoutChangeListener(new LayoutChangeHandler(0, this));
        } else {
            messageView.setGravity(gravity);
        }
        messageView.setText(messageText);
    }


    public void setHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

}
