package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.pelvalin.notefairy.components.TitleTextView;

public abstract class TaskDetailBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final ImageView iconImage;

    public final TextView titleText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ImageView bellIcon;

    public final ImageView flagIcon;

    public final ImageView starIcon;

    public final ImageView lockIcon;

    public final ImageView menuIcon;

    public final ImageView dotIcon;

    public final TextView dateText;

    public final TextView timeText;

    public final TextView countText;

    public final TextView noteText;

    public final TextView tagText;

    public final TextView statusText;

    public final TitleTextView headerTitle;

    public final View divider;

    // The names FinishTodoActivity and its callbacks read the same views by.
    public final ImageView dateIcon, listIcon, countdownButton, actionButton, doneButton;
    public final TextView listText, countdownLabel, actionLabel;
    public final View separator;
    public final TitleTextView progressView;
    // Further views of the layout (set by the layout's binding; the remark panel has four names).
    public View itemLayout, remarkPanel, inputContainer, popupView, overlayView, listLayout;

  public TaskDetailBinding(View root,
      ImageView avatarImage, ImageView iconImage, TextView titleText,
      ImageView leftIcon, ImageView rightIcon, ImageView bellIcon,
      ImageView flagIcon, ImageView starIcon, ImageView lockIcon,
      ImageView menuIcon, ImageView dotIcon, TextView dateText,
      TextView timeText, TextView countText, TextView noteText,
      TextView tagText, TextView statusText, TitleTextView headerTitle,
      View divider) {
    super(0, root, null);
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bellIcon = bellIcon;
    this.flagIcon = flagIcon;
    this.starIcon = starIcon;
    this.lockIcon = lockIcon;
    this.menuIcon = menuIcon;
    this.dotIcon = dotIcon;
    this.dateText = dateText;
    this.timeText = timeText;
    this.countText = countText;
    this.noteText = noteText;
    this.tagText = tagText;
    this.statusText = statusText;
    this.headerTitle = headerTitle;
    this.divider = divider;
    dateIcon = starIcon;
    listIcon = menuIcon;
    countdownButton = avatarImage;
    actionButton = iconImage;
    doneButton = dotIcon;
    listText = noteText;
    countdownLabel = titleText;
    actionLabel = tagText;
    separator = divider;
    progressView = headerTitle;
  }

}
