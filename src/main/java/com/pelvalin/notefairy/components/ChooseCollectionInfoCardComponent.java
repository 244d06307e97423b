/*
 * Info card that shows a ViewPager2 of collections for a ChooseCollectionButton and slides in and
 * out horizontally. bindAdapter builds a CollectionPickerAdapter from the activate button and a
 * TaskDispatcher that refers back to this card, passing along a pre-filed collection if one was
 * set. After a pick, refreshView tells the listener and slides the card out, and
 * CollectionList.refresh redraws the pager's items.
 */
package com.pelvalin.notefairy.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.R;
import ui.ClickGuard;

import entity.CollectionEntity;

import app.callbacks.TaskDispatcher;

import app.list.CollectionPickerAdapter;

import dialog.InfoCardChangeListener;

public class ChooseCollectionInfoCardComponent extends ConstraintLayout {
    public final Context context;
    /**
     * User swiping is turned off in the constructor, so the pager changes page only through code.
     */
    public final ViewPager2 pager;

    public ChooseCollectionButton activateButton;
    public String selectedCollectionTitle;
    public long selectedCollectionId;
    public InfoCardChangeListener onCurrentInfoCardChangeListener = null;
    public CollectionEntity filedCollection;
    public final CollectionList collectionList = new CollectionList();

    /** The pager's list of collections: refresh() redraws it after a pick. */
    public final class CollectionList {
        public void refresh() {
            // Does nothing when bindAdapter has not yet set an adapter.
            if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
        }
    }

    /** After a pick: the card closes. */
    public void refreshView() {
        if (onCurrentInfoCardChangeListener != null) onCurrentInfoCardChangeListener.onInfoCardChanged();
        slideOut();
    }

    public ChooseCollectionInfoCardComponent(@NonNull Context context) {
        this(context, null);
    }

    public ChooseCollectionInfoCardComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;
        // Inflate the layout
        LayoutInflater.from(context).inflate(R.layout.choose_collection_info_card,this, true);
        pager = findViewById(R.id.activateCollectionSelectPagerText);

        this.pager.setUserInputEnabled(false);
    }

    public InfoCardChangeListener getOnCurrentInfoCardChangeListener() {
        return onCurrentInfoCardChangeListener;
    }

    /**
     * The activate button and any filed collection must be set before this runs, because both are
     * read only here when the adapter is built.
     */
    public void bindAdapter()
    {
        try {
            CollectionPickerAdapter adapter = new CollectionPickerAdapter(this.activateButton, new TaskDispatcher(9, this));
            if(this.filedCollection != null)
                adapter.pendingCollection = this.filedCollection;
            this.pager.setAdapter(adapter);
        } catch (Exception e) {
            // A failure while building or attaching the adapter is logged through ClickGuard, and
            // the pager keeps whatever adapter it had before.
            ClickGuard.logViewSetupFailure(context);
        }
    }

    /**
     * Starts from the resting position at full opacity, then moves left by its own width while
     * fading to 0 over 300 ms; the view is not hidden, it is only moved off and made transparent.
     */
    public void slideOut() {
        this.setTranslationX(0f);
        this.setAlpha(1f);

        // Slide the card out to the left and fade out
        this.animate()
                .translationX(-getWidth())
                .alpha(0f)
                .setDuration(300)
                .start();
    }

    /**
     * Puts the card one screen width to the right and resets alpha to 1, which undoes the fade
     * from slideOut, then slides it back to 0 over 300 ms.
     */
    public void slideIn() {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        this.setTranslationX(screenWidth);
        this.setAlpha(1f);
        this.animate()
                .translationX(0f)
                .setDuration(300)
                .start();
    }

    public void setActivateButton(ChooseCollectionButton activateButton) {
        this.activateButton = activateButton;
    }
    public void setOnCurrentInfoCardChangeListener(InfoCardChangeListener onCurrentInfoCardChangeListener) {
        this.onCurrentInfoCardChangeListener = onCurrentInfoCardChangeListener;
    }


    public void setFiledCollection(CollectionEntity filedCollection) {
        this.filedCollection = filedCollection;
    }
}
