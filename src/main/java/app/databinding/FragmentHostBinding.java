/*
 * Abstract holder for a host screen's image view and root constraint layout. Both are kept in
 * final fields that the constructor sets once, from views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT;

    public final ImageView imageView;

    public final ConstraintLayout layout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentHostBinding(View root, FragmentContainerView bgContainer, ImageView imageView,
      ConstraintLayout layout) {
    super(0, root, null);
    this.imageView = imageView;
    this.layout = layout;
  }

}
