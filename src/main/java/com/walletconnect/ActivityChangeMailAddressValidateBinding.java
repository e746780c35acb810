/*
 * Exposes the views of the screen that checks a mail address and password, plus a bindable
 * ChangeMailAddressValidateViewModel. The views are fixed once the constructor runs, and the view
 * model is set later through the abstract setter.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.settings.ChangeMailAddressValidateViewModel;

/**
 * Abstract binding for activity_change_mail_address_validate.
 */
public abstract class ActivityChangeMailAddressValidateBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText mailAddressEditText;
    /**
     * This field and mailAddressEditText are both TextInputEditText and adjacent in the
     * constructor. Swapping those arguments compiles, yet it binds the password box to the
     * mail-address name.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText passwordEditText;
    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout validateInputLayout;
    @Bindable
    protected ChangeMailAddressValidateViewModel mViewModel;

    public ActivityChangeMailAddressValidateBinding(Object obj, View view, int i, com.google.android.material.textfield.TextInputEditText mailAddressEditText, com.google.android.material.textfield.TextInputEditText passwordEditText, com.google.android.material.button.MaterialButton submitButton, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.textfield.TextInputLayout validateInputLayout) {
        super(obj, view, i);
        this.mailAddressEditText = mailAddressEditText;
        this.passwordEditText = passwordEditText;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.validateInputLayout = validateInputLayout;
    }

    @Nullable
    public ChangeMailAddressValidateViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ChangeMailAddressValidateViewModel viewModel);
}
