package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.rewardselect.SmsSendFragmentViewModel;

/**
 * Binding base for the fragment_sms_send layout; its Impl is FragmentSmsSendBinding. SmsSendFragment
 * calls the country code button countrySelector (a getter on the same view).
 */
public abstract class DataBindingBase2 extends ViewDataBinding {
    /**
     * Holds the views of the SMS-sending screen and its bindable SmsSendFragmentViewModel. The
     * views are the toolbar, submit button, text view, phone-number input, country-code button and
     * verification-code layout. A generated subclass passes them through the constructor and
     * implements setViewModel, and getViewModel returns the last value stored.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final MaterialTextView materialTextView;
    @NonNull
    public final TextInputEditText phoneNumberEditText;
    @NonNull
    public final MaterialButton countryCodeButton;
    @NonNull
    public final TextInputLayout verificationCodeEditText;

    @Bindable
    protected SmsSendFragmentViewModel mViewModel;

    /**
     * Both MaterialButtons, submit and country code, have the same type, so only their position in
     * this list decides which field each one fills.
     */
    protected DataBindingBase2(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar,
            MaterialButton submitButton, MaterialTextView materialTextView, TextInputEditText phoneNumberEditText,
            MaterialButton countryCodeButton, TextInputLayout verificationCodeEditText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.submitButton = submitButton;
        this.materialTextView = materialTextView;
        this.phoneNumberEditText = phoneNumberEditText;
        this.countryCodeButton = countryCodeButton;
        this.verificationCodeEditText = verificationCodeEditText;
    }

    public abstract void setViewModel(@Nullable SmsSendFragmentViewModel viewModel);

    @Nullable
    public SmsSendFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * It never returns null, because countryCodeButton is a final field set in the constructor.
     */
    @NonNull
    public MaterialButton getCountrySelector() {
        return countryCodeButton;
    }
}
