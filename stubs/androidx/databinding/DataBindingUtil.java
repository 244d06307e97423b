// A small stand-in for the databinding runtime (androidx.databinding), which no registry serves here:
// inflates or sets a layout and hands back its binding from the app's mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    protected DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(content, 0, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return useChildren ? bindToAddedViews(parent, start, layoutId) : bind(view, layoutId);
    }

    /** The binding of a layout's root view, made from the layout its tag names. */
    public static <T extends ViewDataBinding> T bind(View root) {
        // An untagged view or an unknown tag falls to layout 0 here; the library throws
        // IllegalArgumentException instead.
        return bind(root, 0);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    /** The layout is known by the root's tag ("layout/name_0"), so a layout that points at another binds as its target. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        // The library binds layoutId as given, without reusing a binding or reading the tag.
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) return (T) existing;
        Object tag = root.getTag();
        int id = tag instanceof String ? sMapper.getLayoutId((String) tag) : 0;
        return (T) sMapper.getDataBinder(root, id != 0 ? id : layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(ViewGroup parent, int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) return bind(parent.getChildAt(start), layoutId);
        View[] views = new View[added];
        for (int i = 0; i < added; i++) views[i] = parent.getChildAt(start + i);
        Object tag = added > 0 ? views[0].getTag() : null;
        int id = tag instanceof String ? sMapper.getLayoutId((String) tag) : 0;
        return (T) sMapper.getDataBinder(views, id != 0 ? id : layoutId);
    }
}
