// Stand-in for the databinding runtime (androidx.databinding), not served here: a binding's <ViewStub>,
// which binds the stub's layout once it is inflated. a = the ViewStub (R8 name as the app reads it).
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    public ViewStub a;
    public View root;
    public ViewDataBinding binding;
    public ViewDataBinding containingBinding;
    public ViewStub.OnInflateListener onInflateListener;

    private final ViewStub.OnInflateListener proxyListener = (stub, inflated) -> {
        root = inflated;
        binding = DataBindingUtil.bind(inflated, stub.getLayoutResource());
        a = null;
        if (onInflateListener != null) onInflateListener.onInflate(stub, inflated);
        if (containingBinding != null) containingBinding.requestRebind();
    };

    public ViewStubProxy(ViewStub viewStub) {
        a = viewStub;
        viewStub.setOnInflateListener(proxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public boolean isInflated() {
        return root != null;
    }

    public View getRoot() {
        return root;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public ViewStub getViewStub() {
        return a;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (a != null) onInflateListener = listener;
    }
}
