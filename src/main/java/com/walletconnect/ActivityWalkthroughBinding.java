/*
 * Gives the walkthrough screen's code typed handles on its ViewPager2, PageControlView and three
 * buttons, plus a slot for WalkthroughViewModel. ViewDataBinding receives the binding component,
 * root and observed-field count first, then each view is stored in a final field. The concrete
 * subclass implements setViewModel.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import jp.co.vellera.walkthrough.PageControlView;

/**
 * Binding of activity_walkthrough (WalkthroughActivity): the pager, its dots and the previous,
 * next and finish buttons.
 */
public abstract class ActivityWalkthroughBinding extends ViewDataBinding {

    @NonNull
    public final Button btnFinish;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnPrevious;
    @NonNull
    public final PageControlView pageControl;
    @NonNull
    public final ViewPager2 viewPager;
    @Bindable
    protected WalkthroughViewModel mViewModel;

    /**
     * btnFinish, btnNext and btnPrevious are all Buttons, so the order of these three arguments
     * alone decides which field gets which button.
     */
    protected ActivityWalkthroughBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnFinish, Button btnNext, Button btnPrevious, PageControlView pageControl,
            ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFinish = btnFinish;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.pageControl = pageControl;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable WalkthroughViewModel viewModel);

    @Nullable
    public WalkthroughViewModel getViewModel() {
        return mViewModel;
    }
}
