/*
 * Declares the navigation header's view fields and an ApplicationViewModel variable, and leaves
 * setViewModel to a subclass. d binds an existing view through the nav_header_main layout, and f
 * simply forwards to setViewModel.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.entity.user.UserEntity;

/**
 * Binding of layout nav_header_main (its Impl is fq3).
 */
public abstract class eq3 extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout c;
    @NonNull
    public final android.widget.ImageView userIcon;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final com.google.android.material.button.MaterialButton a;
    /**
     * Stored here so that getViewModel can return it. Only a subclass's setViewModel assigns it.
     */
    @Bindable
    protected ApplicationViewModel mViewModel;

    protected eq3(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout c, android.widget.ImageView userIcon, android.widget.TextView userName, com.google.android.material.button.MaterialButton a) {
        super(_bindingComponent, _root, _localFieldCount);
        this.c = c;
        this.userIcon = userIcon;
        this.userName = userName;
        this.a = a;
    }

    public abstract void setViewModel(@Nullable ApplicationViewModel viewModel);

    @Nullable
    public ApplicationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static eq3 d(@NonNull View view) {
        // The result is cast to eq3, so the view passed in must come from the nav_header_main
        // layout.
        return (eq3) ViewDataBinding.bind(null, view, R.layout.nav_header_main);
    }

    public void f(@Nullable ApplicationViewModel viewModel) {
        setViewModel(viewModel);
    }

}
