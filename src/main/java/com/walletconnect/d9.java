/*
 * Holds the views of the mobile order detail screen and its view model for a subclass to bind. The
 * constructor receives thirty-five views in a fixed order and stores each in a final public field,
 * so callers reach the views directly. The view model field is left for the subclass's
 * setViewModel; d and getViewModel are thin ways in to it.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.mobileorder.MobileOrderDetailViewModel;

/**
 * Binding of layout activity_mobile_order_detail (its Impl is e9).
 */
public abstract class d9 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView a;
    @NonNull
    public final android.view.View c;
    @NonNull
    public final android.view.View C;
    @NonNull
    public final android.widget.TextView E;
    /**
     * Like every view field here, this is set once by the constructor and marked non-null, so the
     * subclass must pass a view, not null.
     */
    @NonNull
    public final android.widget.TextView purchasableAt;
    @NonNull
    public final jp.co.vellera.mobileorder.CountdownView h;
    @NonNull
    public final android.widget.LinearLayout K5;
    @NonNull
    public final android.widget.TextView J5;
    @NonNull
    public final android.widget.TextView L5;
    @NonNull
    public final android.widget.TextView X;
    @NonNull
    public final android.widget.LinearLayout C5;
    @NonNull
    public final android.widget.TextView A5;
    @NonNull
    public final android.widget.LinearLayout x2;
    @NonNull
    public final android.widget.TextView y2;
    @NonNull
    public final android.widget.TextView O5;
    @NonNull
    public final android.widget.LinearLayout n;
    @NonNull
    public final android.widget.ImageView X5;
    @NonNull
    public final android.widget.TextView U5;
    @NonNull
    public final android.widget.TextView T5;
    @NonNull
    public final android.view.View V5;
    @NonNull
    public final android.widget.LinearLayout N5;
    @NonNull
    public final android.widget.LinearLayout Z5;
    @NonNull
    public final android.widget.TextView a6;
    @NonNull
    public final android.widget.LinearLayout d;
    @NonNull
    public final android.widget.TextView e;
    @NonNull
    public final android.widget.TextView g;
    @NonNull
    public final android.widget.TextView g1;
    @NonNull
    public final android.widget.TextView h6;
    @NonNull
    public final android.widget.LinearLayout j;
    @NonNull
    public final android.widget.TextView l;
    @NonNull
    public final android.widget.TextView c6;
    @NonNull
    public final android.widget.TextView Q;
    /**
     * A MapView shows nothing until its host forwards the lifecycle calls to it, starting with
     * onCreate; holding it here does not do that.
     */
    @NonNull
    public final com.google.android.gms.maps.MapView L;
    @NonNull
    public final android.widget.TextView e6;
    @NonNull
    public final com.google.android.material.button.MaterialButton D5;
    /**
     * The subclass writes this protected, bindable field in setViewModel, and it stays null until
     * then.
     */
    @Bindable
    protected MobileOrderDetailViewModel mViewModel;

    /**
     * Each argument is stored in the field of the same name, so the order of arguments is the
     * contract with the subclass. Swapping two views of the same type compiles and wires the wrong
     * view.
     */
    protected d9(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView a, android.view.View c, android.view.View C, android.widget.TextView E, android.widget.TextView purchasableAt, jp.co.vellera.mobileorder.CountdownView h, android.widget.LinearLayout K5, android.widget.TextView J5, android.widget.TextView L5, android.widget.TextView X, android.widget.LinearLayout C5, android.widget.TextView A5, android.widget.LinearLayout x2, android.widget.TextView y2, android.widget.TextView O5, android.widget.LinearLayout n, android.widget.ImageView X5, android.widget.TextView U5, android.widget.TextView T5, android.view.View V5, android.widget.LinearLayout N5, android.widget.LinearLayout Z5, android.widget.TextView a6, android.widget.LinearLayout d, android.widget.TextView e, android.widget.TextView g, android.widget.TextView g1, android.widget.TextView h6, android.widget.LinearLayout j, android.widget.TextView l, android.widget.TextView c6, android.widget.TextView Q, com.google.android.gms.maps.MapView L, android.widget.TextView e6, com.google.android.material.button.MaterialButton D5) {
        // The local field count goes to the base class, which sizes its tracking of observable
        // fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.c = c;
        this.C = C;
        this.E = E;
        this.purchasableAt = purchasableAt;
        this.h = h;
        this.K5 = K5;
        this.J5 = J5;
        this.L5 = L5;
        this.X = X;
        this.C5 = C5;
        this.A5 = A5;
        this.x2 = x2;
        this.y2 = y2;
        this.O5 = O5;
        this.n = n;
        this.X5 = X5;
        this.U5 = U5;
        this.T5 = T5;
        this.V5 = V5;
        this.N5 = N5;
        this.Z5 = Z5;
        this.a6 = a6;
        this.d = d;
        this.e = e;
        this.g = g;
        this.g1 = g1;
        this.h6 = h6;
        this.j = j;
        this.l = l;
        this.c6 = c6;
        this.Q = Q;
        this.L = L;
        this.e6 = e6;
        this.D5 = D5;
    }

    /**
     * The subclass decides how a new model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable MobileOrderDetailViewModel viewModel);

    @Nullable
    public MobileOrderDetailViewModel getViewModel() {
        // Returns the stored model as is; null before any setViewModel call.
        return mViewModel;
    }

    /**
     * Only forwards to setViewModel, so it behaves exactly as that setter does.
     */
    public void d(@Nullable MobileOrderDetailViewModel viewModel) {
        setViewModel(viewModel);
    }

}
