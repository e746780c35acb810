/*
 * Declares four views for the friends screen and two bindable fields: g, of type
 * ApplicationViewModel, and f, of type FollowViewModel. The two abstract methods d and e take
 * those types and are left to a subclass.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_my_friends: toolbar (a), user search box (c), follow/follower tabs (d) and their pages (e).
 */
public abstract class f9 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar a;
    @NonNull
    public final android.widget.EditText c;
    @NonNull
    public final com.google.android.material.tabs.TabLayout d;
    @NonNull
    public final androidx.viewpager.widget.ViewPager e;
    @Bindable
    protected jp.co.vellera.utils.ApplicationViewModel g;
    @Bindable
    protected com.walletconnect.FollowViewModel f;

    /**
     * Only stores the views that a subclass has already mapped; localFieldCount is passed on
     * unchanged.
     */
    public f9(Object obj, View view, int localFieldCount, androidx.appcompat.widget.Toolbar a, android.widget.EditText c, com.google.android.material.tabs.TabLayout d, androidx.viewpager.widget.ViewPager e) {
        super(obj, view, localFieldCount);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public abstract void d(@Nullable jp.co.vellera.utils.ApplicationViewModel value);

    public abstract void e(@Nullable com.walletconnect.FollowViewModel viewModel);
}
