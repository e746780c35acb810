/*
 * Binds the dialog_nikumarason layout without keeping any view fields or variables, so the root
 * view is its only content.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout dialog_nikumarason (its Impl is u01).
 */
public abstract class DialogNikumarasonBinding extends ViewDataBinding {

    /**
     * Only passes the binding component, root view and observed-field count on to ViewDataBinding.
     */
    protected DialogNikumarasonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
