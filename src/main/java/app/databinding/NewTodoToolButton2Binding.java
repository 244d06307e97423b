/*
 * Abstract holder for a tool button with a frame and an icon on each side, plus title, subtitle,
 * date and time texts. The constructor stores each supplied view in a final field, so a subclass
 * must pass all eight in the declared parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NewTodoToolButton2Binding extends ViewDataBinding {

  public static final int LOCAL_FIELD_COUNT;

    public final FrameLayout leftFrame;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final FrameLayout rightFrame;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView timeText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Several parameters share a type (two FrameLayouts, two ImageViews, four TextViews), so swapped
   * arguments still compile.
   */
  public NewTodoToolButton2Binding(View root,
      FrameLayout leftFrame, ImageView leftIcon, ImageView rightIcon,
      FrameLayout rightFrame, TextView titleText,
      TextView subtitleText, TextView dateText, TextView timeText) {
    super(0, root, null);
    this.leftFrame = leftFrame;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rightFrame = rightFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
  }

}
