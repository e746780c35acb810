/*
 * Holds eighteen view references of the card_view_map_item layout: five LinearLayouts, five
 * ImageViews, six TextViews, one RecyclerView and one plain View. It declares no bound variables
 * or setters, so any content goes into the views directly through these fields.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout card_view_map_item (its Impl is v50).
 */
public abstract class u50 extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout d;
    @NonNull
    public final android.widget.ImageView n;
    @NonNull
    public final android.widget.TextView j;
    @NonNull
    public final android.widget.LinearLayout x;
    @NonNull
    public final android.widget.TextView z;
    @NonNull
    public final android.widget.TextView y;
    @NonNull
    public final android.widget.TextView q;
    @NonNull
    public final android.widget.LinearLayout s;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView c;
    @NonNull
    public final android.widget.LinearLayout H;
    @NonNull
    public final android.widget.TextView L;
    @NonNull
    public final android.widget.ImageView e;
    @NonNull
    public final android.widget.ImageView l;
    /**
     * m is typed as a plain View, so without a cast only View methods such as visibility and
     * background are available on it.
     */
    @NonNull
    public final android.view.View m;
    @NonNull
    public final android.widget.ImageView a;
    @NonNull
    public final android.widget.LinearLayout O;
    @NonNull
    public final android.widget.ImageView S;
    @NonNull
    public final android.widget.TextView Q;

    /**
     * Assigns the views in parameter order. Several parameters share a type (six TextViews, five
     * ImageViews, five LinearLayouts), so passing two of them swapped still compiles and leaves
     * the one-letter fields holding each other's views; the order must match the caller exactly.
     */
    protected u50(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout d, android.widget.ImageView n, android.widget.TextView j, android.widget.LinearLayout x, android.widget.TextView z, android.widget.TextView y, android.widget.TextView q, android.widget.LinearLayout s, androidx.recyclerview.widget.RecyclerView c, android.widget.LinearLayout H, android.widget.TextView L, android.widget.ImageView e, android.widget.ImageView l, android.view.View m, android.widget.ImageView a, android.widget.LinearLayout O, android.widget.ImageView S, android.widget.TextView Q) {
        super(_bindingComponent, _root, _localFieldCount);
        this.d = d;
        this.n = n;
        this.j = j;
        this.x = x;
        this.z = z;
        this.y = y;
        this.q = q;
        this.s = s;
        this.c = c;
        this.H = H;
        this.L = L;
        this.e = e;
        this.l = l;
        this.m = m;
        this.a = a;
        this.O = O;
        this.S = S;
        this.Q = Q;
    }
}
