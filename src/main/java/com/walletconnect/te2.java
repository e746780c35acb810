/*
 * Holds the card, image and three text views of one item row and three bound values: the item, its
 * WalletViewModel2 actions and whether the row is expanded. Each value has only an abstract setter
 * and no getter here, so the subclass decides how a change reaches the views.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

/**
 * Binding base for the item_my_vip_offers layout (its Impl is ue2): a VIP offer or mobile order
 * bought by the user, in the my-item list.
 */
public abstract class te2 extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView brandView;
    @NonNull
    public final TextView itemNameView;
    @NonNull
    public final TextView limitDateView;

    @Bindable
    protected WalletUserApi.MyItem item;

    @Bindable
    protected WalletViewModel2 itemActions;

    /**
     * A boxed Boolean, so null is a third state besides true and false, and any code reading it
     * has to handle null.
     */
    @Bindable
    protected Boolean expanded;

    /**
     * The three TextView parameters share a type, so their order must match the caller's or the
     * texts land in the wrong views.
     */
    protected te2(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardView,
            ImageView itemImage, TextView brandView, TextView itemNameView, TextView limitDateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.itemImage = itemImage;
        this.brandView = brandView;
        this.itemNameView = itemNameView;
        this.limitDateView = limitDateView;
    }

    public abstract void setItem(@Nullable WalletUserApi.MyItem item);

    public abstract void setItemActions(@Nullable WalletViewModel2 itemActions);

    public abstract void setExpanded(@Nullable Boolean expanded);
}
