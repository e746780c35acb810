/*
 * Binds a loading placeholder card that exposes no views or variables beyond what ViewDataBinding
 * itself holds.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_synchro_pay_card_carousel_loading_card (its Impl is sg2).
 */
public abstract class LoadingCardBinding extends ViewDataBinding {

    /**
     * Only forwards its arguments, since there are no views of its own to keep.
     */
    protected LoadingCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
