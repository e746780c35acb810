/*
 * Abstract base for a popup binding. It holds six views (three TextViews, an ImageView and two
 * MaterialButtons) and a CommonPopup variable whose abstract setter a subclass implements.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_common_popup: a campaign popup's title, sub-title, image, note and buttons.
 */
public abstract class i01 extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView a;
    @NonNull
    public final android.widget.TextView b;
    @NonNull
    public final android.widget.ImageView c;
    @NonNull
    public final android.widget.TextView d;
    @NonNull
    public final com.google.android.material.button.MaterialButton e;
    @NonNull
    public final com.google.android.material.button.MaterialButton f;
    @Bindable
    protected jp.co.vellera.webapi.common.CommonPopup h;

    /**
     * Stores the views in parameter order. The three TextView parameters share a type, as do the
     * two MaterialButton parameters, so the subclass must keep this order.
     */
    public i01(Object obj, View view, int localFieldCount, android.widget.TextView a, android.widget.TextView b, android.widget.ImageView c, android.widget.TextView d, com.google.android.material.button.MaterialButton e, com.google.android.material.button.MaterialButton f) {
        super(obj, view, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public abstract void g(@Nullable jp.co.vellera.webapi.common.CommonPopup viewModel);
}
