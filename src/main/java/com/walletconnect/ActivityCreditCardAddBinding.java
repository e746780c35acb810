/*
 * Gives typed access to the card registration form: four input fields, each paired with a TextView
 * for its error message, a help icon for the security code, a register button and a progress bar.
 * The bindable variable is named vm here, so its accessors are setVm and getVm rather than
 * setViewModel. A subclass implements setVm and calls the protected constructor with all twelve
 * views.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.synchropay.CreditCardAddViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

/**
 * Binding of layout activity_credit_card_add (its Impl is j7).
 */
public abstract class ActivityCreditCardAddBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar oneTimeUseCreditCardToolbar;
    /**
     * Inputs and their error texts alternate in the constructor: number, its error, expiry, its
     * error, and so on. An EditText in a TextView slot fails to compile. The four error TextViews
     * share one type, though, so swapping any two of them compiles silently.
     */
    @NonNull
    public final android.widget.EditText creditCardNumberValue;
    @NonNull
    public final android.widget.TextView cardNumberErrorMessage;
    @NonNull
    public final android.widget.EditText expireAtValue;
    @NonNull
    public final android.widget.TextView expiredAtErrorMessage;
    @NonNull
    public final android.widget.EditText securityCodeValue;
    @NonNull
    public final android.widget.ImageView securityCodeHelpButton;
    @NonNull
    public final android.widget.TextView securityCodeErrorMessage;
    @NonNull
    public final android.widget.EditText cardHolderNameValue;
    @NonNull
    public final android.widget.TextView holderNameErrorMessage;
    @NonNull
    public final com.google.android.material.button.MaterialButton registerButton;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Null until setVm's implementation or other subclass code assigns it, and getVm just returns
     * it.
     */
    @Bindable
    protected CreditCardAddViewModel mVm;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores the twelve views. It is
     * protected, so only subclasses call it.
     */
    protected ActivityCreditCardAddBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar oneTimeUseCreditCardToolbar, android.widget.EditText creditCardNumberValue, android.widget.TextView cardNumberErrorMessage, android.widget.EditText expireAtValue, android.widget.TextView expiredAtErrorMessage, android.widget.EditText securityCodeValue, android.widget.ImageView securityCodeHelpButton, android.widget.TextView securityCodeErrorMessage, android.widget.EditText cardHolderNameValue, android.widget.TextView holderNameErrorMessage, com.google.android.material.button.MaterialButton registerButton, android.widget.ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.oneTimeUseCreditCardToolbar = oneTimeUseCreditCardToolbar;
        this.creditCardNumberValue = creditCardNumberValue;
        this.cardNumberErrorMessage = cardNumberErrorMessage;
        this.expireAtValue = expireAtValue;
        this.expiredAtErrorMessage = expiredAtErrorMessage;
        this.securityCodeValue = securityCodeValue;
        this.securityCodeHelpButton = securityCodeHelpButton;
        this.securityCodeErrorMessage = securityCodeErrorMessage;
        this.cardHolderNameValue = cardHolderNameValue;
        this.holderNameErrorMessage = holderNameErrorMessage;
        this.registerButton = registerButton;
        this.progressBar = progressBar;
    }

    public abstract void setVm(@Nullable CreditCardAddViewModel vm);

    @Nullable
    public CreditCardAddViewModel getVm() {
        return mVm;
    }
}
