/*
 * Gives the synchro-pay screen's code typed handles on six views and a slot for
 * SynchroPayViewModel. Among the views are a BlurView, the carousel and its motion-layout
 * container. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding before storing each view in a final field.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import eightbitlab.com.blurview.BlurView;
import jp.co.vellera.synchropay.SLCarousel;
import jp.co.vellera.synchropay.SLMotionLayout;
import jp.co.vellera.synchropay.SynchroPayViewModel;

/**
 * Binding of layout activity_synchro_pay (its Impl is bc).
 */
public abstract class ActivitySynchroPayBinding extends ViewDataBinding {
    @NonNull
    public final BlurView blurView;
    @NonNull
    public final SLCarousel carousel;
    @NonNull
    public final SLMotionLayout carouselContainer;
    /**
     * The header is held only as a plain View, so code that needs more than the View API must cast
     * it.
     */
    @NonNull
    public final View header;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected SynchroPayViewModel mViewModel;

    protected ActivitySynchroPayBinding(Object _bindingComponent, View _root, int _localFieldCount, BlurView blurView,
            SLCarousel carousel, SLMotionLayout carouselContainer, View header, ScrollView scrollView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.carousel = carousel;
        this.carouselContainer = carouselContainer;
        this.header = header;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SynchroPayViewModel viewModel);

    /**
     * Returns mViewModel as it stands, so it is null until a view model has been stored in it.
     */
    @Nullable
    public SynchroPayViewModel getViewModel() {
        return mViewModel;
    }
}
