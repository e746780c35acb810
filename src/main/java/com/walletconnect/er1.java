package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import jp.co.vellera.R;
import jp.co.vellera.recommend.RecommendFragmentViewModel;

/**
 * Impl of FragmentRecommendBinding (layout fragment_recomend).
 */
public class er1 extends FragmentRecommendBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public er1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private er1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[1], (android.widget.EditText) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.view.View) bindings[5], (android.widget.TextView) bindings[6], (android.widget.ListView) bindings[7], (jp.co.vellera.SLRecyclerTabLayout) bindings[8], (cc.cuichanghao.library.InfiniteViewPager) bindings[9], (com.google.android.gms.maps.MapView) bindings[10], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[12], (androidx.viewpager.widget.ViewPager) bindings[13], (com.walletconnect.FeedBannerView) bindings[14]);
        ((View) bindings[0]).setTag(null);
        this.filteringCard.setTag(null);
        this.searchText.setTag(null);
        this.tagbackFirstContainer.setTag(null);
        this.lineNewsLine.setTag(null);
        this.couponBadge.setTag(null);
        this.hotwordAutomsg.setTag(null);
        this.hotwordRenji.setTag(null);
        this.tabViewpager.setTag(null);
        this.dummyViewPager.setTag(null);
        this.mapView.setTag(null);
        this.recommendCurrentLocationButton.setTag(null);
        this.renjiRenji.setTag(null);
        this.shopViewPager.setTag(null);
        this.banner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof RecommendFragmentViewModel) {
            setViewModel((RecommendFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RecommendFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 3L) != 0) {
            
        }
    }
}
