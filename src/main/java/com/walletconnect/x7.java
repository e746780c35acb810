package com.walletconnect;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import jp.co.vellera.utils.ApplicationViewModel;

/**
 * Binding base for the activity_gift_main layout (its Impl is y7): g the toolbar, j the tabs, l the
 * pager; the point balance texts are bound from the application's wallet balance.
 */
public abstract class x7 extends ViewDataBinding {
    @NonNull
    public final TextView a;
    @NonNull
    public final TextView b;
    @NonNull
    public final Toolbar g;
    @NonNull
    public final TabLayout j;
    @NonNull
    public final ViewPager l;

    @Bindable
    protected ApplicationViewModel mAppViewModel;

    @Bindable
    protected vx1 mViewModel;

    /**
     * a and b are both TextViews, so swapping them in a call still compiles but exchanges the two
     * texts.
     */
    protected x7(Object _bindingComponent, View _root, int _localFieldCount, TextView a, TextView b, Toolbar g,
            TabLayout j, ViewPager l) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.g = g;
        this.j = j;
        this.l = l;
    }

    /** Sets the application view model. */
    public abstract void d(@Nullable ApplicationViewModel appViewModel);

    /** Sets the screen's view model. */
    public abstract void e(@Nullable vx1 viewModel);
}
