/*
 * Abstract base for a binding that holds four views and one ApplicationViewModel variable; a
 * subclass such as i9 maps the views and implements the setter.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_my_friends_qr_code_scanner: the scanner (h), and the overlay (a) that shows my own QR code (c) with its close button (g).
 */
public abstract class h9 extends ViewDataBinding {

    @NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView h;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout a;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView c;
    @NonNull
    public final com.google.android.material.button.MaterialButton g;
    @Bindable
    protected jp.co.vellera.utils.ApplicationViewModel e;

    /**
     * Stores the views passed up by the subclass. localFieldCount is the number of observable
     * fields the subclass watches, which is 0 for i9.
     */
    public h9(Object obj, View view, int localFieldCount, com.journeyapps.barcodescanner.DecoratedBarcodeView h, androidx.constraintlayout.widget.ConstraintLayout a, androidx.appcompat.widget.AppCompatImageView c, com.google.android.material.button.MaterialButton g) {
        super(obj, view, localFieldCount);
        this.h = h;
        this.a = a;
        this.c = c;
        this.g = g;
    }

    /**
     * i9 routes variable id 1 here from setVariable, then requests a rebind.
     */
    public abstract void d(@Nullable jp.co.vellera.utils.ApplicationViewModel viewModel);
}
