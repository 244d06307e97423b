// Stand-in for the databinding runtime (androidx.databinding), not served here: the base of the
// generated binding classes. R8 names the app calls: P1/O1 = mapBindings, L1 = executeBindingsInternal,
// T = the root view.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.pelvalin.notefairy.R;

public abstract class ViewDataBinding extends e_2 {
    public final View T;
    public ViewDataBinding containingBinding;
    private boolean pendingRebind;
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    public ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        T = root;
    }

    public View getRoot() {
        return T;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract void executeBindings();

    /** Schedules executePendingBindings() on the main thread (once until it ran). */
    public void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(rebind);
    }

    public void executePendingBindings() {
        if (containingBinding == null) L1();
        else containingBinding.executePendingBindings();
    }

    /** executeBindingsInternal */
    public void L1() {
        if (hasPendingBindings()) executeBindings();
    }

    public static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(R.id.dataBinding);
    }

    /** mapBindings: the views of the layout under root, by tag index or by id index. */
    public static Object[] P1(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        O1(root, bindings, viewsWithIds, true);
        return bindings;
    }

    public static void O1(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String s = (String) tag;
            if (isRoot && s.startsWith("layout")) index = parseIndex(s, s.lastIndexOf('_') + 1);
            else if (s.startsWith("binding_")) index = parseIndex(s, 8);
        }
        if (index < 0 && view.getId() > 0 && viewsWithIds != null) index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) O1(group.getChildAt(i), bindings, viewsWithIds, false);
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return start > 0 && start < tag.length() ? Integer.parseInt(tag.substring(start)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
