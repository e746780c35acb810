/*
 * Gives the screen for buying a VIP offer with points typed handles on its fifteen views and a
 * slot for PurchaseViewModel. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view in a final field. The concrete
 * subclass implements setViewModel, and getViewModel reads the slot back.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding base for the activity_vip_offers_purchase_by_point layout (its Impl is bd).
 */
public abstract class ActivityVipOffersPurchaseByPointBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView purchasePriceText;
    @NonNull
    public final TextView purchaseQuantityText;
    /**
     * Both LinearLayouts are kept as fields, so a caller can show or hide everything inside a
     * container through that one view.
     */
    @NonNull
    public final LinearLayout purchaseDetailContainer;
    /**
     * Amount, points and remaining points are each split over three TextViews, named integer,
     * decimal and unit. The binding joins and splits nothing, so whoever fills them must write
     * each part into its own view.
     */
    @NonNull
    public final TextView purchaseAmountIntegerText;
    @NonNull
    public final TextView purchaseAmountDecimalText;
    @NonNull
    public final TextView purchaseAmountUnitText;
    @NonNull
    public final TextView purchasePointIntegerText;
    @NonNull
    public final TextView purchasePointDecimalText;
    @NonNull
    public final TextView purchasePointUnitText;
    @NonNull
    public final LinearLayout purchaseRemainingContainer;
    @NonNull
    public final TextView purchaseRemainingPointIntegerText;
    @NonNull
    public final TextView purchaseRemainingPointDecimalText;
    @NonNull
    public final TextView purchaseRemainingPointUnitText;
    @NonNull
    public final MaterialButton purchaseButton;

    @Bindable
    protected PurchaseViewModel mViewModel;

    /**
     * The fifteen views come after the three ViewDataBinding arguments, and eleven of them are
     * TextViews. A swapped pair of arguments therefore still compiles and puts text in the wrong
     * place.
     */
    protected ActivityVipOffersPurchaseByPointBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView purchasePriceText, TextView purchaseQuantityText, LinearLayout purchaseDetailContainer, TextView purchaseAmountIntegerText, TextView purchaseAmountDecimalText, TextView purchaseAmountUnitText, TextView purchasePointIntegerText, TextView purchasePointDecimalText, TextView purchasePointUnitText, LinearLayout purchaseRemainingContainer, TextView purchaseRemainingPointIntegerText, TextView purchaseRemainingPointDecimalText, TextView purchaseRemainingPointUnitText, MaterialButton purchaseButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.purchasePriceText = purchasePriceText;
        this.purchaseQuantityText = purchaseQuantityText;
        this.purchaseDetailContainer = purchaseDetailContainer;
        this.purchaseAmountIntegerText = purchaseAmountIntegerText;
        this.purchaseAmountDecimalText = purchaseAmountDecimalText;
        this.purchaseAmountUnitText = purchaseAmountUnitText;
        this.purchasePointIntegerText = purchasePointIntegerText;
        this.purchasePointDecimalText = purchasePointDecimalText;
        this.purchasePointUnitText = purchasePointUnitText;
        this.purchaseRemainingContainer = purchaseRemainingContainer;
        this.purchaseRemainingPointIntegerText = purchaseRemainingPointIntegerText;
        this.purchaseRemainingPointDecimalText = purchaseRemainingPointDecimalText;
        this.purchaseRemainingPointUnitText = purchaseRemainingPointUnitText;
        this.purchaseButton = purchaseButton;
    }

    public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);

    @Nullable
    public PurchaseViewModel getViewModel() {
        return mViewModel;
    }
}
