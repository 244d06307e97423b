// Stand-in for XPopup (com.lxj.xpopup), not served here: a popup that shows over the current activity
// (added to its window's decor view over a dimmed mask) and dismisses; content whose root is match_parent
// takes the popup's max width. R8 names as the app calls them: a = popupInfo, t() = show, f() = dismiss,
// g(r) = dismissWith, v() = smartDismiss; hooks the app's popups override: p() = onCreate (which calls
// onCreate() as one popup names it), i() = onShow, h() = onDismiss, d() = applyTheme (the default
// background, a rounded light card). popupConfig and show() are a and t() as one caller names them.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b5.l_2;

public class BasePopupView extends FrameLayout {
    public static final int DISMISS = 0, SHOWING = 1, SHOW = 2, DISMISSING = 3;
    public static final long ANIMATION_DURATION = 250;

    public l_2 a;
    public l_2 popupConfig;
    public int popupStatus = DISMISS;
    public final FrameLayout container;
    private boolean created;
    private Runnable dismissWithRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable afterShow = () -> {
        popupStatus = SHOW;
        i();
    };
    private final Runnable afterDismiss = this::doAfterDismiss;

    public BasePopupView(Context context) {
        super(context);
        container = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                boolean fill = getChildCount() > 0 && getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT;
                int width = getPopupWidth() > 0 || !fill ? getPopupWidth() : getMaxWidth();
                super.onMeasure(limit(widthSpec, width, getMaxWidth()), limit(heightSpec, getPopupHeight(), getMaxHeight()));
            }
        };
        container.setClickable(true);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setFocusableInTouchMode(true);
    }

    private static int limit(int spec, int exact, int max) {
        if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
        if (max <= 0) return spec;
        int size = MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? max : Math.min(MeasureSpec.getSize(spec), max);
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    public int getImplLayoutId() {
        return 0;
    }

    public int getPopupWidth() {
        return 0;
    }

    public int getPopupHeight() {
        return 0;
    }

    public int getMaxWidth() {
        return 0;
    }

    public int getMaxHeight() {
        return 0;
    }

    public View getPopupContentView() {
        return container;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean isShow() {
        return popupStatus == SHOW;
    }

    /** show */
    public BasePopupView t() {
        Activity activity = getActivity();
        if (activity == null || popupStatus != DISMISS || getParent() != null) return this;
        if (a == null) a = popupConfig != null ? popupConfig : new l_2();
        if (!created) {
            if (getImplLayoutId() != 0) container.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false));
            d();
            p();
            created = true;
        }
        setBackgroundColor(a.hasShadow() ? a.shadowColor() : 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeContent((ViewGroup) getParent());
        requestFocus();
        popupStatus = SHOWING;
        setAlpha(0f);
        animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        if (a.animation() == 1) {
            container.setScaleX(0.85f);
            container.setScaleY(0.85f);
            container.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        }
        handler.postDelayed(afterShow, ANIMATION_DURATION);
        return this;
    }

    public BasePopupView show() {
        return t();
    }

    /** Lays the content out over the window; the subclasses place it (center, bottom, at the anchor). */
    protected void placeContent(ViewGroup window) {
    }

    /** dismiss */
    public void f() {
        if (popupStatus != SHOW && popupStatus != SHOWING) return;
        handler.removeCallbacks(afterShow);
        popupStatus = DISMISSING;
        animate().alpha(0f).setDuration(ANIMATION_DURATION).start();
        handler.postDelayed(afterDismiss, ANIMATION_DURATION);
    }

    /** dismissWith: runs the task once the popup has gone. */
    public void g(Runnable runnable) {
        dismissWithRunnable = runnable;
        f();
    }

    /** smartDismiss: closes the popup; one already gone stays gone. */
    public void v() {
        f();
    }

    private void doAfterDismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        popupStatus = DISMISS;
        if (a != null && a.destroyOnDismiss) {
            container.removeAllViews();
            created = false;
        }
        h();
        Runnable runnable = dismissWithRunnable;
        dismissWithRunnable = null;
        if (runnable != null) runnable.run();
    }

    /** onCreate: the content is inflated; find and set up its views. */
    public void p() {
        onCreate();
    }

    public void onCreate() {
    }

    /** onShow */
    public void i() {
    }

    /** onDismiss */
    public void h() {
    }

    /** applyTheme: gives the content the default background; popups with their own override it. */
    public void d() {
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(15 * getResources().getDisplayMetrics().density);
        container.setBackground(card);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && a != null && !Boolean.FALSE.equals(a.dismissOnTouchOutside)) {
            Rect rect = new Rect();
            container.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) f();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && a != null && !Boolean.FALSE.equals(a.dismissOnBackPressed)) {
            if (event.getAction() == KeyEvent.ACTION_UP) f();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
