/*
 * Keeps the views of the multiple-prizes popup: the background image, the container, the Lottie
 * animation, the layout that holds the prizes, the premium prize's image and name, and the
 * positive and negative buttons. It declares no bindable variable, so the code that shows the
 * popup fills these views and wires the two buttons itself.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout dialog_multiple_prizes_popup (its Impl is s01).
 */
public abstract class DialogMultiplePrizesPopupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backgroundImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    /**
     * A plain LinearLayout, so a caller that shows several prizes adds their views here in code.
     */
    @NonNull
    public final android.widget.LinearLayout prizesLinearLayout;
    @NonNull
    public final android.widget.ImageView premiumPrizeImage;
    @NonNull
    public final android.widget.TextView premiumPrizeName;
    @NonNull
    public final com.google.android.material.button.MaterialButton positiveButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton negativeButton;

    /**
     * The two ImageViews and the two MaterialButtons share a type each, so only the argument order
     * sends each one to its field.
     */
    protected DialogMultiplePrizesPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backgroundImage, androidx.constraintlayout.widget.ConstraintLayout container, com.airbnb.lottie.LottieAnimationView animationView, android.widget.LinearLayout prizesLinearLayout, android.widget.ImageView premiumPrizeImage, android.widget.TextView premiumPrizeName, com.google.android.material.button.MaterialButton positiveButton, com.google.android.material.button.MaterialButton negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.container = container;
        this.animationView = animationView;
        this.prizesLinearLayout = prizesLinearLayout;
        this.premiumPrizeImage = premiumPrizeImage;
        this.premiumPrizeName = premiumPrizeName;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
