/*
 * Abstract holder for a task detail row. The constructor stores nineteen supplied views in final
 * fields. Three more views live in plain public fields that a subclass fills after super returns;
 * TaskDetailFullBinding does both.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelvalin.notefairy.components.TitleTextView;

public abstract class TaskDetailBinding extends ViewDataBinding {

    public final ImageView countdownButton;

    public final ImageView actionButton;

    public final TextView countdownLabel;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageView bellIcon;

    public final ImageView flagIcon;

    public final ImageView dateIcon;

    public final ImageView lockIcon;

    public final ImageView listIcon;

    public final ImageView doneButton;

    public final TextView dateText;

    public final TextView timeText;

    public final TextView countText;

    public final TextView listText;

    public final TextView actionLabel;

    public final TextView statusText;

    public final TitleTextView titleView;

    /**
     * Typed as a plain View, so any view class the layout uses fits here.
     */
    public final View separator;

    // Further views of the layout (set by the layout's binding).
    public View itemLayout, remarkPanel, overlayView;

  /**
   * Ten parameters are ImageView and seven are TextView, so an argument in the wrong slot still
   * compiles; callers must follow this exact order. itemLayout, remarkPanel and overlayView are
   * not set here and stay null until a subclass assigns them.
   */
  public TaskDetailBinding(View root,
      ImageView countdownButton, ImageView actionButton, TextView countdownLabel,
      ImageView leftIcon, ImageView rightIcon, ImageView bellIcon,
      ImageView flagIcon, ImageView dateIcon, ImageView lockIcon,
      ImageView listIcon, ImageView doneButton, TextView dateText,
      TextView timeText, TextView countText, TextView listText,
      TextView actionLabel, TextView statusText, TitleTextView titleView,
      View separator) {
    super(0, root, null);
    this.countdownButton = countdownButton;
    this.actionButton = actionButton;
    this.countdownLabel = countdownLabel;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bellIcon = bellIcon;
    this.flagIcon = flagIcon;
    this.dateIcon = dateIcon;
    this.lockIcon = lockIcon;
    this.listIcon = listIcon;
    this.doneButton = doneButton;
    this.dateText = dateText;
    this.timeText = timeText;
    this.countText = countText;
    this.listText = listText;
    this.actionLabel = actionLabel;
    this.statusText = statusText;
    this.titleView = titleView;
    this.separator = separator;
  }

}
