/*
 * Exposes the toolbar, tab strip and view pager of the layout as final fields, each set once when
 * the binding is built. The binding declares no bindable variables, so it passes no data to the
 * layout.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import jp.co.vellera.R;

/**
 * Binding base for the activity_my_tickets layout, as the data-binding compiler writes it.
 */
public abstract class MyTicketsBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Protected, so only a subclass builds it. Each view argument must come in the same order as
     * the parameters, or a field ends up holding the wrong view.
     */
    protected MyTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
