/*
 * Shows a centered popup with a title, a subtitle, a description, a hint line, an
 * indefinite-repeat checkbox and positive and negative buttons. Both buttons use one
 * RepeatDialogClickListener class, which tells them apart by index. The text fields are read only
 * in onCreate, so callers must set them before the popup is first built. When a list row holder is
 * attached, dismissing the popup clears the selected state of that row's accessory view.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ui.TodoUtils;

import com.pelvalin.notefairy.R;
import com.lxj.xpopup.core.CenterPopupView;

import dialog.DialogBtnClickListener;

import app.todo.LayoutChangeListener;
import app.todo.RepeatDialogClickListener;

import app.list.NoteItemHolder;
import app.list.TodoViewHolder;

public class RepeatDialog extends CenterPopupView {
    public DialogBtnClickListener dialogBtnClickListener;
    public ViewHolder holder;
    public CheckBox checkBox;
    public String title;
    public String hint;
    public String subtitle;
    public String description;
    public final String label;

    @Override
    public final void onCreate() {
        // Index 0 is the negative button and 1 the positive one.
        findViewById(R.id.repeatNegativeButton).setOnClickListener(new RepeatDialogClickListener(this, 0));
        findViewById(R.id.repeatPositiveButton).setOnClickListener(new RepeatDialogClickListener(this, 1));

        TextView titleView = findViewById(R.id.repeat_title);
        titleView.setText(title);
        TextView subtitleView = findViewById(R.id.repeat_subtitle);
        subtitleView.setText(subtitle);
        TextView descriptionView = findViewById(R.id.repeat_description);
        descriptionView.setText(description);
        TextView hintView = findViewById(R.id.repeat_time_picker_hint);
        checkBox = findViewById(R.id.repeatIndefinitely);
        // The layout listener is added before the hint text is set, so it also sees the layout
        // pass that the new text causes.
        hintView.addOnLayoutChangeListener(new LayoutChangeListener(0, hintView, this));
        hintView.setText(hint);
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        if (holder != null) {
            View accessoryIcon;
            if (holder instanceof TodoViewHolder) {
                accessoryIcon = ((TodoViewHolder) holder).accessoryIcon;
            } else {
                accessoryIcon = ((NoteItemHolder) holder).selectionView;
            }
            accessoryIcon.setSelected(false);
        }
    }

    @Override
    public final void onShow() {
        super.onShow();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_repeat_card;
    }

    @Override
    public int getPopupHeight() {
        // A fixed height of 250dp, converted to pixels for the device density.
        return TodoUtils.dpToPx(getContext(), 250);
    }

    @Override
    public final void applyTheme() {

    }

    public void setHolder(ViewHolder holder) {
        this.holder = holder;
    }


    public RepeatDialog(Context context, String label) {
        super(context);
        this.label = label;
    }

    public DialogBtnClickListener getDialogBtnClickListener() {
        return dialogBtnClickListener;
    }
}
