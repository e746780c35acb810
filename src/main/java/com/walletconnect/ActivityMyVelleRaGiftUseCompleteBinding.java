/*
 * Holds the views of the gift-use result screen and a bindable GiftUseViewModel. Besides nineteen
 * public fields, it offers seven getters under other names, each returning one of those fields.
 * Code written against either naming therefore reaches the very same view object. Changing which
 * field a getter returns moves every caller of that getter to another view.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding base for the activity_my_vellera_gift_use_complete layout; its Impl is GiftUseItemBinding.
 * The activity's names for some views (animationView, closeButton, ...) are getters on the same
 * views.
 */
public abstract class ActivityMyVelleRaGiftUseCompleteBinding extends ViewDataBinding {
    /**
     * bottomSpace, separator, useResultBackground, usedAtBottomSpace and usedAtContainer are all
     * plain View. Their constructor slots accept any view, and the compiler does not catch a swap
     * among them.
     */
    @NonNull
    public final View bottomSpace;
    @NonNull
    public final Button completeButton;
    @NonNull
    public final AppCompatTextView giftTextView;
    @NonNull
    public final LottieAnimationView resultIcon;
    @NonNull
    public final MaterialCardView iconBackground;
    @NonNull
    public final AppCompatImageView giftIconView;
    @NonNull
    public final AppCompatTextView giftNameView;
    @NonNull
    public final AppCompatTextView noteText;
    @NonNull
    public final Button paymentButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View separator;
    @NonNull
    public final View useResultBackground;
    @NonNull
    public final AppCompatTextView useText;
    @NonNull
    public final View usedAtBottomSpace;
    @NonNull
    public final View usedAtContainer;
    @NonNull
    public final AppCompatTextView usedAtTitle;
    @NonNull
    public final AppCompatImageView usedBadgeImage;
    @NonNull
    public final AppCompatTextView usedBadgeText;
    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * GiftUseViewModel needs no import because it lies in this class's own package. The field is
     * null until assigned.
     */
    @Bindable
    protected GiftUseViewModel mViewModel;

    /**
     * Passes the first three arguments to ViewDataBinding and stores the nineteen views in
     * declaration order. Eleven of them are AppCompatTextView or plain View, so the compiler
     * cannot tell slots of those types apart.
     */
    protected ActivityMyVelleRaGiftUseCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomSpace, Button completeButton, AppCompatTextView giftTextView, LottieAnimationView resultIcon,
            MaterialCardView iconBackground, AppCompatImageView giftIconView, AppCompatTextView giftNameView,
            AppCompatTextView noteText, Button paymentButton, ScrollView scrollView, View separator,
            View useResultBackground, AppCompatTextView useText, View usedAtBottomSpace, View usedAtContainer,
            AppCompatTextView usedAtTitle, AppCompatImageView usedBadgeImage, AppCompatTextView usedBadgeText,
            AppCompatImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSpace = bottomSpace;
        this.completeButton = completeButton;
        this.giftTextView = giftTextView;
        this.resultIcon = resultIcon;
        this.iconBackground = iconBackground;
        this.giftIconView = giftIconView;
        this.giftNameView = giftNameView;
        this.noteText = noteText;
        this.paymentButton = paymentButton;
        this.scrollView = scrollView;
        this.separator = separator;
        this.useResultBackground = useResultBackground;
        this.useText = useText;
        this.usedAtBottomSpace = usedAtBottomSpace;
        this.usedAtContainer = usedAtContainer;
        this.usedAtTitle = usedAtTitle;
        this.usedBadgeImage = usedBadgeImage;
        this.usedBadgeText = usedBadgeText;
        this.iconImage = iconImage;
    }

    public abstract void setViewModel(@Nullable GiftUseViewModel viewModel);

    @Nullable
    public GiftUseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Alias for resultIcon: it returns the field itself, so an animation started through either
     * name plays on the same view.
     */
    @NonNull
    public LottieAnimationView getAnimationView() {
        return resultIcon;
    }

    @NonNull
    public View getBackgroundView() {
        return useResultBackground;
    }

    @NonNull
    public Button getCloseButton() {
        return completeButton;
    }

    /**
     * getColoredText maps to usedBadgeText and getColoredSubText maps to usedAtTitle, two
     * different AppCompatTextView fields. The pairing must survive any renaming.
     */
    @NonNull
    public AppCompatTextView getColoredText() {
        return usedBadgeText;
    }

    @NonNull
    public AppCompatTextView getColoredSubText() {
        return usedAtTitle;
    }

    /**
     * Returns the payment button under another name, just as getCloseButton returns completeButton
     * rather than a separate button.
     */
    @NonNull
    public Button getQrOperationButton() {
        return paymentButton;
    }

    /**
     * Returns iconBackground, the only MaterialCardView here.
     */
    @NonNull
    public MaterialCardView getShadowView() {
        return iconBackground;
    }
}
