/*
 * Abstract data-binding holder with two Material buttons and no bindable variables; it just keeps
 * the views its subclass finds, so any button behaviour is wired up by callers.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout fragment_register_complete_for_reward_select (its Impl is kr1).
 */
public abstract class jr1 extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton settingsButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton closeButton;

    /**
     * Takes the views in a fixed order, settings button first, then close; kr1 passes its
     * bound-view slots 1 and 2 in that order.
     */
    protected jr1(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton settingsButton, com.google.android.material.button.MaterialButton closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsButton = settingsButton;
        this.closeButton = closeButton;
    }
}
