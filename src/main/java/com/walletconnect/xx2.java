/*
 * Abstract binding base holding one shop row's views and a bindable ShopSelectEntity. A subclass
 * implements f to store the entity and rebind.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of list_select_shop: one shop of the shop picker (its image, name, genre and area) with its select button.
 */
public abstract class xx2 extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout a;
    @NonNull
    public final android.widget.ImageView b;
    @NonNull
    public final android.widget.TextView c;
    @NonNull
    public final android.widget.TextView d;
    @NonNull
    public final com.google.android.material.button.MaterialButton e;
    @Bindable
    protected jp.co.vellera.entity.shop.ShopSelectEntity g;

    /**
     * Views arrive in order a to e from the subclass's mapped bindings. localFieldCount is the
     * number of observable slots.
     */
    public xx2(Object obj, View view, int localFieldCount, android.widget.LinearLayout a, android.widget.ImageView b, android.widget.TextView c, android.widget.TextView d, com.google.android.material.button.MaterialButton e) {
        super(obj, view, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public abstract void f(@Nullable jp.co.vellera.entity.shop.ShopSelectEntity viewModel);
}
