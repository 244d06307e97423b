package n6;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import dialog.DialogBtnClickListener;

/**
 * R8 lambda group of a dialog listener: id 18 is the one-time advice, on the collection page, to
 * turn on the resident notification; confirming opens the settings page.
 */
public final class i_2 implements DialogBtnClickListener {
    public final Object owner;
    public final Object dialog;
    public final int id;

    public i_2(Object owner, Object dialog, int id) {
        this.owner = owner;
        this.dialog = dialog;
        this.id = id;
    }

    public void onConfirm() {
        Context context = ((Fragment) owner).requireContext();
        context.startActivity(new Intent().setClassName(context.getPackageName(), "com.pelvalin.notefairy.SettingsActivity"));
    }

    public void onCancel() {
    }
}
