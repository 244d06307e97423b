// A small stand-in for the databinding runtime (androidx.databinding), which no registry serves here:
// a binding's <ViewStub>, which binds the stub's layout once it is inflated.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    public ViewStub mViewStub;
    private View mRoot;
    public ViewDataBinding mViewDataBinding;
    public ViewDataBinding mContainingBinding;
    private ViewStub.OnInflateListener mOnInflateListener;

    private final ViewStub.OnInflateListener mProxyListener = (stub, inflated) -> {
        mRoot = inflated;
        mViewDataBinding = DataBindingUtil.bind(inflated, stub.getLayoutResource());
        mViewStub = null;
        if (mOnInflateListener != null) mOnInflateListener.onInflate(stub, inflated);
        // This only posts a rebind; the library invalidates the containing binding and runs it at
        // once.
        if (mContainingBinding != null) mContainingBinding.requestRebind();
    };

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        viewStub.setOnInflateListener(mProxyListener);
    }

    public View getRoot() {
        return mRoot;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) mOnInflateListener = listener;
    }
}
