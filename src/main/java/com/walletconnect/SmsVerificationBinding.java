/*
 * Abstract binding that holds the layout's toolbar and its bindable SmsVerifyViewModel. A subclass
 * supplies setViewModel, and getViewModel reads back the protected field.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the activity_sms_verification layout (SmsVerifyActivity).
 */
public abstract class SmsVerificationBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected SmsVerifyViewModel mViewModel;

    protected SmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SmsVerifyViewModel viewModel);

    @Nullable
    public SmsVerifyViewModel getViewModel() {
        // This class never assigns mViewModel itself, so this returns null unless a subclass has
        // stored a model.
        return mViewModel;
    }
}
