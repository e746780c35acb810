/*
 * Exposes the views of the My Page screen: a profile view, a tab layout and a pager. It binds no
 * variable, so it holds nothing but these three final references, which the constructor sets once.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout fragment_my_page (its Impl is yq1).
 */
public abstract class FragmentMyPageBinding extends ViewDataBinding {
    @NonNull
    public final jp.co.vellera.view.MyPageProfileView profileView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentMyPageBinding(Object _bindingComponent, View _root, int _localFieldCount, jp.co.vellera.view.MyPageProfileView profileView, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileView = profileView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
