/*
 * Holds the views of the wallet home balance card: a container and emblem, four text views for
 * balance, points and two rates, and three MaterialButtons. No variable is bound, so the owning
 * code must set every text and visibility and attach any click handling on these fields itself.
 * The show and hide controls are two distinct button views rather than one.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;

/**
 * Binding base for the item_wallet_home_balance_card layout, as the data-binding compiler writes it.
 */
public abstract class ItemWalletHomeBalanceCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cardContainer;
    @NonNull
    public final ImageView emblemImage;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView pointText;
    @NonNull
    public final TextView primaryRateText;
    @NonNull
    public final TextView secondaryRateText;
    @NonNull
    public final MaterialButton showBalanceButton;
    @NonNull
    public final MaterialButton hideBalanceButton;
    @NonNull
    public final MaterialButton totalPointButton;

    /**
     * Nine views follow the ViewDataBinding arguments. The four TextViews share a type, and so do
     * the three MaterialButtons, so an out-of-order argument compiles and lands on the wrong view,
     * for example hide taking show's place.
     */
    protected ItemWalletHomeBalanceCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cardContainer, ImageView emblemImage, TextView balanceText, TextView pointText, TextView primaryRateText, TextView secondaryRateText, MaterialButton showBalanceButton, MaterialButton hideBalanceButton, MaterialButton totalPointButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.emblemImage = emblemImage;
        this.balanceText = balanceText;
        this.pointText = pointText;
        this.primaryRateText = primaryRateText;
        this.secondaryRateText = secondaryRateText;
        this.showBalanceButton = showBalanceButton;
        this.hideBalanceButton = hideBalanceButton;
        this.totalPointButton = totalPointButton;
    }
}
