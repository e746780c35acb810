/*
 * Gives the card registration screen typed access to four text inputs (number, expiry, holder name
 * and security code), the agreement and security-code help images, and the button that moves on to
 * purchase. It also carries the CreditCardViewModel that the layout binds. The views are set once
 * in the constructor, and the view model comes later through the abstract setViewModel.
 */
package jp.co.vellera.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.vellera.vipOffers.CreditCardViewModel;

/**
 * Binding base for the activity_credit_card_register layout (CreditCardRegisterActivity). The
 * mapper of this build names no Impl for that layout.
 */
public abstract class ActivityCreditCardRegisterBinding extends ViewDataBinding {
    /**
     * An image view, not a CheckBox, so it has no checked state of its own, and whether the user
     * agreed has to be tracked outside this view.
     */
    @NonNull
    public final AppCompatImageView agreementCheckBox;
    /**
     * A plain EditText, so nothing in this class formats or limits the card number as it is typed.
     */
    @NonNull
    public final EditText cardNumberInput;
    @NonNull
    public final EditText expiresAtInput;
    @NonNull
    public final EditText holderNameInput;
    @NonNull
    public final AppCompatImageView securityCodeHelpButton;
    @NonNull
    public final EditText securityCodeInput;
    @NonNull
    public final MaterialButton toPurchaseButton;

    @Bindable
    protected CreditCardViewModel mViewModel;

    protected ActivityCreditCardRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView agreementCheckBox, EditText cardNumberInput, EditText expiresAtInput,
            EditText holderNameInput, AppCompatImageView securityCodeHelpButton, EditText securityCodeInput,
            MaterialButton toPurchaseButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementCheckBox = agreementCheckBox;
        this.cardNumberInput = cardNumberInput;
        this.expiresAtInput = expiresAtInput;
        this.holderNameInput = holderNameInput;
        this.securityCodeHelpButton = securityCodeHelpButton;
        this.securityCodeInput = securityCodeInput;
        this.toPurchaseButton = toPurchaseButton;
    }

    public abstract void setViewModel(@Nullable CreditCardViewModel viewModel);

    @Nullable
    public CreditCardViewModel getViewModel() {
        return mViewModel;
    }
}
