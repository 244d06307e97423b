/*
 * A picker of four icons in a 2x2 grid, used as one page of a creation flow. All four icons share
 * one CreatePageClickListener built with this component, and the chosen icon is tracked as a
 * position from 1 to 4 in selectedPosition. selectFromButtonText sets that position from the label
 * on the linked ChooseCatalogButton, so setActivateButton must be called first. slideIn and
 * slideOut move the whole panel horizontally across the screen.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.pelvalin.notefairy.R;

import listener.CreatePageClickListener;

import dialog.InfoCardChangeListener;

import app.databinding.QuadImageBindingBase;

public class NewTodoCatalogComponent1 extends ConstraintLayout {

    public final Context context;
    /**
     * Defaults to 1; the positions map to the icons as 1 top-left, 2 top-right, 3 bottom-left and
     * 4 bottom-right.
     */
    public int selectedPosition = 1;
    /**
     * Must be set through setActivateButton before selectFromButtonText runs, since that method
     * reads primaryText from it without a null check.
     */
    public ChooseCatalogButton activateButton;

    // * callbacks
    public InfoCardChangeListener infoCardChangeListener = null;

    // all buttons
    // 1 <= selectedPosition <= 4
    public final ImageView firstIcon, secondIcon, thirdIcon, fourthIcon;

    public NewTodoCatalogComponent1(Context context) {
        this(context, null);
    }

    public NewTodoCatalogComponent1(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // One handler is shared by all four icons and holds a reference back to this component.
        CreatePageClickListener clickHandler = new CreatePageClickListener(4, this);

        // attachToRoot is true, so the catalog layout becomes a child of this view right away.
        QuadImageBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.catalog, this, true);
        firstIcon = binding.topLeftImage;
        firstIcon.setOnClickListener(clickHandler);
        secondIcon = binding.topRightImage;
        secondIcon.setOnClickListener(clickHandler);
        thirdIcon = binding.bottomLeftImage;
        thirdIcon.setOnClickListener(clickHandler);
        fourthIcon = binding.bottomRightImage;
        fourthIcon.setOnClickListener(clickHandler);

        this.context = context;
    }

    public void setActivateButton(ChooseCatalogButton activateButton) {
        this.activateButton = activateButton;
    }

    public void setOnCurrentInfoCardChangeListener(InfoCardChangeListener infoCardChangeListener) {
        this.infoCardChangeListener = infoCardChangeListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public static void deselectButton(NewTodoCatalogComponent1 component, int position) {
        component.setBtnNotSelected(position);
    }

    /**
     * Clears the selected state of the icon at the current selectedPosition; a position outside 1
     * to 4 returns without changing anything.
     */
    private void setBtnNotSelected(int i) {
        ImageView icon;
        switch (selectedPosition) {
            case 2:
                icon = secondIcon;
                break;
            case 3:
                icon = thirdIcon;
                break;
            case 4:
                icon = fourthIcon;
                break;
            case 1:
                icon = firstIcon;
                break;
            default:
                return;
        }
        icon.setSelected(false);
    }

    /**
     * Starts fully visible at its resting place, then moves left by its own width while fading out
     * over 300 ms.
     */
    public final void slideOut() {
        setTranslationX(0);
        setAlpha(1.0f);
        animate().translationX(-getWidth()).alpha(0.0f).setDuration(300).start();
    }

    public final void slideIn() {
        // Starts one full screen width to the right and slides back to 0 over 300 ms; alpha is
        // reset to 1 first because slideOut leaves it at 0.
        setTranslationX(context.getResources().getDisplayMetrics().widthPixels);
        setAlpha(1.0f);
        animate().translationX(0).setDuration(300).start();
    }

    public final void selectFromButtonText() {
        String buttonText = activateButton.primaryText.getText().toString();

        String second = context.getString(R.string.new_collection_button_second_text);
        String fourth = context.getString(R.string.new_collection_button_fourth_text);
        // The third, second and fourth label strings map to 3, 2 and 4; any other text, including
        // the first label, falls back to 1.
        if (buttonText.equals(context.getString(R.string.new_collection_button_third_text))) {
            selectedPosition = 3;
        } else if (buttonText.equals(second)) {
            selectedPosition = 2;
        } else if (buttonText.equals(fourth)) {
            selectedPosition = 4;
        } else {
            selectedPosition = 1;
        }
        ImageView icon;
        switch (selectedPosition) {
            case 2:
                icon = secondIcon;
                break;
            case 3:
                icon = thirdIcon;
                break;
            case 4:
                icon = fourthIcon;
                break;
            case 1:
                icon = firstIcon;
                break;
            default:
                return;
        }
        // Only the matched icon is marked as selected; the other icons are not changed here.
        icon.setSelected(true);
    }
}
