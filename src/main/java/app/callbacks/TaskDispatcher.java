package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.c4_2;
import androidx.fragment.app.u_2;
import androidx.fragment.app.y_2;

import com.pelvalin.notefairy.CalendarActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.PrivacyPolicyActivity;
import com.pelvalin.notefairy.TodoFragment;
import com.pelvalin.notefairy.components.ChooseDateTimeButton;
import com.pelvalin.notefairy.components.NewTodoCalendarComponent1;
import com.pelvalin.notefairy.components.NewTodoPageFragment1;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import cache.DigestHolder;
import cache.KeyCache;
import calendar.CalendarDay;
import codec.EncodeOptions;
import common.TodoUtils;
import disk.DiskCacheSource;
import engine.DecodeWork;
import engine.LoadWork;
import engine.ReleaseListener;
import engine.WorkListener;
import events.ActionEvent;
import executor.TaskExecutor;
import factory.DecodeParams;
import loader.Loader;
import loader.LoaderRegistry;
import loader.TypedLoader;
import memory.BufferPool;
import newtodo.PageCallback;
import app.todo.YearMonthPickerListener;
import objects.Equality;
import objects.Pool;
import permission.PermissionFragment;
import proxyloader.ProxyLoader;
import transition.FragmentRecord;
import transition.FragmentStateRecord;
import utils.KeyboardUtils;
import viewcompat.FitWindowsHelper;
import viewcompat.InsetsWrapper;
import viewcompat.LayoutDirectionHelper;
import viewcompat.ViewHelper;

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

public final class TaskDispatcher implements callbacks.Consumer2, calendar.DayFilter, dialog.DateDialogListener, actions.Action, dialog.DialogBtnClickListener, dialog.DialogStateListener, pools.ObjectFactory, loader.DataOpener, loader.LoaderFactory, codec.DataEncoder, transition.FragmentCallback, viewcompat.InsetsListener, accessibility.ViewCommand {
    public final int tag;
    public final Object payload;

    public TaskDispatcher() {
        tag = 22;
        payload = new KeyCache(this);
    }

    public TaskDispatcher(int org) {
        this.tag = org;
        if (org != 24) {
            payload = new TaskDispatcher(20, this);
            return;
        }
        payload = new TaskDispatcher();
    }

    public TaskDispatcher(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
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
    public final Object create() {
        int org = this.tag;
        Object obj = this.payload;

        switch (org) {
            case 14:
            { DecodeParams params = (DecodeParams) obj;
                DecodeWork out = new DecodeWork((DiskCacheSource) params.cacheSource, (Pool) params.pool);
                return out; }

            case 15:
            { c4_2 holder = (c4_2) obj;
                LoadWork out = new LoadWork((TaskExecutor) holder.a, (TaskExecutor) holder.b, (TaskExecutor) holder.c, (TaskExecutor) holder.d, (WorkListener) holder.e, (ReleaseListener) holder.f, (Pool) holder.g);
                return out; }

            default:
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    return new DigestHolder(messageDigest);
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final void accept(Object obj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int org = this.tag;
        switch (org) {
            case 0:
                ActionEvent actionEvent = (ActionEvent) obj;
                execute();
                return;
            case 1:
                ActionEvent actionEvent2 = (ActionEvent) obj;
                execute();
                return;
            case 3:
                ActionEvent actionEvent3 = (ActionEvent) obj;
                execute();
                return;
            case 7:
                ActionEvent actionEvent4 = (ActionEvent) obj;
                execute();
                return;
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }


    public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int org = this.tag;
        Object obj = this.payload;

        switch (org) {
            case 0:
                { FinishTodoAnimationEndListener listener = (FinishTodoAnimationEndListener)obj;
                KeyboardUtils.hideKeyboard(listener.activity);
                new Handler().postDelayed(new androidx.activity.f_2(25, this), 200);
                break; }

            case 1:
            { PermissionFragment fragment = (PermissionFragment) obj;
                if (TodoUtils.getManufacturer().equals("xiaomi")
                        ? !TodoUtils.hasPermission(MyApplication.instance)
                        : TodoUtils.getManufacturer().equals("vivo") || TodoUtils.getManufacturer().equals("oneplus") || (TodoUtils.getManufacturer().equals("oppo") && Build.VERSION.SDK_INT >= 35)) {
                    fragment.pager.c(1, true);
                } else {
                    TodoUtils.requestPermission(fragment.i());
                }
            break; }

            case 3:
            { PrivacyPolicyActivity tmp = (PrivacyPolicyActivity)obj;
                tmp.finishAfterTransition();
            break; }

            default:
                if (com.bumptech.glide.e_2.z()) {
                    TodoFragment todoFragment = (TodoFragment)obj;
                    y_2 hostActivity = todoFragment.g();
                    u_2 fragment = todoFragment;
                    fragment.U(new Intent(hostActivity, CalendarActivity.class));
                    fragment.g().overridePendingTransition(2130772014, 2130772016);
                    break;
                }
        }
    }


    @Override
    public final boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.payload;
        if(!behavior.s(view)){
            return false;
        }

        WeakHashMap propertyMap = ViewHelper.propertyMap;
        boolean isRtl;
        if(LayoutDirectionHelper.direction(view) == 1){
            isRtl = true;
        }else{
            isRtl = false;
        }

        int swipeDirection = behavior.d;
        boolean towardsLeft = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl;

        int width = view.getWidth();
        int offset;
        if(towardsLeft) {
            offset = -width;
        } else {
            offset = width;
        }

        view.offsetLeftAndRight(offset);
        view.setAlpha(0.0F);
        behavior.getClass();
        return true;
    }


    @Override
    public final Loader build(LoaderRegistry registry) {
        int org = this.tag;
        Object obj = this.payload;

        switch (org) {
            case 21:
            { TaskDispatcher dispatcher = (TaskDispatcher) obj;
                return new TypedLoader(1, dispatcher);
            }

            default:
            { TaskDispatcher dispatcher = (TaskDispatcher) obj;
                return new ProxyLoader(dispatcher);
            }
        }
    }

    public final boolean isOtherDate(CalendarDay calendarDay) {
        if(calendarDay.year != 2023 || calendarDay.month != 10) {
            return true;
        }
        return false;
    }


    @Override
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        BufferPool pool = (BufferPool) this.payload;
        byte[] buffer = (byte[]) pool.acquire(byte[].class, 65536);
        boolean success = false;
        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(file);

            while(true) {
                int read = inputStream.read(buffer);
                if(read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if(Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if(outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // already closed or failing; nothing left to do
                }
            }
            pool.release(buffer);
        }
        return success;
    }


    @Override
    public final void onInflated() {
        int org = this.tag;
        Object obj = this.payload;

        switch (org){
            case 11:
            { InfoCardInflateListener infoCardInflateListener = (InfoCardInflateListener)obj;
                NewTodoCalendarComponent1 calendarComponent = ((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).firstCalendarComponent;
                ChooseDateTimeButton chooseDateTimeButton = (ChooseDateTimeButton)infoCardInflateListener.button;
                calendarComponent.setActivateButton(chooseDateTimeButton);
                ((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).firstCalendarComponent.setTaskTypeButton(((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).taskTypeButton);
                ((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).firstCalendarComponent.setOnCurrentInfoCardChangeListener((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment);

                if (((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).selectedType != chooseDateTimeButton.type) {
                    ((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).clearSelection(((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).selectedType);
                    NewTodoPageFragment1.select((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment, chooseDateTimeButton.type);
                }
            break;
            }

            default:
            { InfoCardInflateListener infoCardInflateListener = (InfoCardInflateListener)obj;
                NewTodoCalendarComponent1 calendarComponent = ((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).secondCalendarComponent;
                ChooseDateTimeButton chooseDateTimeButton = (ChooseDateTimeButton)infoCardInflateListener.button;
                calendarComponent.setActivateButton(chooseDateTimeButton);
                ((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).secondCalendarComponent.setTaskTypeButton(((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).taskTypeButton);
                ((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).secondCalendarComponent.setOnCurrentInfoCardChangeListener((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment);

                if (((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).selectedType != chooseDateTimeButton.type) {
                    ((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).clearSelection(((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment).selectedType);
                    NewTodoPageFragment1.select((NewTodoPageFragment1) ((PageCallback)infoCardInflateListener.listener).owner.fragment, chooseDateTimeButton.type);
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
        YearMonthPickerListener listener = (YearMonthPickerListener)this.payload;
        listener.host.page.calendarView.setDate(year, month, 1, false);

        EditText currentFocus = (EditText) ((Activity)listener.host.activity).getCurrentFocus();
        if(currentFocus != null) {
            KeyboardUtils.showKeyboard((Activity)listener.host.activity, currentFocus, 300);
        }

    }


    @Override
    public final InsetsWrapper onApplyInsets(View view, InsetsWrapper insets) {
        int org = this.tag;
        Object obj = this.payload;

        switch (org){
            case 27:
            { AppBarLayout appBarLayout = (AppBarLayout)obj;
                appBarLayout.getClass();
                WeakHashMap propertyMap = ViewHelper.propertyMap;
                InsetsWrapper applied = FitWindowsHelper.fits(appBarLayout) ? insets : null;
                if (!Equality.equal(appBarLayout.g, applied)) {
                    appBarLayout.g = applied;
                    boolean willNotDraw;
                    if(appBarLayout.v != null && appBarLayout.getTopInset() > 0) {
                        willNotDraw = false;
                    } else {
                        willNotDraw = true;
                    }

                    appBarLayout.setWillNotDraw(willNotDraw);
                    appBarLayout.requestLayout();
                }

            return insets; }

            default:
            { CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)obj;
                collapsingToolbarLayout.getClass();
                WeakHashMap propertyMap = ViewHelper.propertyMap;
                InsetsWrapper applied = FitWindowsHelper.fits(collapsingToolbarLayout) ? insets : null;

                if (!Equality.equal(collapsingToolbarLayout.A, applied)) {
                    collapsingToolbarLayout.A = applied;
                    collapsingToolbarLayout.requestLayout();
                }

                return insets.impl.consume();
            }
        }
    }


    @Override
    public final String toString() {
        int org = this.tag;
        Object obj = this.payload;

        switch(org) {
            case 25:
            { String text = super.toString();
                FragmentRecord record = (FragmentRecord)obj;
                String str = "{fragment=" + record + "}";
                String result = text + str;
                return result;
            }

            case 26:
            { String text = super.toString();
                FragmentStateRecord record = (FragmentStateRecord)obj;
                String str = "{fragment=" + record + "}";
                String result = text + str;
                return result;
            }

            default:
                return super.toString();
        }
    }
}
