package app.callbacks;

import android.view.View;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.SettingsActivity;
import com.pelvalin.notefairy.components.CustomInputDialog;
import com.lxj.xpopup.XPopup;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                CustomInputDialog customInputDialog = new CustomInputDialog(activity);
                customInputDialog.titleText = activity.getString(2131886463);
                customInputDialog.inputText = MyApplication.foregroundContent;
                customInputDialog.firstButtonText = activity.getString(2131886469);
                customInputDialog.secondButtonText = activity.getString(2131886152);
                customInputDialog.dialogBtnClickListener = new TaskDispatcher(5, this);
                XPopup.Builder builder = new XPopup.Builder(activity);
                builder.a.r = 1;
                customInputDialog.a = builder.a;
                customInputDialog.t();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
