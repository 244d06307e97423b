/*
 * Bundles several small database, widget, dialog and screen actions into one Runnable, so that a
 * single class can be handed to a Handler, a posted callback or a database transaction. A caller
 * picks the action by passing an integer kind together with a target object, and the target must
 * have the type that branch casts it to. For example, kind 0 needs a CacheLoader and kind 3 needs
 * a Context; any other type fails with a ClassCastException inside run(). CacheLoader uses kind 0
 * so that its inserts run inside runInTransaction.
 */
package app.home;

import com.pelvalin.notefairy.R;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.pelvalin.notefairy.MainActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.NewTodoActivity;
import com.pelvalin.notefairy.SettingsActivity;
import com.pelvalin.notefairy.components.CustomInputDialog;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import com.pelvalin.notefairy.components.NewTodoPageFragment;
import com.pelvalin.notefairy.components.YearMonthDialog;
import com.pelvalin.notefairy.widgetProviders.TodoWidgetProvider;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.suke.widget.SwitchButton;



import app.todo.dao.TodoDao;

import dialog.InputDialogBtnClickListener;



import app.callbacks.ActivityResultHandler;
import app.callbacks.TaskDispatcher;
import app.callbacks.SettingsClickListener;





import app.todo.CustomDialogClickListener;
import app.todo.CustomInputClickListener;
import app.todo.FinishedFocusTask;
import app.todo.FinishedTodoCallback;
import app.todo.NewTodoAlarmTask;
import app.todo.RepeatDialogClickListener;
import app.todo.YearMonthClickListener;


import ui.TodoUtils;

import util.KeyboardUtils;

// Runnable whose action is selected by kind and applied to target.
public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(); 0 through 15 are handled, and any other value makes run() do
     * nothing.
     */
    public final int kind;
    /**
     * Shared by all branches and cast differently per kind, so its runtime type must agree with
     * kind.
     */
    public final Object target;

    public ActionTask(int taskKind, Object taskTarget) {
        kind = taskKind;
        target = taskTarget;
    }

    @Override
    public final void run() {
        // Only kind 7 uses this, as the cursor over the active notifications array.
        int index = 0;
        switch (kind) {
            case 0:
                TodoDao dao = MyApplication.instance.database.todoDao();
                CacheLoader guideTask = (CacheLoader) target;
                dao.insertTodo(guideTask.firstTodo);
                MyApplication.instance.database.todoDao().insertTodo(guideTask.secondTodo);
                MyApplication.instance.database.todoDao().insertTodo(guideTask.thirdTodo);
                MyApplication.instance.database.todoDao().insertTodo(guideTask.fourthTodo);
                MyApplication.instance.database.todoDao().insertTodo(guideTask.fifthTodo);
                MyApplication.instance.database.todoDao().insertTodo(guideTask.laterTodo);
                break;
            case 1:
                MainActivity.showTopBar((MainActivity) target);
                return;
            case 2:
                ((ActivityResultHandler) target).activity.homeCollectionFragment.collectionListAdapter.notifyItemInserted(0);
                return;
            case 3:
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                Context context;
                intent.setComponent(new ComponentName(context = (Context) target, TodoWidgetProvider.class));
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, TodoWidgetProvider.class)));
                context.sendBroadcast(intent);
                return;
            case 4:
                ((CustomDialogClickListener) target).dialog.dialogBtnClickListener.onConfirm();
                break;
            case 5:
                ((CustomDialogClickListener) target).dialog.dialogBtnClickListener.onCancel();
                break;
            case 6:
                ((CustomInputClickListener) target).dialog.dialogBtnClickListener.getClass();
                break;
            case 7:
                CustomInputClickListener customInputClickListener = (CustomInputClickListener) target;
                CustomInputDialog inputDialog = customInputClickListener.dialog;
                InputDialogBtnClickListener inputListener = inputDialog.dialogBtnClickListener;
                // Kind 7 expects the input dialog's listener to be a TaskDispatcher whose payload
                // is a SettingsClickListener; the typed text is shown, stored and mirrored into
                // MyApplication.foregroundContent.
                String text = inputDialog.inputField.getText().toString();
                SettingsClickListener settingsClickListener = (SettingsClickListener) ((TaskDispatcher) inputListener).payload;
                settingsClickListener.activity.statusText.setText(text);
                SettingsActivity settingsActivity = settingsClickListener.activity;
                SharedPreferences.Editor editor = settingsActivity.prefs.edit();
                editor.putString("ForegroundServiceContent", text);
                // commit() stores the value synchronously before returning, unlike apply().
                editor.commit();
                MyApplication.foregroundContent = text;
                // The notification is refreshed, and the toast shown, only if a notification with
                // id 2 is currently active; otherwise the text is saved but nothing on screen is
                // updated.
                StatusBarNotification[] notifications = settingsActivity.notificationManager.getActiveNotifications();
                while (index < notifications.length) {
                    if (notifications[index].getId() == 2) {
                        TodoUtils.refreshForegroundNotification(settingsActivity);
                        TodoUtils.showToast(settingsActivity.getString(R.string.resident_notification_content_changed));
                    }
                    index++;
                }
                return;
            case 8:
                TodoUtils.showToast(MyApplication.instance.getString(R.string.operate_success));
                NewTodoFinishedPageFragment savedPage = ((FinishedTodoCallback) target).fragment;
                KeyboardUtils.hideKeyboard(savedPage.getActivity());
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; the focus task then runs about 100 ms later.
                new Handler().postDelayed(new FinishedFocusTask(savedPage, 1), 100L);
                return;
            case 9:
                // Kind 9 matches kind 8 apart from the success toast.
                NewTodoFinishedPageFragment closingPage = ((FinishedTodoCallback) target).fragment;
                KeyboardUtils.hideKeyboard(closingPage.getActivity());
                new Handler().postDelayed(new FinishedFocusTask(closingPage, 1), 100L);
                return;
            case 10:
                // Reaches the page fragment through the alarm task's owner and holder and saves
                // it.
                NewTodoPageFragment.saveInBackground((NewTodoPageFragment) ((NewTodoAlarmTask) target).owner.holder.fragment);
                return;
            case 11:
                NewTodoPageFragment fragment =
                        (NewTodoPageFragment) ((newtodo.NewTodoPageCallback) target).fragment;
                // The soft keyboard request is skipped when the fragment has no Activity, since
                // the input service is looked up through it.
                fragment.contentInput.requestFocus();
                if (fragment.getActivity() != null) {
                    ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fragment.contentInput, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            case 12:
                NewTodoActivity newTodoActivity = (NewTodoActivity) ((NewTodoPageFragment) target).getActivity();
                newTodoActivity.getClass();
                // Kind 12 handles the cancel path; if the activity was opened from the widget, it
                // goes back to the main screen; otherwise it sets exitState to 2 and animates the
                // content back to full scale and the cancel button back to zero translation, both
                // over ANIMATION_DURATION.
                if (NewTodoActivity.fromSource.equals("Widget")) {
                    TodoUtils.backToMain(newTodoActivity, null);
                    return;
                } else {
                    newTodoActivity.exitState = 2;
                    newTodoActivity.contentAnimator.scaleY(1.0F).scaleX(1.0F).setDuration(NewTodoActivity.ANIMATION_DURATION).start();
                    newTodoActivity.cancelButtonAnimator.translationY(0.0F).setDuration(NewTodoActivity.ANIMATION_DURATION).start();
                    return;
                }
            case 13:
                ((RepeatDialogClickListener) target).dialog.dialogBtnClickListener.onConfirm();
                break;
            case 14:
                ((RepeatDialogClickListener) target).dialog.dialogBtnClickListener.onCancel();
                break;
            case 15:
                YearMonthClickListener yearMonthClickListener = (YearMonthClickListener) target;
                YearMonthDialog yearMonthDialog = yearMonthClickListener.dialog;
                // Kind 15 reads the current year and month from the two pickers and hands them to
                // the dialog's listener in one call.
                int selectedYear = yearMonthDialog.yearPicker.getSelectedYear();
                int selectedMonth = yearMonthClickListener.dialog.monthPicker.getSelectedMonth();
                yearMonthDialog.dialogBtnClickListener.onYearMonthSelected(selectedYear, selectedMonth);
                return;

        }
    }

}
