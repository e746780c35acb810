/*
 * Abstract base that holds the eleven views of a member shop card: a ConstraintLayout, three
 * ImageViews, five TextViews, a CircleProgressView and a MemberShopCardSlashView. It declares no
 * bindable variable; a subclass maps the views and passes them up through the constructor.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_member_shop_card (its Impl is if6).
 */
public abstract class hf6 extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout a;
    @NonNull
    public final android.widget.ImageView d;
    @NonNull
    public final android.widget.TextView n;
    @NonNull
    public final android.widget.ImageView c;
    @NonNull
    public final android.widget.ImageView l;
    @NonNull
    public final android.widget.TextView q;
    @NonNull
    public final jp.co.vellera.membershopstatus.CircleProgressView h;
    @NonNull
    public final android.widget.TextView e;
    @NonNull
    public final android.widget.TextView g;
    @NonNull
    public final jp.co.vellera.membershopstatus.MemberShopCardSlashView j;
    @NonNull
    public final android.widget.TextView s;

    protected hf6(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout a, android.widget.ImageView d, android.widget.TextView n, android.widget.ImageView c, android.widget.ImageView l, android.widget.TextView q, jp.co.vellera.membershopstatus.CircleProgressView h, android.widget.TextView e, android.widget.TextView g, jp.co.vellera.membershopstatus.MemberShopCardSlashView j, android.widget.TextView s) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.d = d;
        this.n = n;
        this.c = c;
        this.l = l;
        this.q = q;
        this.h = h;
        this.e = e;
        this.g = g;
        this.j = j;
        this.s = s;
    }
}
