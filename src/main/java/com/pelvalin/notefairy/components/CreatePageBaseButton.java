/*
 * A tool button with two icons and two text lines whose shown value slides between states. On each
 * change, the current title and date move into subtitleText and timeText, which slide 80 dp left
 * and fade out, while the new texts slide in from 80 dp to the right. Subclasses supply a typed
 * value through setData and getData. The icons and a style integer come from NewTodoToolBtn
 * attributes, read once in the constructor. There are two resting layouts: empty, set by
 * resetState and reached by animateOut, with full-size icons 10 dp lower and only the right icon
 * visible; and filled, set by setTextsInstant and reached by animateTo, with half-size icons 5 dp
 * to the left and only the left icon visible.
 */
package com.pelvalin.notefairy.components;

import static ui.TodoUtils.dpToPx;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.pelvalin.notefairy.R;

import app.databinding.NewTodoToolButton2Binding;

public abstract class CreatePageBaseButton<T> extends ConstraintLayout {
    /**
     * Aliases of binding.titleText and binding.dateText, assigned once in the constructor.
     */
    public final TextView primaryText;
    public final TextView secondaryText;
    public final NewTodoToolButton2Binding binding;
    public int style = 0;

    public CreatePageBaseButton(Context context) {
        this(context, null);
    }

    public CreatePageBaseButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int leftDrawableId, rightDrawableId;

        // Inflation has to come first, because every field and attribute step below uses binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.new_todo_tool_button2, this, true);
        // With a null AttributeSet from the one-argument constructor, the lookups below return
        // their defaults, so no icon is replaced and style stays 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewTodoToolBtn);
        leftDrawableId = typedArray.getResourceId(R.styleable.NewTodoToolBtn_leftDrawable, 0);
        rightDrawableId = typedArray.getResourceId(R.styleable.NewTodoToolBtn_rightDrawable, 0);
        style = typedArray.getInteger(R.styleable.NewTodoToolBtn_toolStyle, 0);
        // The TypedArray must not be read after recycle, so all three values are taken before this
        // line.
        typedArray.recycle();

        // A resource id of 0 means the attribute is absent, and the icon from the layout stays.
        if (leftDrawableId != 0)
            binding.leftIcon.setImageResource(leftDrawableId);

        if (rightDrawableId != 0)
            binding.rightIcon.setImageResource(rightDrawableId);


        primaryText = binding.titleText;
        secondaryText = binding.dateText;
        // If the layout gives these texts marquee ellipsizing, they scroll only while selected,
        // which this turns on.
        primaryText.setSelected(true);
        binding.subtitleText.setSelected(true);
    }

    public abstract void setData(T data);

    public abstract T getData();

    public final void animateOut() {

        // icon animation
        binding.leftIcon.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .translationX(0)
                .translationY(dpToPx(getContext(), 10))
                .alpha(0f)
                .start();

        binding.rightIcon.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .translationX(0)
                .alpha(1f)
                .translationY(dpToPx(getContext(), 10))
                .start();

        // text animation


        binding.subtitleText.setText("");
        // The outgoing subtitle is emptied and put back at rest, so its slide-out shows nothing.
        // The title is emptied and hidden 80 dp to the right before it slides in.
        binding.subtitleText.setTranslationX(0f);
        binding.subtitleText.setAlpha(1f);

        binding.titleText.setText("");
        binding.titleText.setTranslationX(dpToPx(getContext(), 80));
        binding.titleText.setAlpha(0f);


        binding.subtitleText.animate()
                .translationX(-dpToPx(getContext(), 80))       // move out of visibility
                .setDuration(300)
                .alpha(0f)
                .start();

        binding.titleText.setTranslationX(dpToPx(getContext(), 80));
        binding.titleText.animate()
                .translationX(0f)
                .setDuration(300)
                .alpha(1f)
                .start();

        // The same reset applies to the time and date pair: the time goes out blank and the date
        // comes in blank.
        binding.timeText.setText("");
        binding.timeText.setAlpha(1f);
        binding.timeText.setTranslationX(0f);

        binding.dateText.setText("");
        binding.dateText.setAlpha(0f);
        binding.dateText.setTranslationX(dpToPx(getContext(), 80));

        binding.timeText.animate()
                .translationX(-dpToPx(getContext(), 80))       // move out of visibility
                .setDuration(300)
                .alpha(0f)
                .start();

        binding.dateText.animate()
                .translationX(0f)
                .setDuration(300)
                .alpha(1f)
                .start();
    }

    /**
     * Example: with title A showing, animateTo("B", "d") copies A into subtitleText at rest, puts
     * B hidden 80 dp to the right, and over 300 ms A slides left and fades while B slides in; the
     * dates do the same.
     */
    public final void animateTo(String titleText, String dateText) {

        // text animation

        binding.subtitleText.setText(binding.titleText.getText());
        binding.subtitleText.setTranslationX(0f);
        binding.subtitleText.setAlpha(1f);

        binding.titleText.setText(titleText);
        binding.titleText.setTranslationX(dpToPx(getContext(), 80));
        binding.titleText.setAlpha(0f);

        binding.timeText.setText(binding.dateText.getText());
        binding.timeText.setAlpha(1f);
        binding.timeText.setTranslationX(0f);

        binding.dateText.setText(dateText);
        binding.dateText.setAlpha(0f);
        binding.dateText.setTranslationX(dpToPx(getContext(), 80));

        // The left icon grows visible at half size and the right icon fades out, with both shifted
        // 5 dp left and back to vertical offset 0.
        binding.leftIcon.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setDuration(300)
                .translationX(-dpToPx(getContext(), 5))
                .translationY(0)
                .alpha(1f)
                .start();

        binding.rightIcon.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setDuration(300)
                .translationX(-dpToPx(getContext(), 5))
                .translationY(0)
                .alpha(0f)
                .start();


        binding.subtitleText.animate()
                .translationX(-dpToPx(getContext(), 80))       // move out of visibility
                .setDuration(300)
                .alpha(0f)
                .start();

        binding.titleText.animate()
                .translationX(0f)
                .setDuration(300)
                .alpha(1f)
                .start();

        binding.timeText.animate()
                .translationX(-dpToPx(getContext(), 80))       // move out of visibility
                .setDuration(300)
                .alpha(0f)
                .start();

        binding.dateText.animate()
                .translationX(0f)
                .setDuration(300)
                .alpha(1f)
                .start();
    }

    /**
     * Gives the end layout of animateTo with no animation. Icon vertical offset is not set here,
     * unlike animateTo, which moves it to 0.
     */
    public final void setTextsInstant(String titleText, String dateText) {
        binding.leftIcon.setScaleX(0.5f);
        binding.leftIcon.setScaleY(0.5f);
        binding.leftIcon.setAlpha(1f);
        binding.leftIcon.setTranslationX(-dpToPx(getContext(), 5));

        binding.rightIcon.setScaleX(0.5f);
        binding.rightIcon.setScaleY(0.5f);
        binding.rightIcon.setAlpha(0f);
        binding.rightIcon.setTranslationX(-dpToPx(getContext(), 5));

        // The old texts are still copied into the hidden subtitleText and timeText, so the views
        // hold the same content as after animateTo.
        binding.subtitleText.setText(binding.titleText.getText());
        binding.titleText.setText(titleText);
        binding.subtitleText.setTranslationX(-dpToPx(getContext(), 80));
        binding.subtitleText.setAlpha(0f);
        binding.titleText.setTranslationX(0f);
        binding.titleText.setAlpha(1f);

        binding.timeText.setText(binding.dateText.getText());
        binding.dateText.setText(dateText);
        binding.timeText.setTranslationX(-dpToPx(getContext(), 80));
        binding.timeText.setAlpha(0f);
        binding.dateText.setTranslationX(0f);
        binding.dateText.setAlpha(1f);
    }

    /**
     * Gives the end layout of animateOut with no animation. The hidden subtitleText and timeText
     * keep the previous values instead of blanks.
     */
    public final void resetState() {
        binding.leftIcon.setScaleX(1f);
        binding.leftIcon.setScaleY(1f);
        binding.leftIcon.setAlpha(0f);
        binding.leftIcon.setTranslationX(0f);
        binding.leftIcon.setTranslationY(dpToPx(getContext(), 10));

        binding.rightIcon.setScaleX(1f);
        binding.rightIcon.setScaleY(1f);
        binding.rightIcon.setTranslationX(0f);
        binding.rightIcon.setAlpha(1f);
        binding.rightIcon.setTranslationY(dpToPx(getContext(), 10));

        binding.subtitleText.setText(binding.titleText.getText());
        binding.titleText.setText("");
        binding.subtitleText.setTranslationX(-dpToPx(getContext(), 80));
        binding.subtitleText.setAlpha(0f);
        binding.titleText.setTranslationX(0f);
        binding.titleText.setAlpha(1f);

        binding.timeText.setText(binding.dateText.getText());
        binding.dateText.setText("");
        binding.timeText.setTranslationX(-dpToPx(getContext(), 80));
        binding.timeText.setAlpha(0f);
        binding.dateText.setTranslationX(0f);
        binding.dateText.setAlpha(1f);
    }

    public final void applySelectedState() {
        binding.leftIcon.setSelected(true);
        binding.rightIcon.setSelected(true);
        // All four texts take one colour from resources; the icons change only through their
        // selected flag.
        int color = getResources().getColor(R.color.toolButtonSelected, null);
        binding.titleText.setTextColor(color);
        binding.subtitleText.setTextColor(color);
        binding.dateText.setTextColor(color);
        binding.timeText.setTextColor(color);
    }

    public final void applyUnselectedState() {
        binding.leftIcon.setSelected(false);
        binding.rightIcon.setSelected(false);
        int color = getResources().getColor(R.color.toolButtonUnselected, null);
        binding.titleText.setTextColor(color);
        binding.subtitleText.setTextColor(color);
        binding.dateText.setTextColor(color);
        binding.timeText.setTextColor(color);
    }

    /** The button shows a chosen value (the edit screens fill it so). */
    public final void applySelectedState(String titleText, String dateText) {
        // Text and position first, then colour; neither step animates.
        setTextsInstant(titleText, dateText);
        applySelectedState();
    }

    /** The button shows that nothing is chosen. */
    public final void applyEmptyState() {
        // Restores the empty layout, then the unselected colours.
        resetState();
        applyUnselectedState();
    }
}
