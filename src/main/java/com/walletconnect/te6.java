/*
 * Holds the single CountdownView of the countdown layout; this binding declares no variables, so
 * the countdown is driven by calling the view directly through this field.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_countdown (its Impl is ue6).
 */
public abstract class te6 extends ViewDataBinding {
    @NonNull
    public final jp.co.vellera.mobileorder.CountdownView countdownView;

    protected te6(Object _bindingComponent, View _root, int _localFieldCount, jp.co.vellera.mobileorder.CountdownView countdownView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countdownView = countdownView;
    }
}
