package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the activity_point_expiry layout (wallet/point/PointExpiryActivity).
 */
public abstract class na extends ViewDataBinding {
    @NonNull
    public final Toolbar L;

    @Bindable
    protected p64 mViewModel;

    protected na(Object _bindingComponent, View _root, int _localFieldCount, Toolbar L) {
        super(_bindingComponent, _root, _localFieldCount);
        this.L = L;
    }

    public abstract void d(@Nullable p64 viewModel);

    @Nullable
    public p64 getViewModel() {
        return mViewModel;
    }
}
