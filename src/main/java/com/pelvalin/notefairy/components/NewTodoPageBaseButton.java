package com.pelvalin.notefairy.components;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.NewTodoPageButtonBinding;

import com.pelvalin.notefairy.R;
import ui.TodoUtils;

import java.time.ZonedDateTime;

public class NewTodoPageBaseButton extends ConstraintLayout {

    /**
     * Generated view binding for the inflated layout; public so callers can reach the child views
     * directly.
     */
    public final NewTodoPageButtonBinding binding;
    /**
     * Aliases for binding.titleText and binding.subtitleText; getCatalogData reads primaryText.
     */
    public final TextView primaryText, previousText;
    /**
     * Set in the constructor from the styleable attribute at index 1, defaulting to 0.
     */
    public int mode = 0;
    /**
     * Chosen date and time; stays null until setDateTime is called, and getCalendarData maps null
     * to 0.
     */
    public ZonedDateTime dateTime;

    public NewTodoPageBaseButton(Context context) {
        this(context, null);
    }

    public NewTodoPageBaseButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // binding refers to them.
        binding = NewTodoPageButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Attributes are read by position in the NewTodoToolBtn styleable: index 0 is an icon
        // resource and index 1 an integer mode. recycle() must follow the reads because the
        // TypedArray is pooled.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NewTodoToolBtn);
        int resId = attributes.getResourceId(0, 0);
        int mode = attributes.getInteger(1, 0);
        attributes.recycle();

        // A resource id of 0 means no icon attribute was given, so the icon from the layout is
        // kept.
        if (resId != 0){
            binding.icon.setImageResource(resId);
        }

        this.primaryText = binding.titleText;
        this.previousText = binding.subtitleText;
        this.mode = mode;
    }

    /**
     * Animates back to the catalog state: the icon returns to full scale and its original position
     * while both texts cross-slide over 300 ms.
     */
    public void animateToCatalog(){
        binding.icon
                .animate()
                .scaleX(1)
                .scaleY(1)
                .setDuration(300)
                .translationX(0)
                .start();

        // Copies the visible title into the Old view and puts that view back at rest and fully
        // opaque, so the outgoing text starts exactly where the current one was.
        binding.titleTextOld.setText(binding.titleText.getText());
        binding.titleTextOld.setTranslationX(0);
        binding.titleTextOld.setAlpha(1);

        // The incoming title is placed offset to the right and transparent, then animated to
        // translation 0 and alpha 1 while the old one moves the same distance left and fades out.
        binding.titleText.setText(getResources().getString(R.string.NewTodoPageBtnCatalogDefault));
        binding.titleText.setTranslationX(TodoUtils.dpToPx(getContext(), 80));
        binding.titleText.setAlpha(0);

        binding.titleTextOld
                .animate()
                .translationX(-TodoUtils.dpToPx(getContext(), 80))
                .setDuration(300)
                .alpha(0).start();
        binding.titleText.setTranslationX(TodoUtils.dpToPx(getContext(), 80));
        binding.titleText
                .animate()
                .translationX(0)
                .setDuration(300)
                .alpha(1).start();

        binding.subtitleTextOld.setText(binding.subtitleText.getText());
        binding.subtitleTextOld.setAlpha(1);
        binding.subtitleTextOld.setTranslationX(0);

        // The catalog state has no subtitle, so the incoming subtitle is empty.
        binding.subtitleText.setText("");
        binding.subtitleText.setAlpha(0);
        binding.subtitleText.setTranslationX(TodoUtils.dpToPx(getContext(), 80));

        binding.subtitleTextOld
                .animate()
                .translationX(-TodoUtils.dpToPx(getContext(), 80))
                .setDuration(300)
                .alpha(0).start();
        binding.subtitleText
                .animate()
                .translationX(0)
                .setDuration(300)
                .alpha(1).start();
    }

    /**
     * Animates to the values state: the icon halves in scale and shifts left by dpToPx of 20 to
     * make room, and time and date replace the title and subtitle with the same slide as in
     * animateToCatalog.
     */
    public void animateToValues(String time, String date){
        binding.icon
                .animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setDuration(300)
                .translationX(-TodoUtils.dpToPx(getContext(), 20))
                .start();

        binding.titleTextOld.setText(binding.titleText.getText());
        binding.titleTextOld.setTranslationX(0);
        binding.titleTextOld.setAlpha(1);

        binding.titleText.setText(time);
        binding.titleText.setTranslationX(TodoUtils.dpToPx(getContext(), 80));
        binding.titleText.setAlpha(0);

        binding.titleTextOld
                .animate()
                .translationX(-TodoUtils.dpToPx(getContext(), 80))
                .setDuration(300)
                .alpha(0).start();
        binding.titleText
                .animate()
                .translationX(0)
                .setDuration(300)
                .alpha(1).start();

        binding.subtitleTextOld.setText(binding.subtitleText.getText());
        binding.subtitleTextOld.setAlpha(1);
        binding.subtitleTextOld.setTranslationX(0);

        binding.subtitleText.setText(date);
        binding.subtitleText.setAlpha(0);
        binding.subtitleText.setTranslationX(TodoUtils.dpToPx(getContext(), 80));

        binding.subtitleText
                .animate()
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        binding.subtitleTextOld
                .animate()
                .translationX(-TodoUtils.dpToPx(getContext(), 80))
                .setDuration(300)
                .alpha(0).start();
        binding.subtitleText
                .animate()
                .translationX(0)
                .setDuration(300)
                .alpha(1).start();
    }

    /**
     * Applies the values-state end positions without animation; the Old views are parked to the
     * left and made invisible, matching where an animation would leave them.
     */
    public void setValues(String time, String date){
        binding.icon.setScaleX(0.5f);
        binding.icon.setScaleY(0.5f);
        binding.icon.setTranslationX(-TodoUtils.dpToPx(getContext(), 20));

        binding.titleTextOld.setText(binding.titleText.getText());
        binding.titleText.setText(time);
        binding.titleTextOld.setTranslationX(-TodoUtils.dpToPx(getContext(), 80));
        binding.titleTextOld.setAlpha(0);
        binding.titleText.setTranslationX(0);
        binding.titleText.setAlpha(1);

        binding.subtitleTextOld.setText(binding.subtitleText.getText());
        binding.subtitleText.setText(date);
        binding.subtitleTextOld.setTranslationX(-TodoUtils.dpToPx(getContext(), 80));
        binding.subtitleTextOld.setAlpha(0);
        binding.subtitleText.setTranslationX(0);
        binding.subtitleText.setAlpha(1);
    }

    /**
     * Counterpart of animateToCatalog without motion: it produces the same end state as that
     * animation.
     */
    public void resetToCatalog(){
        binding.icon.setScaleX(1f);
        binding.icon.setScaleY(1f);
        binding.icon.setTranslationX(0);

        binding.titleTextOld.setText(binding.titleText.getText());
        binding.titleText.setText(getResources().getString(R.string.NewTodoPageBtnCatalogDefault));
        binding.titleTextOld.setTranslationX(-TodoUtils.dpToPx(getContext(), 80));
        binding.titleTextOld.setAlpha(0);
        binding.titleText.setTranslationX(0);
        binding.titleText.setAlpha(1);

        binding.subtitleTextOld.setText(binding.subtitleText.getText());
        binding.subtitleText.setText("");
        binding.subtitleTextOld.setTranslationX(-TodoUtils.dpToPx(getContext(), 80));
        binding.subtitleTextOld.setAlpha(0);
        binding.subtitleText.setTranslationX(0);
        binding.subtitleText.setAlpha(1);
    }

    /**
     * Returns the title text, except that the default catalog label maps to the TextPriorityCommon
     * string. For example, after resetToCatalog the title equals the default, so the
     * common-priority string is returned, while after setValues("9:00", d) it returns "9:00".
     */
    public String getCatalogData(){
        if (primaryText.getText().toString().equals(getContext().getString(R.string.NewTodoPageBtnCatalogDefault))){
            return getContext().getString(R.string.TextPriorityCommon);
        }

        return primaryText.getText().toString();
    }

    /**
     * Epoch milliseconds of dateTime, or 0 when it is null; for example, 1970-01-01T00:00:01Z
     * gives 1000.
     */
    public long getCalendarData(){
        return dateTime == null ? 0 : dateTime.toInstant().toEpochMilli();
    }

    public ZonedDateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(ZonedDateTime dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Marks the icon and all four text views selected so that state-dependent styling of each view
     * changes together; deselect clears the same five views.
     */
    public void select(){
        binding.icon.setSelected(true);
        binding.titleText.setSelected(true);
        binding.titleTextOld.setSelected(true);
        binding.subtitleText.setSelected(true);
        binding.subtitleTextOld.setSelected(true);
    }

    public void deselect(){
        binding.icon.setSelected(false);
        binding.titleText.setSelected(false);
        binding.titleTextOld.setSelected(false);
        binding.subtitleText.setSelected(false);
        binding.subtitleTextOld.setSelected(false);
    }
}
