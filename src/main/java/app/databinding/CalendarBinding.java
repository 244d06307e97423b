/*
 * Abstract holder for a calendar page's views. A subclass looks the views up and passes them to
 * the constructor. The constructor stores each one in a final field, so callers can reach them
 * without further lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

public abstract class CalendarBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final ImageView yearMonthButton;
    public final TextView yearText, monthText;
    public final CalendarView calendarView;

  public CalendarBinding(View root,
      ImageView backButton, ImageView yearMonthButton,
      TextView yearText, CalendarView calendarView,
      TextView monthText) {
    super(0, root, null);
    this.backButton = backButton;
    this.yearMonthButton = yearMonthButton;
    this.yearText = yearText;
    this.monthText = monthText;
    this.calendarView = calendarView;
  }

}
