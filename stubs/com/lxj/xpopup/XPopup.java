// Stand-in for XPopup (com.lxj.xpopup), not served here: the builder of popup options. R8 names as the
// app calls them: a = popupInfo, a() ≈ isDestroyOnDismiss(true), b(v) ≈ watchView(v).
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import popup.PopupConfig;

public class XPopup {
    public static class Builder {
        public final PopupConfig a = new PopupConfig();
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder a() {
            a.destroyOnDismiss = true;
            return this;
        }

        /** Watches where the view is touched, so that a popup attached to it opens at that point. */
        public Builder b(View view) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) a.touchPoint = new PointF(event.getRawX(), event.getRawY());
                return false;
            });
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.a = a;
            return popupView;
        }
    }
}
