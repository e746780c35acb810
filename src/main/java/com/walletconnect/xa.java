package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_profile_register: a see-through screen whose background (a) closes it while the profile check runs.
 */
public abstract class xa extends ViewDataBinding {

    @NonNull
    public final android.view.View a;

    /**
     * a is the background view that the screen listens on.
     */
    public xa(Object obj, View view, int localFieldCount, android.view.View a) {
        super(obj, view, localFieldCount);
        this.a = a;
    }
}
