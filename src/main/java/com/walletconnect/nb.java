/*
 * Abstract binding that keeps the toolbar view a and a @Bindable om5 view model. Subclasses must
 * implement d, which takes an om5. getViewModel returns mViewModel as it currently stands.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the activity_sms_send layout (SmsSendActivity).
 */
public abstract class nb extends ViewDataBinding {
    @NonNull
    public final Toolbar a;

    @Bindable
    protected om5 mViewModel;

    protected nb(Object _bindingComponent, View _root, int _localFieldCount, Toolbar a) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
    }

    public abstract void d(@Nullable om5 viewModel);

    @Nullable
    public om5 getViewModel() {
        return mViewModel;
    }
}
