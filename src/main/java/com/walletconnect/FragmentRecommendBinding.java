/*
 * Holds the views of the recommendation screen and the RecommendFragmentViewModel that its layout
 * reads. The views include a filter card with a search field, a map with a current-location
 * button, a SLRecyclerTabLayout, an InfiniteViewPager, a shop pager, two lists, two image views, a
 * text, a coupon badge and a feed banner. All fourteen references are final and set once by the
 * constructor; the view model is the only state that changes later, through setViewModel.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.recommend.RecommendFragmentViewModel;

/**
 * Binding of layout fragment_recomend (its Impl is er1).
 */
public abstract class FragmentRecommendBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView filteringCard;
    @NonNull
    public final android.widget.EditText searchText;
    @NonNull
    public final android.widget.ImageView tagbackFirstContainer;
    @NonNull
    public final android.widget.ImageView lineNewsLine;
    @NonNull
    public final android.view.View couponBadge;
    @NonNull
    public final android.widget.TextView hotwordAutomsg;
    @NonNull
    public final android.widget.ListView hotwordRenji;
    @NonNull
    public final jp.co.vellera.SLRecyclerTabLayout tabViewpager;
    @NonNull
    public final cc.cuichanghao.library.InfiniteViewPager dummyViewPager;
    /**
     * A MapView does not follow its host's lifecycle by itself. Whoever hosts this binding has to
     * forward lifecycle calls such as onCreate, onResume, onPause and onDestroy to it, or the map
     * will not draw.
     */
    @NonNull
    public final com.google.android.gms.maps.MapView mapView;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton recommendCurrentLocationButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView renjiRenji;
    @NonNull
    public final androidx.viewpager.widget.ViewPager shopViewPager;
    @NonNull
    public final com.walletconnect.FeedBannerView banner;
    @Bindable
    protected RecommendFragmentViewModel mViewModel;

    /**
     * The fourteen views arrive in the layout's parameter order, not grouped by type. Several
     * arguments share a type, such as the two image views, so a swap would compile and bind the
     * wrong view.
     */
    protected FragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView filteringCard, android.widget.EditText searchText, android.widget.ImageView tagbackFirstContainer, android.widget.ImageView lineNewsLine, android.view.View couponBadge, android.widget.TextView hotwordAutomsg, android.widget.ListView hotwordRenji, jp.co.vellera.SLRecyclerTabLayout tabViewpager, cc.cuichanghao.library.InfiniteViewPager dummyViewPager, com.google.android.gms.maps.MapView mapView, com.google.android.material.floatingactionbutton.FloatingActionButton recommendCurrentLocationButton, androidx.recyclerview.widget.RecyclerView renjiRenji, androidx.viewpager.widget.ViewPager shopViewPager, com.walletconnect.FeedBannerView banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filteringCard = filteringCard;
        this.searchText = searchText;
        this.tagbackFirstContainer = tagbackFirstContainer;
        this.lineNewsLine = lineNewsLine;
        this.couponBadge = couponBadge;
        this.hotwordAutomsg = hotwordAutomsg;
        this.hotwordRenji = hotwordRenji;
        this.tabViewpager = tabViewpager;
        this.dummyViewPager = dummyViewPager;
        this.mapView = mapView;
        this.recommendCurrentLocationButton = recommendCurrentLocationButton;
        this.renjiRenji = renjiRenji;
        this.shopViewPager = shopViewPager;
        this.banner = banner;
    }

    public abstract void setViewModel(@Nullable RecommendFragmentViewModel viewModel);

    @Nullable
    public RecommendFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
