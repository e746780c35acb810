/*
 * Abstract binding base for the ranks item. It holds the description text, the rank-up view and
 * the message text, plus the bound item, whose setter is left to the concrete binding.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_member_shop_status_ranks_about_member_shop_status (its Impl is qd2).
 */
public abstract class pd2 extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final jp.co.vellera.membershopstatus.ranks.MemberShopStatusRankUpView rankUpView;
    @NonNull
    public final android.widget.TextView messageText;
    /**
     * Null until setItem stores a value; getItem returns it as it is.
     */
    @Bindable
    protected z93.a mItem;

    /**
     * The concrete binding passes the views in this order; the local field count goes to
     * ViewDataBinding unchanged.
     */
    protected pd2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView descriptionText, jp.co.vellera.membershopstatus.ranks.MemberShopStatusRankUpView rankUpView, android.widget.TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.rankUpView = rankUpView;
        this.messageText = messageText;
    }

    public abstract void setItem(@Nullable z93.a item);

    @Nullable
    public z93.a getItem() {
        return mItem;
    }
}
