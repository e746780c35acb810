/*
 * Gives the shop detail sheet's code typed handles on its 45 views. These include label and value
 * text pairs for access, address, business hours, delivery, phone number, regular holiday and
 * takeout, plus the award icon section, friends and repeaters, and want-to-go. The share, tell and
 * website rows each come with a FrameLayout named ...ButtonDisable, and there are four
 * MaterialButtons. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding, then stores each view in the final field of the same name. No view model slot
 * is declared, so callers write to the views through these fields.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Binding base of layout view_shop_detail_bottom_sheet (its Impl is kg6, through the hand-written ViewShopDetailBottomSheetBinding).
 */
public abstract class BaseShopDataBinding extends ViewDataBinding {
    /**
     * Fifteen fields share the type AppCompatTextView: the seven label and value pairs plus the
     * award icon label. The compiler therefore cannot tell a label from a value.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accessLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accessValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView addressLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView addressValue;
    /**
     * A ConstraintLayout Group applies its own visibility to every view it references. One call
     * here shows or hides the whole award icon section as the layout defines it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group awardIconGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView awardIconLabel;
    /**
     * Shows no icons until a caller gives it an adapter, and also a layout manager if the layout
     * sets none.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView awardIconRecyclerView;
    /**
     * Despite the m prefix this is a public final field like the others. The root passed as _root
     * is held separately by ViewDataBinding and is reached through getRoot().
     */
    @NonNull
    public final android.widget.FrameLayout mRootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessHoursLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView businessHoursValue;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deliveryLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView deliveryValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView handle;
    /**
     * This class wires no clicks. A caller sets listeners on this button and on the other three
     * MaterialButtons: modifyShopInfo, postReviewButton and showMapAppButton.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton mightEarnSycButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton modifyShopInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout nestConstLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView phoneNumberLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView phoneNumberValue;
    @NonNull
    public final com.google.android.material.button.MaterialButton postReviewButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView regularHolidayLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView regularHolidayValue;
    /**
     * CircleImageView draws its image cropped to a circle and accepts only the CENTER_CROP scale
     * type, so setting any other scale type on it throws.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView repeaterIcon;
    @NonNull
    public final android.widget.TextView repeaterName;
    /**
     * The share, tell and website rows each come as a LinearLayout plus a separate FrameLayout
     * named ...ButtonDisable. A caller can change one of the two without touching the other.
     */
    @NonNull
    public final android.widget.FrameLayout shareButtonDisable;
    @NonNull
    public final android.widget.LinearLayout shareLayout;
    /**
     * NestedScrollView, like the HorizontalScrollView below, may hold only one direct child;
     * adding a second view at runtime throws IllegalStateException.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView shopDataScroll;
    @NonNull
    public final android.widget.TextView shopFriends;
    @NonNull
    public final android.widget.LinearLayout shopFriendsLayout;
    /**
     * shopNoFriendsReview and shopNoRepeater are TextViews of their own, beside shopFriends and
     * shopRepeater. Nothing in this class chooses which of them is visible.
     */
    @NonNull
    public final android.widget.TextView shopNoFriendsReview;
    @NonNull
    public final android.widget.TextView shopNoRepeater;
    @NonNull
    public final android.widget.TextView shopRepeater;
    @NonNull
    public final android.widget.HorizontalScrollView shopRepeaterHorizontalScrollView;
    @NonNull
    public final com.google.android.material.button.MaterialButton showMapAppButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView takeoutLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView takeoutValue;
    @NonNull
    public final android.widget.FrameLayout tellButtonDisable;
    @NonNull
    public final android.widget.LinearLayout tellLayout;
    /**
     * The want-to-go part is four separate fields: its ConstraintLayout, an image and two
     * TextViews, each set on its own.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView wantToGoImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout wantToGoLayout;
    @NonNull
    public final android.widget.TextView wantToGoText;
    @NonNull
    public final android.widget.TextView wantToGoValue;
    @NonNull
    public final android.widget.FrameLayout websiteButtonDisable;
    @NonNull
    public final android.widget.TextView websiteButtonText;
    @NonNull
    public final android.widget.LinearLayout websiteLayout;

    /**
     * Each argument is stored in the field of the same name. The 45 views follow the three
     * ViewDataBinding arguments in a fixed order that the subclass must match. Since neighbouring
     * parameters often share a type, a swapped pair compiles but binds the wrong view.
     */
    protected BaseShopDataBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView accessLabel, androidx.appcompat.widget.AppCompatTextView accessValue, androidx.appcompat.widget.AppCompatTextView addressLabel, androidx.appcompat.widget.AppCompatTextView addressValue, androidx.constraintlayout.widget.Group awardIconGroup, androidx.appcompat.widget.AppCompatTextView awardIconLabel, androidx.recyclerview.widget.RecyclerView awardIconRecyclerView, android.widget.FrameLayout mRootLayout, androidx.appcompat.widget.AppCompatTextView businessHoursLabel, androidx.appcompat.widget.AppCompatTextView businessHoursValue, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, androidx.appcompat.widget.AppCompatTextView deliveryLabel, androidx.appcompat.widget.AppCompatTextView deliveryValue, androidx.appcompat.widget.AppCompatImageView handle, com.google.android.material.button.MaterialButton mightEarnSycButton, com.google.android.material.button.MaterialButton modifyShopInfo, androidx.constraintlayout.widget.ConstraintLayout nestConstLayout, androidx.appcompat.widget.AppCompatTextView phoneNumberLabel, androidx.appcompat.widget.AppCompatTextView phoneNumberValue, com.google.android.material.button.MaterialButton postReviewButton, androidx.appcompat.widget.AppCompatTextView regularHolidayLabel, androidx.appcompat.widget.AppCompatTextView regularHolidayValue, de.hdodenhof.circleimageview.CircleImageView repeaterIcon, android.widget.TextView repeaterName, android.widget.FrameLayout shareButtonDisable, android.widget.LinearLayout shareLayout, androidx.core.widget.NestedScrollView shopDataScroll, android.widget.TextView shopFriends, android.widget.LinearLayout shopFriendsLayout, android.widget.TextView shopNoFriendsReview, android.widget.TextView shopNoRepeater, android.widget.TextView shopRepeater, android.widget.HorizontalScrollView shopRepeaterHorizontalScrollView, com.google.android.material.button.MaterialButton showMapAppButton, androidx.appcompat.widget.AppCompatTextView takeoutLabel, androidx.appcompat.widget.AppCompatTextView takeoutValue, android.widget.FrameLayout tellButtonDisable, android.widget.LinearLayout tellLayout, androidx.appcompat.widget.AppCompatImageView wantToGoImage, androidx.constraintlayout.widget.ConstraintLayout wantToGoLayout, android.widget.TextView wantToGoText, android.widget.TextView wantToGoValue, android.widget.FrameLayout websiteButtonDisable, android.widget.TextView websiteButtonText, android.widget.LinearLayout websiteLayout) {
        // Java requires the super call first. ViewDataBinding records the binding component, root
        // view and number of observed local fields before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.accessLabel = accessLabel;
        this.accessValue = accessValue;
        this.addressLabel = addressLabel;
        this.addressValue = addressValue;
        this.awardIconGroup = awardIconGroup;
        this.awardIconLabel = awardIconLabel;
        this.awardIconRecyclerView = awardIconRecyclerView;
        this.mRootLayout = mRootLayout;
        this.businessHoursLabel = businessHoursLabel;
        this.businessHoursValue = businessHoursValue;
        this.constraintLayout = constraintLayout;
        this.deliveryLabel = deliveryLabel;
        this.deliveryValue = deliveryValue;
        this.handle = handle;
        this.mightEarnSycButton = mightEarnSycButton;
        this.modifyShopInfo = modifyShopInfo;
        this.nestConstLayout = nestConstLayout;
        this.phoneNumberLabel = phoneNumberLabel;
        this.phoneNumberValue = phoneNumberValue;
        this.postReviewButton = postReviewButton;
        this.regularHolidayLabel = regularHolidayLabel;
        this.regularHolidayValue = regularHolidayValue;
        this.repeaterIcon = repeaterIcon;
        this.repeaterName = repeaterName;
        this.shareButtonDisable = shareButtonDisable;
        this.shareLayout = shareLayout;
        this.shopDataScroll = shopDataScroll;
        this.shopFriends = shopFriends;
        this.shopFriendsLayout = shopFriendsLayout;
        this.shopNoFriendsReview = shopNoFriendsReview;
        this.shopNoRepeater = shopNoRepeater;
        this.shopRepeater = shopRepeater;
        this.shopRepeaterHorizontalScrollView = shopRepeaterHorizontalScrollView;
        this.showMapAppButton = showMapAppButton;
        this.takeoutLabel = takeoutLabel;
        this.takeoutValue = takeoutValue;
        this.tellButtonDisable = tellButtonDisable;
        this.tellLayout = tellLayout;
        this.wantToGoImage = wantToGoImage;
        this.wantToGoLayout = wantToGoLayout;
        this.wantToGoText = wantToGoText;
        this.wantToGoValue = wantToGoValue;
        this.websiteButtonDisable = websiteButtonDisable;
        this.websiteButtonText = websiteButtonText;
        this.websiteLayout = websiteLayout;
    }
}
