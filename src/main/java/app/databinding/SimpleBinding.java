/*
 * Minimal base binding that keeps no views, only the root passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

  public SimpleBinding(View root) {
    super(0, root, null);
  }

}
