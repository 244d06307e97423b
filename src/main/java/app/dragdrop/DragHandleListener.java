/*
 * Serves two callbacks from one object whose meaning depends on the type int passed at
 * construction. accept dismisses the popup of the panel held in target, and onHandleAction treats
 * target as a bottom-sheet drag handle view.
 */
package app.dragdrop;

import android.view.View;

import callbacks.Consumer2;

import com.pelvalin.notefairy.components.AddWidgetBottomDialog;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.lxj.xpopup.core.BottomPopupView;

import panels.FilterPanel;
import panels.GroupPanel;
import panels.SortPanel;

import viewcallbacks.DragDataCallback;
import viewcallbacks.DragHandleCallback;

public final class DragHandleListener implements DragDataCallback, DragHandleCallback, Consumer2 {
    public final int type;
    public final Object target;

    public DragHandleListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The argument is ignored. Types 1, 2 and 3 cast target to FilterPanel, GroupPanel and
     * SortPanel, and every other value casts it to AddWidgetBottomDialog, so a target of the wrong
     * class throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 1: {
                FilterPanel filterPanel = (FilterPanel) this.target;
                filterPanel.popup.dismiss();
                return;
            }
            case 2: {
                GroupPanel groupPanel = (GroupPanel) this.target;
                groupPanel.popup.dismiss();
                return;
            }
            case 3: {
                SortPanel sortPanel = (SortPanel) this.target;
                sortPanel.popup.dismiss();
                return;
            }
            default: {
                BottomPopupView popupView = (AddWidgetBottomDialog) this.target;
                popupView.dismiss();
                return;
            }
        }
    }

    /**
     * Casts target whatever type holds, so only instances built around a BottomSheetDragHandleView
     * may receive this call; the result is whatever that view's c() returns.
     */
    @Override
    public final boolean onHandleAction(View dragHandleView) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        int i = BottomSheetDragHandleView.m;
        return bottomSheetDragHandleView.c();
    }
}
