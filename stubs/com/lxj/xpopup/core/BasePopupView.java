// A small stand-in for XPopup (com.lxj.xpopup), which no registry serves here: a popup that shows over the
// current activity (added to its window's decor view over a dimmed mask) and dismisses; content whose root
// is match_parent takes the popup's max width. The hooks the app's popups override: onCreate, onShow,
// onDismiss and applyTheme (the default background, a rounded light card).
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
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    /**
     * The popup's states are plain int constants in this stub, whereas XPopup keeps them in its
     * PopupStatus enum (Dismiss, Showing, Show, Dismissing).
     */
    public static final int DISMISS = 0, SHOWING = 1, SHOW = 2, DISMISSING = 3;
    public static final long ANIMATION_DURATION = 250;

    public PopupInfo popupInfo;
    public int popupStatus = DISMISS;
    public final FrameLayout container;
    private boolean created;
    private Runnable dismissWithRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable afterShow = () -> {
        popupStatus = SHOW;
        onShow();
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

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (activity == null || popupStatus != DISMISS || getParent() != null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            if (getImplLayoutId() != 0) container.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false));
            applyTheme();
            onCreate();
            created = true;
        }
        boolean shadow = !Boolean.FALSE.equals(popupInfo.hasShadowBg);
        setBackgroundColor(shadow ? (popupInfo.shadowBgColor != 0 ? popupInfo.shadowBgColor : 0x7F000000) : 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeContent((ViewGroup) getParent());
        requestFocus();
        popupStatus = SHOWING;
        setAlpha(0f);
        animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        if (popupInfo.popupAnimation == 1) {
            container.setScaleX(0.85f);
            container.setScaleY(0.85f);
            container.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).start();
        }
        handler.postDelayed(afterShow, ANIMATION_DURATION);
        return this;
    }

    /** Lays the content out over the window; the subclasses place it (center, bottom, at the anchor). */
    protected void placeContent(ViewGroup window) {
    }

    public void dismiss() {
        if (popupStatus != SHOW && popupStatus != SHOWING) return;
        handler.removeCallbacks(afterShow);
        popupStatus = DISMISSING;
        animate().alpha(0f).setDuration(ANIMATION_DURATION).start();
        handler.postDelayed(afterDismiss, ANIMATION_DURATION);
    }

    /** Runs the task once the popup has gone. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    /** Closes the popup; one already gone stays gone. */
    public void smartDismiss() {
        dismiss();
    }

    private void doAfterDismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        popupStatus = DISMISS;
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            container.removeAllViews();
            created = false;
        }
        onDismiss();
        Runnable runnable = dismissWithRunnable;
        dismissWithRunnable = null;
        if (runnable != null) runnable.run();
    }

    /** The content is inflated; find and set up its views. */
    public void onCreate() {
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    /** Gives the content the default background; popups with their own override it. */
    public void applyTheme() {
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(15 * getResources().getDisplayMetrics().density);
        container.setBackground(card);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
            Rect rect = new Rect();
            container.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupInfo != null && !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
