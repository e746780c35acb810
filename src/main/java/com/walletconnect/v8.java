/*
 * Abstract binding holding a toolbar, a pull-to-refresh container, a list and a
 * MemberShopStatusNotificationViewModel reference; subclasses implement setViewModel, and
 * getViewModel reads back the field they set, null until then.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.membershopstatus.notification.MemberShopStatusNotificationViewModel;

/**
 * Binding of layout activity_member_shop_status_notification (its Impl is w8).
 */
public abstract class v8 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar a;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout d;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView c;
    /**
     * Protected so the implementing subclass's setViewModel can assign it.
     */
    @Bindable
    protected MemberShopStatusNotificationViewModel mViewModel;

    protected v8(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar a, androidx.swiperefreshlayout.widget.SwipeRefreshLayout d, androidx.recyclerview.widget.RecyclerView c) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.d = d;
        this.c = c;
    }

    public abstract void setViewModel(@Nullable MemberShopStatusNotificationViewModel viewModel);

    @Nullable
    public MemberShopStatusNotificationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * d forwards to setViewModel unchanged, so a null model is passed through as well.
     */
    public void d(@Nullable MemberShopStatusNotificationViewModel viewModel) {
        setViewModel(viewModel);
    }

}
