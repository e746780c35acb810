/*
 * Holds the views of the payment-code card in the pay carousel and one bindable usePoints flag.
 * The views are two stacked layers with the front and back images, the point-use group with its
 * points text, and the switch card inside its layout. A generated subclass passes the views
 * through the constructor and implements setUsePoints, and getUsePoints returns the stored value.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_synchro_pay_card_carousel_cpm_card (its Impl is mg2).
 */
public abstract class CpmCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout firstLayer;
    @NonNull
    public final android.widget.ImageView imageFront;
    @NonNull
    public final android.widget.FrameLayout secondLayer;
    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    public final android.widget.LinearLayout usePointsGroup;
    @NonNull
    public final android.widget.TextView pointsText;
    @NonNull
    public final com.google.android.material.card.MaterialCardView usePointsSwitch;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout switchLayout;
    /**
     * A boxed Boolean, so it can be null, which matches the nullable usePoints of
     * CarouselItem.CpmCard; getUsePoints returns null until a value is set.
     */
    @Bindable
    protected Boolean mUsePoints;

    /**
     * Several parameters share a type, such as two FrameLayouts and two ImageViews, so only the
     * argument order tells them apart.
     */
    protected CpmCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout firstLayer, android.widget.ImageView imageFront, android.widget.FrameLayout secondLayer, android.widget.ImageView imageBack, android.widget.LinearLayout usePointsGroup, android.widget.TextView pointsText, com.google.android.material.card.MaterialCardView usePointsSwitch, androidx.constraintlayout.widget.ConstraintLayout switchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayer = firstLayer;
        this.imageFront = imageFront;
        this.secondLayer = secondLayer;
        this.imageBack = imageBack;
        this.usePointsGroup = usePointsGroup;
        this.pointsText = pointsText;
        this.usePointsSwitch = usePointsSwitch;
        this.switchLayout = switchLayout;
    }

    public abstract void setUsePoints(@Nullable Boolean usePoints);

    @Nullable
    public Boolean getUsePoints() {
        return mUsePoints;
    }
}
