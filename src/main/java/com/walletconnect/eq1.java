/*
 * Binds the gift list screen's swipe-to-refresh layout to its view model. The spinner shows while
 * the view model's loading LiveData holds true, and a pull calls refresh on the view model that is
 * current at that moment. Setters and LiveData changes set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and reapplies only what
 * they cover. The first pass, run with the all bit that invalidateAll sets, also installs the
 * refresh listener, and only that pass does so.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import jp.co.vellera.R;

/**
 * Generated-style binding for fragment_gift_list: the refresh spinner follows the view model's
 * loading state, and a pull to refresh reloads the current list.
 */
public class eq1 extends GiftListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // recycler_view goes to slot 2 of the array that mapBindings fills. Slot 0 is the root and
        // slot 1 is the tagged refresh layout, so the constructor asks for 3 slots.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    // 0x1 viewModel.loading, 0x2 viewModel, 0x4 all
    private long mDirtyFlags = -1L;

    /**
     * Reads mViewModel when the pull happens instead of capturing it, so a view model set later is
     * still the one refreshed. With no view model, a pull does nothing.
     */
    private final SwipeRefreshLayout.OnRefreshListener mCallback1 = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            GiftListViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.refresh();
            }
        }
    };

    public eq1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private eq1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 replaces any pending bits, but 0x4 alone passes the 0x7 mask in
            // executeBindings, so the next pass still reapplies everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller that the variable does not
        // belong to this layout.
        if (44 == variableId) {
            setViewModel((GiftListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GiftListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks only the view-model bit. The loading LiveData is read and registered again
            // from the new view model in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0, the LiveData's value, counts as a change. Other ids leave the flags
        // alone and return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives during this
            // pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftListViewModel viewModel = mViewModel;
        boolean loading = false;

        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
            // Registering at slot 0 moves the observer to the current view model's LiveData, or
            // drops it when there is no view model.
            updateLiveDataRegistration(0, viewModelLoading);
            Boolean loadingValue = viewModelLoading != null ? viewModelLoading.getValue() : null;
            // safeUnbox turns null into false. For example, with no view model, loadingValue is
            // null, loading becomes false, and setRefreshing(false) hides the spinner.
            loading = ViewDataBinding.safeUnbox(loadingValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.swipeRefreshLayout.setRefreshing(loading);
        }
    }
}
