/*
 * Exposes the single MemberShopCardView of a member shop card row; no variable is bound, so all
 * content must be pushed into that card view directly.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_member_shop_card (its Impl is kd2).
 */
public abstract class ItemMemberShopCardBinding extends ViewDataBinding {
    @NonNull
    public final jp.co.vellera.membershopstatus.MemberShopCardView cardView;

    /**
     * Passes root and field count to ViewDataBinding first, which Java requires before the card
     * view reference can be stored.
     */
    protected ItemMemberShopCardBinding(Object _bindingComponent, View _root, int _localFieldCount, jp.co.vellera.membershopstatus.MemberShopCardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
}
