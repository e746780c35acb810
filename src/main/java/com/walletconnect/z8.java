/*
 * Holds the toolbar (a) and the RecyclerView (c) of the member shop status shop list layout, both
 * set once by the constructor. No variable is bound, so the list is filled through the
 * RecyclerView rather than by the layout.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout activity_member_shop_status_shop_list (its Impl is a9).
 */
public abstract class z8 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar a;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView c;

    protected z8(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar a, androidx.recyclerview.widget.RecyclerView c) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.c = c;
    }
}
