/*
 * Keeps the cancel button of the security-code help dialog; the dialog has no bindable variable,
 * so the caller attaches the button's click handling itself.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout dialog_credit_card_security_code_help (its Impl is q01).
 */
public abstract class DialogCreditCardSecurityCodeHelpBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton cancelButton;

    /**
     * Hands the binding component, root view and observed-field count to ViewDataBinding and keeps
     * the button.
     */
    protected DialogCreditCardSecurityCodeHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
    }
}
