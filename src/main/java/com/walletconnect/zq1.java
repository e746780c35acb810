/*
 * Gives the notice fragment typed access to noticeContainer, the one FrameLayout it names. inflate
 * forwards the parent and attachToRoot unchanged. With a parent and false, the root gets layout
 * params from that parent without being added to it, and adding it is left to the caller.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout fragment_notice (its Impl is ar1).
 */
public abstract class zq1 extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout noticeContainer;

    protected zq1(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout noticeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeContainer = noticeContainer;
    }

    @NonNull
    public static zq1 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, jp.co.vellera.R.layout.fragment_notice, root, attachToRoot, null);
    }

}
