/*
 * Opens each popup over an AppCompatActivity that uses the app theme, clicks its views through
 * findViewById, and checks which callback ran and that the popup has left the window. The shared
 * listener counts onConfirm in calls[0] and onCancel in calls[1], so the tests compare that pair
 * with assertArrayEquals. After each show, click or dismiss a test runs idle(), because showing
 * and dismissing finish on the main looper. One test instead opens the settings screen under the
 * app's own application class and reaches the input dialog through its row.
 */
package com.pelvalin.notefairy.components;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.pelvalin.notefairy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.DialogBtnClickListener;

/** The app's popups show over the activity, call back from their buttons and go away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupsTest {
    private AppCompatActivity activity;
    /**
     * Confirm count at index 0, cancel count at index 1. JUnit makes a new instance for each test,
     * so both start at zero.
     */
    private final int[] calls = new int[2];
    private final DialogBtnClickListener listener = new DialogBtnClickListener() {
        @Override
        public void onConfirm() {
            calls[0]++;
        }

        @Override
        public void onCancel() {
            calls[1]++;
        }
    };

    @Before
    public void startActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the unstarted activity, before setup creates its views, so the
        // popups inflate under the app theme.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    private void idle() {
        // Runs the main-looper tasks due within the next second, which is enough here for the
        // popups to finish showing or dismissing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void customDialogShowsItsTextsAndConfirms() {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.titleText = "Delete the to-do?";
        dialog.messageText = "Water the plants";
        dialog.firstButtonText = "Delete";
        dialog.dialogBtnClickListener = listener;
        // The dialog is made without a builder, so before show it takes default popup settings
        // from a fresh XPopup.Builder.
        dialog.popupInfo = new XPopup.Builder(activity).popupInfo;
        dialog.show();
        idle();
        // A shown popup is added to the activity's decor view, and after dismissal its parent is
        // null.
        assertSame(activity.getWindow().getDecorView(), dialog.getParent());
        assertEquals("Delete the to-do?", ((TextView) view(R.id.custom_dialog_title)).getText().toString());
        assertEquals("Delete", ((TextView) view(R.id.custom_dialog_confirm_text)).getText().toString());
        view(R.id.custom_dialog_confirm).performClick();
        idle();
        assertArrayEquals(new int[]{1, 0}, calls);
        assertNull(dialog.getParent());
    }

    @Test
    public void repeatDialogCancelsAndRemembersNotToAskAgain() {
        // The key names the boolean in the "setting" preferences that the checked box sets to
        // false.
        RepeatDialog dialog = new RepeatDialog(activity, "task_type_change_dialog_show");
        dialog.title = "Change the task type?";
        dialog.dialogBtnClickListener = listener;
        dialog.show();
        idle();
        ((CheckBox) view(R.id.repeatIndefinitely)).setChecked(true);
        // With the box checked, this dialog's positive button reports through onCancel, so calls
        // ends as {0, 1}.
        view(R.id.repeatPositiveButton).performClick();
        idle();
        assertArrayEquals(new int[]{0, 1}, calls);
        assertFalse(activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("task_type_change_dialog_show", true));
        assertNull(dialog.getParent());
    }

    @Test
    @Config(application = com.pelvalin.notefairy.MyApplication.class)
    public void customInputDialogSavesTheTypedNotificationText() {
        com.pelvalin.notefairy.SettingsActivity settings = Robolectric.buildActivity(com.pelvalin.notefairy.SettingsActivity.class).setup().get();
        // Tapping the status row opens the input dialog inside the settings activity.
        settings.findViewById(R.id.rowStatus).performClick();
        idle();
        ((TextView) settings.findViewById(R.id.custom_input_field)).setText("Stay focused");
        settings.findViewById(R.id.custom_input_confirm).performClick();
        idle();
        // Confirming stores the typed text in MyApplication.foregroundContent and closes the
        // dialog, so its confirm view can no longer be found.
        assertEquals("Stay focused", com.pelvalin.notefairy.MyApplication.foregroundContent);
        assertNull(settings.findViewById(R.id.custom_input_confirm));
    }

    @Test
    public void addWidgetDialogShowsItsPagesAndCloses() {
        AddWidgetBottomDialog dialog = new AddWidgetBottomDialog(activity);
        dialog.show();
        idle();
        // The pager has an adapter once the dialog is shown.
        assertNotNull(dialog.pager.getAdapter());
        view(R.id.close_button).performClick();
        idle();
        assertNull(dialog.getParent());
    }

    @Test
    public void listItemAttachPopupRunsThePickedActionAndUnselectsItsItem() {
        int[] runs = new int[2];
        ListItemAttachPopView popup = new ListItemAttachPopView(activity, new ArrayList<>(Arrays.asList("Move", "Delete")), true);
        List<Runnable> actions = Arrays.asList(() -> runs[0]++, () -> runs[1]++);
        popup.setRunnableData(actions);
        ImageView itemBg = new ImageView(activity);
        itemBg.setSelected(true);
        popup.setItemBg(itemBg);
        XPopup.Builder builder = new XPopup.Builder(activity);
        // An attach popup is placed next to atView, here the activity's content view.
        builder.popupInfo.atView = view(android.R.id.content);
        popup.popupInfo = builder.popupInfo;
        popup.show();
        idle();
        assertEquals(2, popup.recyclerView.getAdapter().getItemCount());
        // Clicks the plus view in row 1, which runs the second action. The popup is then
        // dismissed, which clears the item background's selection.
        popup.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.plus).performClick();
        popup.dismiss();
        idle();
        assertArrayEquals(new int[]{0, 1}, runs);
        assertFalse(itemBg.isSelected());
        assertNull(popup.getParent());
    }
}
