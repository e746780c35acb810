/*
 * Holds typed references to the views of the mail-address change screen and a
 * ChangeMailAddressViewModel variable bound to it. A concrete subclass implements setViewModel and
 * passes each view to the constructor. The views are fixed once the constructor runs, while the
 * view model can be set, replaced or left null afterwards.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.settings.ChangeMailAddressViewModel;

/**
 * Abstract binding for activity_change_mail_address.
 */
public abstract class ActivityChangeMailAddressBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText confirmMailAddressEditText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout mailAddressInputLayout;
    /**
     * This field has the same type as mailAddressInputLayout and sits next to it in the
     * constructor, so swapping those two arguments still compiles but ties each name to the other
     * layout.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout mailSecretInputLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText newMailAddressEditText;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Stays null until something assigns it, and getViewModel returns this field directly.
     */
    @Bindable
    protected ChangeMailAddressViewModel mViewModel;

    /**
     * obj, view and i go straight to ViewDataBinding as its binding component, root view and local
     * field count. The six views follow in field order and are stored without null checks.
     */
    public ActivityChangeMailAddressBinding(Object obj, View view, int i, com.google.android.material.textfield.TextInputEditText confirmMailAddressEditText, com.google.android.material.textfield.TextInputLayout mailAddressInputLayout, com.google.android.material.textfield.TextInputLayout mailSecretInputLayout, com.google.android.material.textfield.TextInputEditText newMailAddressEditText, com.google.android.material.button.MaterialButton submitButton, androidx.appcompat.widget.Toolbar toolbar) {
        super(obj, view, i);
        this.confirmMailAddressEditText = confirmMailAddressEditText;
        this.mailAddressInputLayout = mailAddressInputLayout;
        this.mailSecretInputLayout = mailSecretInputLayout;
        this.newMailAddressEditText = newMailAddressEditText;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    @Nullable
    public ChangeMailAddressViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ChangeMailAddressViewModel viewModel);
}
