/*
 * Holds the card view and rank name text of the current-rank row together with its bound item; the
 * concrete subclass implements setItem, and getItem only returns mItem, which is null while none
 * is stored.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_member_shop_status_ranks_current (its Impl is ud2).
 */
public abstract class td2 extends ViewDataBinding {
    @NonNull
    public final jp.co.vellera.membershopstatus.MemberShopCardView cardView;
    @NonNull
    public final android.widget.TextView rankNameText;
    @Bindable
    protected z93.b mItem;

    /**
     * Both views are stored as given, in parameter order.
     */
    protected td2(Object _bindingComponent, View _root, int _localFieldCount, jp.co.vellera.membershopstatus.MemberShopCardView cardView, android.widget.TextView rankNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.rankNameText = rankNameText;
    }

    public abstract void setItem(@Nullable z93.b item);

    @Nullable
    public z93.b getItem() {
        return mItem;
    }
}
