/*
 * Holds the back button, code input and verify button of the SMS verification screen plus its
 * SmsVerifyFragmentViewModel; the concrete subclass implements setViewModel, and getViewModel
 * returns mViewModel as stored, which is null before any is set.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.rewardselect.SmsVerifyFragmentViewModel;

/**
 * Binding base for the fragment_sms_verification layout (its Impl is ur1).
 */
public abstract class tr1 extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    /**
     * codeEdit is exposed as a field, so callers can read or watch the entered text without going
     * through the view model.
     */
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final Button verifyButton;

    @Bindable
    protected SmsVerifyFragmentViewModel mViewModel;

    protected tr1(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton,
            EditText codeEdit, Button verifyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.codeEdit = codeEdit;
        this.verifyButton = verifyButton;
    }

    public abstract void setViewModel(@Nullable SmsVerifyFragmentViewModel viewModel);

    @Nullable
    public SmsVerifyFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
