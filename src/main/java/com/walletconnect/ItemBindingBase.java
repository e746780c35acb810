/*
 * Holds the views of one ticket row and three bound values: the item, the object that handles its
 * actions, and whether the row is expanded. The constructor stores each view once in a final
 * field. The values are set only through the three abstract setters, which the subclass
 * implements. No getters are declared, so the values live only in protected fields.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

/**
 * Binding base for the item_my_ticket layout (its Impl is WalletTicketItemBinding).
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialTextView brandView;
    @NonNull
    public final MaterialCardView itemImageCard;
    @NonNull
    public final ConstraintLayout itemInfo;
    @NonNull
    public final MaterialTextView itemNameView;
    @NonNull
    public final MaterialTextView limitDateView;
    @NonNull
    public final MaterialButton detailButton;
    @NonNull
    public final MaterialButton detailView;
    @NonNull
    public final MaterialTextView timeLimitLabelText;
    @NonNull
    public final MaterialTextView orderIdView;
    @NonNull
    public final MaterialButton useButton;

    @Bindable
    protected WalletUserApi.MyItem item;

    @Bindable
    protected WalletViewModel2 itemActions;

    /**
     * This is a boxed Boolean, so it may be null as well as true or false. Code that reads it has
     * to handle all three cases.
     */
    @Bindable
    protected Boolean expanded;

    /**
     * Arguments follow the field order. Several parameters share a type, so a swap would still
     * compile but would bind the wrong view.
     */
    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView brandView,
            MaterialCardView itemImageCard, ConstraintLayout itemInfo, MaterialTextView itemNameView,
            MaterialTextView limitDateView, MaterialButton detailButton, MaterialButton detailView,
            MaterialTextView timeLimitLabelText, MaterialTextView orderIdView, MaterialButton useButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandView = brandView;
        this.itemImageCard = itemImageCard;
        this.itemInfo = itemInfo;
        this.itemNameView = itemNameView;
        this.limitDateView = limitDateView;
        this.detailButton = detailButton;
        this.detailView = detailView;
        this.timeLimitLabelText = timeLimitLabelText;
        this.orderIdView = orderIdView;
        this.useButton = useButton;
    }

    public abstract void setItem(@Nullable WalletUserApi.MyItem item);

    public abstract void setItemActions(@Nullable WalletViewModel2 itemActions);

    public abstract void setExpanded(@Nullable Boolean expanded);
}
