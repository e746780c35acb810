/*
 * Gives the gift purchase screen typed access to the views of its layout: the wallet lock button,
 * the toolbar, three info cards and the texts for brand, item, exchange method, balance, price,
 * points and value. It also carries the two variables the layout binds, an ApplicationViewModel
 * and the screen's GiftPurchaseViewModel. The concrete subclass passes each view it found into the
 * constructor, which stores each one once in a final field. The view models arrive later through
 * the abstract setters, and the getters return null until then.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.wallet.gifts.GiftPurchaseViewModel;

/**
 * Binding base for the activity_gift_purchase layout (its Impl is ActivityGiftPurchaseBinding).
 */
public abstract class z7 extends ViewDataBinding {
    /**
     * Each view field is final and is assigned only in the constructor, so it refers to the same
     * view for the binding's whole life.
     */
    @NonNull
    public final MaterialButton walletLockButton;
    @NonNull
    public final MaterialTextView brandNameText;
    @NonNull
    public final MaterialCardView brandImageCard;
    @NonNull
    public final MaterialTextView itemNameText;
    @NonNull
    public final MaterialTextView exchangeMethodHintText;
    @NonNull
    public final MaterialTextView exchangeMethodLabelText;
    @NonNull
    public final MaterialTextView exchangeMethodText;
    @NonNull
    public final MaterialCardView firstInfoCard;
    @NonNull
    public final MaterialToolbar header;
    @NonNull
    public final MaterialTextView myBalanceLabelText;
    @NonNull
    public final MaterialTextView balanceText;
    @NonNull
    public final MaterialTextView balanceNoteText;
    @NonNull
    public final MaterialTextView balanceUnitText;
    @NonNull
    public final MaterialTextView priceLabelText;
    @NonNull
    public final MaterialCardView secondInfoCard;
    @NonNull
    public final MaterialTextView pointUnitText;
    @NonNull
    public final MaterialTextView pointText;
    @NonNull
    public final MaterialCardView thirdInfoCard;
    @NonNull
    public final MaterialTextView valueLabelText;
    @NonNull
    public final MaterialTextView valueText;

    @Bindable
    protected ApplicationViewModel applicationViewModel;

    @Bindable
    protected GiftPurchaseViewModel viewModel;

    /**
     * Most views come in as positional arguments of the same type, MaterialTextView, so a caller
     * that passes them in a different order still compiles but puts texts into the wrong fields.
     */
    protected z7(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton walletLockButton,
            MaterialTextView brandNameText, MaterialCardView brandImageCard, MaterialTextView itemNameText,
            MaterialTextView exchangeMethodHintText, MaterialTextView exchangeMethodLabelText,
            MaterialTextView exchangeMethodText, MaterialCardView firstInfoCard, MaterialToolbar header,
            MaterialTextView myBalanceLabelText, MaterialTextView balanceText, MaterialTextView balanceNoteText,
            MaterialTextView balanceUnitText, MaterialTextView priceLabelText, MaterialCardView secondInfoCard,
            MaterialTextView pointUnitText, MaterialTextView pointText, MaterialCardView thirdInfoCard,
            MaterialTextView valueLabelText, MaterialTextView valueText) {
        // The superclass keeps the root view and the count of observed local fields before any
        // field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.walletLockButton = walletLockButton;
        this.brandNameText = brandNameText;
        this.brandImageCard = brandImageCard;
        this.itemNameText = itemNameText;
        this.exchangeMethodHintText = exchangeMethodHintText;
        this.exchangeMethodLabelText = exchangeMethodLabelText;
        this.exchangeMethodText = exchangeMethodText;
        this.firstInfoCard = firstInfoCard;
        this.header = header;
        this.myBalanceLabelText = myBalanceLabelText;
        this.balanceText = balanceText;
        this.balanceNoteText = balanceNoteText;
        this.balanceUnitText = balanceUnitText;
        this.priceLabelText = priceLabelText;
        this.secondInfoCard = secondInfoCard;
        this.pointUnitText = pointUnitText;
        this.pointText = pointText;
        this.thirdInfoCard = thirdInfoCard;
        this.valueLabelText = valueLabelText;
        this.valueText = valueText;
    }

    /**
     * The concrete subclass implements this setter, and null is an accepted value for the
     * variable.
     */
    public abstract void setApplicationViewModel(@Nullable ApplicationViewModel applicationViewModel);

    @Nullable
    public ApplicationViewModel getApplicationViewModel() {
        return applicationViewModel;
    }

    public abstract void setViewModel(@Nullable GiftPurchaseViewModel viewModel);

    /**
     * Returns only what was last stored in viewModel and does not look the view model up anywhere
     * else.
     */
    @Nullable
    public GiftPurchaseViewModel getViewModel() {
        return viewModel;
    }
}
