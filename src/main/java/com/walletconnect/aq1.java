/*
 * Binds the recommended feed list to FeedRecommendViewModel. The view model's loading LiveData
 * drives the swipe-refresh spinner, and a pull to refresh calls onRefresh on the view model.
 * executeBindings first copies and clears three dirty bits under the lock: 1 for a loading change
 * reported by onFieldChange, 2 for a new model from setViewModel, and 4 for invalidateAll.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import jp.co.vellera.R;


/**
 * Impl of FeedRecommendBinding (layout fragment_feed_recommend_list).
 */
public class aq1 extends FeedRecommendBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public aq1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, then the swipe layout and the list. No ids are listed, so these
        // views are matched by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private aq1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.swipeRefresh.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // The variable id is not checked; null or any FeedRecommendViewModel is accepted.
        if (variable == null || variable instanceof FeedRecommendViewModel) {
            setViewModel((FeedRecommendViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeedRecommendViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the loading LiveData, is observed, so that slot alone can mark bit 1.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedRecommendViewModel vm = mViewModel;
        LiveData<?> loadingData = null;
        Object loading = null;
        // Any of the three bits reruns this block. After setViewModel the flags are 2, and 2 & 7
        // is non-zero, so observation moves to the new model's LiveData. A null or non-Boolean
        // value stops the spinner.
        if ((dirtyFlags & 7L) != 0) {
            loadingData = vm != null ? vm.getLoading() : null;
            updateLiveDataRegistration(0, loadingData);
            loading = loadingData != null ? loadingData.getValue() : null;
            swipeRefresh.setRefreshing(Boolean.TRUE.equals(loading));
        }
        // Only bit 4 sets the listener. The listener reads mViewModel when the user pulls, so a
        // model set later is still reached; with no model, the pull does nothing.
        if ((dirtyFlags & 4L) != 0) {
            swipeRefresh.setOnRefreshListener(() -> {
                FeedRecommendViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onRefresh();
                }
            });
        }
    }
}
