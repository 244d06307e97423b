package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandedCarouselBindingBase extends ViewDataBinding {
    public final ImageView avatarImage;
    public final View headerDivider;
    public final View footerDivider;
    public final ImageView thumbnailImage;
    public final ImageView badgeImage;
    public final View contentPanel;
    public final View actionPanel;
    public final View selectionOverlay;
    public final View shadowView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView countText;
    public final TextView statusText;
    // The names MainActivity reads the same views by.
    public final ImageView touchIcon, leftTabIcon, rightTabIcon;
    public final View mainLayout, leftTab, rightTab, topBar, topBarBackground, topBarTitle, topBarLeft, topBarCenter,
            topBarRight, topBarMenu, topBarDivider;

    public ExpandedCarouselBindingBase(View root, ImageView avatarImage, View headerDivider,
                                       View footerDivider, ImageView thumbnailImage, ImageView badgeImage,
                                       View contentPanel, View actionPanel, View selectionOverlay,
                                       View shadowView, TextView titleText, TextView subtitleText,
                                       TextView detailText, TextView countText, TextView statusText) {
        super(0, root, null);
        this.avatarImage = avatarImage;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.contentPanel = contentPanel;
        this.actionPanel = actionPanel;
        this.selectionOverlay = selectionOverlay;
        this.shadowView = shadowView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.countText = countText;
        this.statusText = statusText;
        touchIcon = avatarImage;
        leftTabIcon = thumbnailImage;
        rightTabIcon = badgeImage;
        mainLayout = contentPanel;
        leftTab = headerDivider;
        rightTab = footerDivider;
        topBar = actionPanel;
        topBarBackground = selectionOverlay;
        topBarTitle = shadowView;
        topBarLeft = subtitleText;
        topBarCenter = detailText;
        topBarRight = countText;
        topBarMenu = titleText;
        topBarDivider = statusText;
    }
}
