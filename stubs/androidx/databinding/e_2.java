// Stand-in for the databinding runtime (androidx.databinding), not served here.
// e_2 is R8's name of ViewDataBinding as some callers write it (BindingViewHolder): every binding is one.
package androidx.databinding;

public abstract class e_2 {
    /** ≈ USE_CHOREOGRAPHER: rebinds are posted to the main thread. */
    public static final boolean Y = true;
}
