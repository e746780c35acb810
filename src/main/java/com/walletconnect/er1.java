/*
 * Keeps the recommend screen's search EditText and the view model's searchText LiveData in step in
 * both directions. From model to view, executeBindings reads the LiveData and sets the text
 * whenever any dirty bit is set. From view to model, a text watcher installed once on the full
 * pass writes each edit back into the LiveData. That write marks slot 0 dirty and leads to another
 * pass. The other thirteen views are only handed to the base class and have their tags cleared.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import jp.co.vellera.R;
import jp.co.vellera.recommend.RecommendFragmentViewModel;

/**
 * Impl of FragmentRecommendBinding (layout fragment_recomend): the search box is two-way bound to the
 * view model's searchText.
 */
public class er1 extends FragmentRecommendBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is registered by id, so every slot of the 15-entry array is filled from tagged
        // views.
        sViewsWithIds = new SparseIntArray();
    }

    // 0x1 viewModel.searchText, 0x2 viewModel, 0x4 all
    private long mDirtyFlags = -1;

    /**
     * Runs on each text change. It pushes the current text into the searchText LiveData of
     * whichever view model is set at that moment. With no view model or no LiveData, the edit is
     * not stored.
     */
    private final InverseBindingListener searchTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchText);
            RecommendFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    viewModelSearchText.setValue(callbackArg_0);
                }
            }
        }
    };

    public er1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 plus the fourteen views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private er1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (com.google.android.material.card.MaterialCardView) bindings[1], (android.widget.EditText) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.view.View) bindings[5], (android.widget.TextView) bindings[6], (android.widget.ListView) bindings[7], (jp.co.vellera.SLRecyclerTabLayout) bindings[8], (cc.cuichanghao.library.InfiniteViewPager) bindings[9], (com.google.android.gms.maps.MapView) bindings[10], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[12], (androidx.viewpager.widget.ViewPager) bindings[13], (com.walletconnect.FeedBannerView) bindings[14]);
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
            // 4 is the all bit. It falls inside the 7 mask, so the next pass both sets the text
            // and installs the watcher.
            mDirtyFlags = 4L;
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
        // Accepts null or a RecommendFragmentViewModel. Any other object returns false and leaves
        // the binding unchanged.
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
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the searchText LiveData, with field id 0 marks the binding dirty. Every
        // other combination returns false.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RecommendFragmentViewModel viewModel = mViewModel;
        String viewModelSearchTextValue = null;

        if ((dirtyFlags & 7L) != 0) {
            MutableLiveData<String> viewModelSearchText = viewModel != null ? viewModel.getSearchText() : null;
            // Moves the observer to the current view model's searchText, or drops it when there is
            // none.
            updateLiveDataRegistration(0, viewModelSearchText);
            viewModelSearchTextValue = viewModelSearchText != null ? viewModelSearchText.getValue() : null;
            // Runs for every dirty bit, including the echo of an edit made through the watcher.
            // The text becomes null when there is no view model or no value.
            TextViewBindingAdapter.setText(this.searchText, viewModelSearchTextValue);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Passing null for the before, on and after callbacks attaches only the inverse
            // listener. Installing it once is enough because it reads mViewModel on every change.
            TextViewBindingAdapter.setTextWatcher(this.searchText, null, null, null, searchTextandroidTextAttrChanged);
        }
    }
}
