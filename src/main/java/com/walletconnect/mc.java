package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding base for the activity_vellera_gift_item_detail layout (its Impl is nc): C the purchase
 * button, S the brand image, V1 the want button, g2 its star, Y the valid shops, c the expiry date,
 * n the notes, s the description, x1 the terms of use, z the points; the item's name and brand
 * name are bound from the view model.
 */
public abstract class mc extends ViewDataBinding {
    @NonNull
    public final MaterialButton C;
    @NonNull
    public final ImageView S;
    @NonNull
    public final View V1;
    @NonNull
    public final TextView Y;
    @NonNull
    public final TextView c;
    @NonNull
    public final ImageView g2;
    @NonNull
    public final TextView n;
    @NonNull
    public final TextView s;
    @NonNull
    public final TextView x1;
    @NonNull
    public final TextView z;

    @Bindable
    protected GiftItemViewModel mViewModel;

    /**
     * The views arrive in the same order as the fields they fill, so a subclass must pass them in
     * exactly this order.
     */
    protected mc(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton C, ImageView S, View V1,
            TextView Y, TextView c, ImageView g2, TextView n, TextView s, TextView x1, TextView z) {
        super(_bindingComponent, _root, _localFieldCount);
        this.C = C;
        this.S = S;
        this.V1 = V1;
        this.Y = Y;
        this.c = c;
        this.g2 = g2;
        this.n = n;
        this.s = s;
        this.x1 = x1;
        this.z = z;
    }

    /** Sets the view model. */
    public abstract void d(@Nullable GiftItemViewModel viewModel);
}
