/*
 * Abstract binding base that holds a roulette screen's four views and its RouletteViewModel. A
 * subclass implements d to store the model and rebind.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_campaign_roulette: toolbar (c), wheel (g), arrow (e) and spin button (a), whose label follows the view model's roulette status.
 */
public abstract class x6 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar c;
    @NonNull
    public final android.widget.ImageView g;
    @NonNull
    public final android.widget.ImageView e;
    @NonNull
    public final com.google.android.material.button.MaterialButton a;
    @Bindable
    protected com.walletconnect.RouletteViewModel f;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    public x6(Object obj, View view, int localFieldCount, androidx.appcompat.widget.Toolbar c, android.widget.ImageView g, android.widget.ImageView e, com.google.android.material.button.MaterialButton a) {
        super(obj, view, localFieldCount);
        this.c = c;
        this.g = g;
        this.e = e;
        this.a = a;
    }

    public abstract void d(@Nullable com.walletconnect.RouletteViewModel viewModel);
}
