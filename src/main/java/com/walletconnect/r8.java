/*
 * Holds six views of the member shop status card popup as public final references for code that
 * uses the binding. A subclass passes the views in, and no variable is bound here.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout activity_member_shop_status_card_popup (its Impl is s8).
 */
public abstract class r8 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView h;
    @NonNull
    public final android.widget.TextView d;
    @NonNull
    public final jp.co.vellera.membershopstatus.MemberShopCardView g;
    @NonNull
    public final android.widget.TextView l;
    @NonNull
    public final jp.co.vellera.membershopstatus.ranks.MemberShopStatusRankUpView p;
    @NonNull
    public final com.google.android.material.button.MaterialButton m;

    /**
     * Parameter order fixes which view lands in which field, so a subclass must pass them in
     * exactly this order.
     */
    protected r8(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView h, android.widget.TextView d, jp.co.vellera.membershopstatus.MemberShopCardView g, android.widget.TextView l, jp.co.vellera.membershopstatus.ranks.MemberShopStatusRankUpView p, com.google.android.material.button.MaterialButton m) {
        super(_bindingComponent, _root, _localFieldCount);
        this.h = h;
        this.d = d;
        this.g = g;
        this.l = l;
        this.p = p;
        this.m = m;
    }
}
