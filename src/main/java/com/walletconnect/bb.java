/*
 * Holds three views of the QR operation layout for a concrete subclass to find and pass in: the
 * barcode scanner view, a LinearLayout and the toolbar. The layout declares no variables here.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout activity_qr_operation (its Impl is cb).
 */
public abstract class bb extends ViewDataBinding {
    @NonNull
    public final com.journeyapps.barcodescanner.DecoratedBarcodeView c;
    @NonNull
    public final android.widget.LinearLayout a;
    @NonNull
    public final androidx.appcompat.widget.Toolbar h;

    /**
     * Each view is assigned once here; the fields are final and never change afterwards.
     */
    protected bb(Object _bindingComponent, View _root, int _localFieldCount, com.journeyapps.barcodescanner.DecoratedBarcodeView c, android.widget.LinearLayout a, androidx.appcompat.widget.Toolbar h) {
        super(_bindingComponent, _root, _localFieldCount);
        this.c = c;
        this.a = a;
        this.h = h;
    }
}
