package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvalin.notefairy.CalendarActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.PrivacyPolicyActivity;
import com.pelvalin.notefairy.TodoFragment;
import com.pelvalin.notefairy.components.ChooseDateTimeButton;
import com.pelvalin.notefairy.components.NewTodoCalendarComponent1;
import com.pelvalin.notefairy.components.NewTodoPageFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import com.haibin.calendarview.Calendar;
import ui.TodoUtils;
import kotlin.Unit;
import newtodo.PageCallback;
import addwidget.AddWidgetStartFragment;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.SettingsActivity;
import com.suke.widget.SwitchButton;
import android.Manifest;
import android.content.pm.PackageManager;
import util.KeyboardUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.WeakHashMap;

public final class TaskDispatcher implements io.reactivex.rxjava3.functions.Consumer, com.haibin.calendarview.CalendarView.OnCalendarInterceptListener, dialog.DialogBtnClickListener, dialog.InputDialogBtnClickListener, dialog.DialogStateListener, SwitchButton.OnCheckedChangeListener, com.xiaomi.market.sdk.XiaomiUpdateListener {
    public final int kind;
    public final Object payload;



    public TaskDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public static ByteArrayInputStream decodeImageDataUrl(String dataUrl){
        // a valid data URL starts with data:image...
        if(!dataUrl.startsWith("data:image")) { throw new IllegalArgumentException("Not a valid image data URL."); }
        // check for the comma...
        // this throws an error if the comma is missing
        int commaIndex = dataUrl.indexOf(',');
        if(commaIndex == -1) { throw new IllegalArgumentException("Missing comma in data URL."); }
        // check for the encoding...
        String encoding = dataUrl.substring(0, commaIndex);
        if(!encoding.endsWith(";base64")) { throw new IllegalArgumentException("Not a base64 image data URL."); }
        byte[] bytes = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }






    @Override
    public final void accept(Object obj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (kind) {
            case 0:
                execute();
                return;
            case 1:
                execute();
                return;
            case 3:
                execute();
                return;
            case 7:
                execute();
                return;
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }


    public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        switch (kind) {
            case 0:
                { FinishTodoAnimationEndListener listener = (FinishTodoAnimationEndListener)payload;
                KeyboardUtils.hideKeyboard(listener.activity);
                new Handler().postDelayed(new tasks.ScreenTask(25, this), 200);
                break; }

            case 1:
            { AddWidgetStartFragment fragment = (AddWidgetStartFragment) payload;
                if (TodoUtils.getDeviceBrand().equals("xiaomi")
                        ? !TodoUtils.canAddWidget(MyApplication.instance)
                        : TodoUtils.getDeviceBrand().equals("vivo") || TodoUtils.getDeviceBrand().equals("oneplus") || (TodoUtils.getDeviceBrand().equals("oppo") && Build.VERSION.SDK_INT >= 35)) {
                    fragment.viewPager.setCurrentItem(1, true);
                } else {
                    TodoUtils.requestPinWidget(fragment.requireContext());
                }
            break; }

            case 3:
            { PrivacyPolicyActivity activity = (PrivacyPolicyActivity)payload;
                activity.finishAfterTransition();
            break; }

            default:
                if (ui.ClickGuard.allowClick()) {
                    TodoFragment todoFragment = (TodoFragment)payload;
                    FragmentActivity hostActivity = todoFragment.getActivity();
                    Fragment fragment = todoFragment;
                    fragment.startActivity(new Intent(hostActivity, CalendarActivity.class));
                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
                    break;
                }
        }
    }















    public final boolean onCalendarIntercept(Calendar calendarDay) {
        if(calendarDay.year != 2023 || calendarDay.month != 10) {
            return true;
        }
        return false;
    }






    @Override
    public final void onInflated() {

        switch (kind){
            case 11:
            { InfoCardInflateListener infoCardInflateListener = (InfoCardInflateListener)payload;
                NewTodoCalendarComponent1 calendarComponent = ((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).startCalendar;
                ChooseDateTimeButton chooseDateTimeButton = (ChooseDateTimeButton)infoCardInflateListener.button;
                calendarComponent.setActivateButton(chooseDateTimeButton);
                ((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).startCalendar.setTaskTypeButton(((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).taskTypeButton);
                ((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).startCalendar.setOnCurrentInfoCardChangeListener((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment);

                if (((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).currentStep != chooseDateTimeButton.style) {
                    ((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).resetStep(((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).currentStep);
                    NewTodoPageFragment.applyStep((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment, chooseDateTimeButton.style);
                }
            break;
            }

            default:
            { InfoCardInflateListener infoCardInflateListener = (InfoCardInflateListener)payload;
                NewTodoCalendarComponent1 calendarComponent = ((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).endCalendar;
                ChooseDateTimeButton chooseDateTimeButton = (ChooseDateTimeButton)infoCardInflateListener.button;
                calendarComponent.setActivateButton(chooseDateTimeButton);
                ((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).endCalendar.setTaskTypeButton(((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).taskTypeButton);
                ((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).endCalendar.setOnCurrentInfoCardChangeListener((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment);

                if (((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).currentStep != chooseDateTimeButton.style) {
                    ((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).resetStep(((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment).currentStep);
                    NewTodoPageFragment.applyStep((NewTodoPageFragment) ((PageCallback)infoCardInflateListener.listener).owner.fragment, chooseDateTimeButton.style);
                }
            }
        }
    }

    @Override
    public final void onShow() {
    }


    @Override
    public final void onHide() {
    }


    @Override
    public final void onYearMonthSelected(int year, int month) {
        CalendarListener listener = (CalendarListener)this.payload;
        listener.activity.calendarView.scrollToCalendar(year, month, 1, false);

        EditText currentFocus = ((Activity)listener.activity).getCurrentFocus() instanceof EditText ? (EditText) ((Activity)listener.activity).getCurrentFocus() : null;
        if(currentFocus != null) {
            KeyboardUtils.showKeyboard((Activity)listener.activity, currentFocus, 300);
        }

    }










    @Override
    public final String toString() {

        switch(kind) {


            default:
                return super.toString();
        }
    }

    /** Case 6: the resident-notification switch in SettingsActivity. */
    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SettingsActivity activity = (SettingsActivity) this.payload;
        if (isChecked) {
            if (Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
                return;
            }
            ui.TodoUtils.startResidentNotification(activity);
        } else {
            activity.startService(new Intent(activity, com.pelvalin.notefairy.Services.ForegroundService.class).setAction("STOP_SERVICE"));
        }
        activity.prefs.edit().putBoolean("ResidentNotification", isChecked).commit();
    }

    /** Case 2: the answer of the Xiaomi update check started by the My tab. */
    @Override
    public final void onUpdateReturned(int status, Object info) {
        if (status == com.xiaomi.market.sdk.UpdateStatus.STATUS_NO_UPDATE) {
            ui.TodoUtils.showToast(MyApplication.instance.getString(R.string.already_the_latest));
        }
    }
}
