/*
 * Abstract binding whose only state is the mTitle TextView from the subclass constructor. It is a
 * public final view, not a bindable variable.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_member_shop_status_shop_list_header (its Impl is ae2).
 */
public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView mTitle;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = mTitle;
    }
}
