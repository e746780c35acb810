/*
 * Stores the mapped views of the friend search screen as public final fields and leaves the
 * setting of its two bindable variables to a subclass, which decides how each change triggers a
 * rebind.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_my_search_friends: toolbar (a) with the search box (g), and the found users (c) in a scroll view (d) under pull-to-refresh (h).
 */
public abstract class j9 extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar a;
    @NonNull
    public final android.widget.EditText g;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout h;
    @NonNull
    public final androidx.core.widget.NestedScrollView d;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView c;
    @Bindable
    protected jp.co.vellera.utils.ApplicationViewModel i;
    @Bindable
    protected jp.co.vellera.mypage.myFriends.MySearchFriendsViewModel f;

    public j9(Object obj, View view, int localFieldCount, androidx.appcompat.widget.Toolbar a, android.widget.EditText g, androidx.swiperefreshlayout.widget.SwipeRefreshLayout h, androidx.core.widget.NestedScrollView d, androidx.recyclerview.widget.RecyclerView c) {
        // localFieldCount is passed to ViewDataBinding, which sizes its table of observed-field
        // listeners from it.
        super(obj, view, localFieldCount);
        this.a = a;
        this.g = g;
        this.h = h;
        this.d = d;
        this.c = c;
    }

    public abstract void d(@Nullable jp.co.vellera.utils.ApplicationViewModel value);

    public abstract void e(@Nullable jp.co.vellera.mypage.myFriends.MySearchFriendsViewModel viewModel);
}
