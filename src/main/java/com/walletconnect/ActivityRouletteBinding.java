/*
 * Gives the roulette screen's code typed handles on its toolbar, two ImageViews and spin button,
 * plus a view model slot. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view once in a final field. The
 * concrete subclass implements setViewModel, and getViewModel only reads the slot back.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_roulette: the wheel (ivRoulette) and its arrow, the spin button and the toolbar; the wheel shows the roulette that the view model holds.
 */
public abstract class ActivityRouletteBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.ImageView ivRoulette;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSpin;
    @Bindable
    protected com.walletconnect.RouletteViewModel mViewModel;

    /**
     * The super call must run before the assignments. ivRoulette and ivArrow share a type, so
     * swapping their arguments still compiles but binds the wrong image.
     */
    public ActivityRouletteBinding(Object obj, View view, int localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.ImageView ivRoulette, android.widget.ImageView ivArrow, com.google.android.material.button.MaterialButton btnSpin) {
        super(obj, view, localFieldCount);
        this.toolbar = toolbar;
        this.ivRoulette = ivRoulette;
        this.ivArrow = ivArrow;
        this.btnSpin = btnSpin;
    }

    public abstract void setViewModel(@Nullable com.walletconnect.RouletteViewModel viewModel);

    @Nullable
    public com.walletconnect.RouletteViewModel getViewModel() {
        return mViewModel;
    }
}
