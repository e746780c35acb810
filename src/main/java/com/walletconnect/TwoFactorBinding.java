/*
 * Abstract data-binding class holding final references to twelve views and a bindable
 * WalletTwoFactorViewModel. The constructor stores each view once after the ViewDataBinding setup,
 * and a subclass implements setViewModel.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.wallet.preferense.WalletTwoFactorViewModel;

public abstract class TwoFactorBinding extends ViewDataBinding {
    public TwoFactorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialTextView titleText, MaterialTextView descriptionText, ConstraintLayout rootLayout
        , MaterialButton confirmButton, MaterialTextView codeLabelText, Toolbar toolbar
        , MaterialTextView errorText, MaterialTextView helperText, ConstraintLayout codeLayout
        , MaterialButton resendButton, TextInputLayout codeInputLayout, TextInputEditText codeInput) {
        // The super call runs first, as Java requires, and then each argument is copied to its
        // field. Five parameters are MaterialTextView, two are MaterialButton and two are
        // ConstraintLayout, so swapping two of the same type still compiles but binds the wrong
        // views.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;

        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.codeLabelText = codeLabelText;

        this.toolbar = toolbar;
        this.errorText = errorText;
        this.helperText = helperText;
        this.codeLayout = codeLayout;
        this.resendButton = resendButton;
        this.codeInputLayout = codeInputLayout;
        this.codeInput = codeInput;
    }

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView errorText;
    @NonNull
    public final MaterialTextView descriptionText;
    @NonNull
    public final MaterialTextView codeLabelText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialTextView helperText;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final MaterialButton resendButton;


    @NonNull
    public final ConstraintLayout codeLayout;
    @NonNull
    public final TextInputEditText codeInput;

    /**
     * Separate from codeInput; the layout comes before the edit text as the last two constructor
     * arguments.
     */
    @NonNull
    public final TextInputLayout codeInputLayout;

    /* ------------------------------------ ViewModel ------------------------------------ */

    public abstract void setViewModel(@Nullable WalletTwoFactorViewModel viewModel);

    @Bindable
    public WalletTwoFactorViewModel viewModel;
}
