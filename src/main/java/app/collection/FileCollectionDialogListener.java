package app.collection;

import android.content.Context;

import com.pelvalin.notefairy.components.CustomDialog;

import dialog.DialogBtnClickListener;
import entity.CollectionEntity;

public final class FileCollectionDialogListener implements DialogBtnClickListener {

    public final CustomDialog dialog;
    public final Runnable onPositive;
    public final Runnable onNegative;
    public final CollectionEntity collection;
    public final Context context;

    @Override
    public final void onConfirm() {
        ui.TodoListUtils.fileCollection(this.context, this.collection, this.onPositive, this.onNegative);
        this.dialog.dismiss();
    }



    @Override
    public final void onCancel() {
        if (ui.ClickGuard.allowClick()) {
            this.dialog.dismiss();
        }

    }

    @Override
    public final void onYearMonthSelected(int year, int month) {

    }


    public FileCollectionDialogListener(Context context, CollectionEntity collection, CustomDialog dialog) {
        this.context = context;
        this.collection = collection;
        // The only constructor sets both callbacks to null, so fileCollection always receives null
        // for them.
        this.onPositive = null;
        this.onNegative = null;
        this.dialog = dialog;
    }
}
