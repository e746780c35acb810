/*
 * Abstract base binding for the SynchroPay QR scanner layout. It holds the layout's ten views as
 * public final fields, plus the bindable view model. How the model is applied is left to the
 * subclass's setViewModel. The constructor only passes the binding component, the root and the
 * LiveData slot count to ViewDataBinding, then stores each view it is given.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import jp.co.vellera.synchropay.SynchroPayQrCodeScannerViewModel;

/**
 * Binding of layout activity_synchro_pay_qr_code_scanner (its Impl is SynchroPayQrCodeScannerBinding,
 * created as hc): a is the barcode payment button, e the scanner view, h the toolbar, d(vm) sets
 * the view model.
 */
public abstract class gc extends ViewDataBinding {
    @NonNull public final MaterialCardView a;
    @NonNull public final AppCompatImageView barcodePaymentIcon;
    @NonNull public final TextView barcodePaymentText;
    @NonNull public final DecoratedBarcodeView e;
    @NonNull public final View buttonsBackground;
    @NonNull public final Toolbar h;
    @NonNull public final View headerBackground;
    @NonNull public final MaterialCardView scanPaymentButton;
    @NonNull public final AppCompatImageView scanPaymentIcon;
    @NonNull public final TextView scanPaymentText;
    @Bindable
    protected SynchroPayQrCodeScannerViewModel viewModel;

    /**
     * The subclass supplies localFieldCount, the number of observable slots, and it is passed
     * unchanged to ViewDataBinding. Each view parameter is stored in the field at the same
     * position in the list.
     */
    protected gc(Object bindingComponent, View root, int localFieldCount, MaterialCardView barcodePaymentButton,
            AppCompatImageView barcodePaymentIcon, TextView barcodePaymentText, DecoratedBarcodeView barcodeScannerView,
            View buttonsBackground, Toolbar header, View headerBackground, MaterialCardView scanPaymentButton,
            AppCompatImageView scanPaymentIcon, TextView scanPaymentText) {
        super(bindingComponent, root, localFieldCount);
        this.a = barcodePaymentButton;
        this.barcodePaymentIcon = barcodePaymentIcon;
        this.barcodePaymentText = barcodePaymentText;
        this.e = barcodeScannerView;
        this.buttonsBackground = buttonsBackground;
        this.h = header;
        this.headerBackground = headerBackground;
        this.scanPaymentButton = scanPaymentButton;
        this.scanPaymentIcon = scanPaymentIcon;
        this.scanPaymentText = scanPaymentText;
    }

    public abstract void setViewModel(@Nullable SynchroPayQrCodeScannerViewModel viewModel);

    /**
     * Delegates with no extra step, so an override of setViewModel also changes what d does.
     */
    public void d(@Nullable SynchroPayQrCodeScannerViewModel viewModel) {
        setViewModel(viewModel);
    }
}
