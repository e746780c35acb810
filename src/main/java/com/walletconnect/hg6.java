/*
 * Abstract base that holds seventeen views of a search layout: a ViewPager, a RecyclerView, seven
 * TextViews, four LinearLayouts and four ImageViews. It declares no bindable variable and no
 * setter; a subclass supplies the views through the constructor.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_serach (its Impl is ig6).
 */
public abstract class hg6 extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager.widget.ViewPager m;
    @NonNull
    public final android.widget.TextView g;
    @NonNull
    public final android.widget.LinearLayout s;
    @NonNull
    public final android.widget.TextView y;
    @NonNull
    public final android.widget.TextView x;
    @NonNull
    public final android.widget.LinearLayout h;
    @NonNull
    public final android.widget.ImageView e;
    @NonNull
    public final android.widget.TextView j;
    @NonNull
    public final android.widget.ImageView c;
    @NonNull
    public final android.widget.ImageView E;
    @NonNull
    public final android.widget.TextView H;
    @NonNull
    public final android.widget.LinearLayout L;
    @NonNull
    public final android.widget.ImageView Q;
    @NonNull
    public final android.widget.TextView O;
    @NonNull
    public final android.widget.TextView p;
    @NonNull
    public final android.widget.LinearLayout q;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView a;

    /**
     * The fields are set in parameter order, which is not alphabetical (m comes first and a last).
     * A subclass must pass its views in exactly this order, because several parameters share a
     * type and a swapped pair would still compile.
     */
    protected hg6(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager m, android.widget.TextView g, android.widget.LinearLayout s, android.widget.TextView y, android.widget.TextView x, android.widget.LinearLayout h, android.widget.ImageView e, android.widget.TextView j, android.widget.ImageView c, android.widget.ImageView E, android.widget.TextView H, android.widget.LinearLayout L, android.widget.ImageView Q, android.widget.TextView O, android.widget.TextView p, android.widget.LinearLayout q, androidx.recyclerview.widget.RecyclerView a) {
        super(_bindingComponent, _root, _localFieldCount);
        this.m = m;
        this.g = g;
        this.s = s;
        this.y = y;
        this.x = x;
        this.h = h;
        this.e = e;
        this.j = j;
        this.c = c;
        this.E = E;
        this.H = H;
        this.L = L;
        this.Q = Q;
        this.O = O;
        this.p = p;
        this.q = q;
        this.a = a;
    }
}
