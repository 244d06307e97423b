package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

public abstract class CalendarBinding extends ViewDataBinding {

    public final ImageView backButton;

    // The names the app reads the views by (BindingViewHolder, the calendar header).
    public final ImageView imageView;
    public final TextView yearText, monthText;
    public final CalendarView calendarView;

  public CalendarBinding(View root,
      ImageView backButton, ImageView btnYearOrMonth,
      TextView daysTitleTextView, CalendarView home_calendar,
      TextView textView2) {
    super(0, root, null);
    this.backButton = backButton;
    imageView = btnYearOrMonth;
    yearText = daysTitleTextView;
    monthText = textView2;
    calendarView = home_calendar;
  }

}
