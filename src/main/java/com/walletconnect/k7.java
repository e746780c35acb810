/*
 * Abstract data-binding holder for a credit-card edit screen: it keeps final references to the
 * labels, inputs, error messages, layouts and buttons that a concrete subclass locates, plus one
 * bindable view model. Callers set the view model through d or setViewModel; the subclass
 * implements setViewModel and decides how the model's data reaches these views. The class itself
 * holds no binding logic beyond storing references.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.synchropay.CreditCardEditViewModel;

/**
 * Binding of layout activity_credit_card_edit (its Impl is ActivityCreditCardEditBinding, created
 * as l7): q is the toolbar, d(vm) sets the view model.
 */
public abstract class k7 extends ViewDataBinding {
    /**
     * Every view field is final and non-null, assigned once in the constructor; the order of
     * constructor parameters, not the field order, is what a subclass must follow when passing
     * views.
     */
    @NonNull public final MaterialTextView cardHolderNameLabel;
    @NonNull public final TextInputEditText holderNameInput;
    @NonNull public final MaterialTextView cardNumberErrorMessage;
    @NonNull public final MaterialTextView cardNumberLabel;
    @NonNull public final MaterialButton completeButton;
    @NonNull public final TextInputEditText cardNumberInput;
    @NonNull public final MaterialButton submitButton;
    @NonNull public final MaterialTextView expireAtLabel;
    @NonNull public final ConstraintLayout expireAtLayout;
    @NonNull public final TextInputEditText expireAtInput;
    @NonNull public final MaterialTextView expiredAtErrorMessage;
    /**
     * Holds the Toolbar the constructor receives as header; code that looks for a field named
     * header must use q instead.
     */
    @NonNull public final Toolbar q;
    @NonNull public final MaterialTextView holderNameErrorMessage;
    @NonNull public final MaterialCardView itemBaseCard;
    @NonNull public final ConstraintLayout purchaseConfirmLayout;
    @NonNull public final MaterialTextView securityCodeErrorMessage;
    @NonNull public final AppCompatImageView securityCodeHelp;
    @NonNull public final MaterialTextView securityCodeLabel;
    @NonNull public final ConstraintLayout securityCodeLayout;
    @NonNull public final TextInputEditText maskedCardNumberInput;
    @Bindable
    protected CreditCardEditViewModel mViewModel;

    /**
     * The super call must come first; then each argument is copied into its field, so passing two
     * views of the same type in swapped positions compiles but mixes up the fields.
     */
    protected k7(Object bindingComponent, View root, int localFieldCount, MaterialTextView cardHolderNameLabel,
            TextInputEditText holderNameInput, MaterialTextView cardNumberErrorMessage, MaterialTextView cardNumberLabel,
            MaterialButton completeButton, TextInputEditText cardNumberInput, MaterialButton submitButton,
            MaterialTextView expireAtLabel, ConstraintLayout expireAtLayout, TextInputEditText expireAtInput,
            MaterialTextView expiredAtErrorMessage, Toolbar header, MaterialTextView holderNameErrorMessage,
            MaterialCardView itemBaseCard, ConstraintLayout purchaseConfirmLayout, MaterialTextView securityCodeErrorMessage,
            AppCompatImageView securityCodeHelp, MaterialTextView securityCodeLabel, ConstraintLayout securityCodeLayout,
            TextInputEditText maskedCardNumberInput) {
        super(bindingComponent, root, localFieldCount);
        this.cardHolderNameLabel = cardHolderNameLabel;
        this.holderNameInput = holderNameInput;
        this.cardNumberErrorMessage = cardNumberErrorMessage;
        this.cardNumberLabel = cardNumberLabel;
        this.completeButton = completeButton;
        this.cardNumberInput = cardNumberInput;
        this.submitButton = submitButton;
        this.expireAtLabel = expireAtLabel;
        this.expireAtLayout = expireAtLayout;
        this.expireAtInput = expireAtInput;
        this.expiredAtErrorMessage = expiredAtErrorMessage;
        this.q = header;
        this.holderNameErrorMessage = holderNameErrorMessage;
        this.itemBaseCard = itemBaseCard;
        this.purchaseConfirmLayout = purchaseConfirmLayout;
        this.securityCodeErrorMessage = securityCodeErrorMessage;
        this.securityCodeHelp = securityCodeHelp;
        this.securityCodeLabel = securityCodeLabel;
        this.securityCodeLayout = securityCodeLayout;
        this.maskedCardNumberInput = maskedCardNumberInput;
    }

    /**
     * Left abstract; the concrete binding decides how a new or null view model is stored and
     * applied.
     */
    public abstract void setViewModel(@Nullable CreditCardEditViewModel viewModel);

    /**
     * Short-named alias that forwards straight to setViewModel, so both entry points behave the
     * same.
     */
    public void d(@Nullable CreditCardEditViewModel viewModel) {
        setViewModel(viewModel);
    }
}
