/*
 * Binds a NewShopsViewModel to a shop list layout. The view model's loading LiveData, observed in
 * registration slot 0, drives the SwipeRefreshLayout spinner, and a pull-to-refresh returns
 * through _internalCallbackOnRefresh to viewModel.refresh. Setters and the LiveData callback only
 * set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings takes and
 * clears those bits, applies the spinner state and, after invalidateAll, attaches the refresh
 * listener.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.vellera.R;

public class ShopListBindingImpl extends ShopListBindingBase implements ClickHandlerFactory.RefreshListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final SwipeRefreshLayout.OnRefreshListener mCallback1;

    /**
     * Only fieldId 0 sets bit 0x1 and returns true; other ids return false and cause no rebind.
     */
    public final boolean onChangeLiveData(MutableLiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // header and new_shop_list take slots 2 and 3, which the second constructor casts to
        // Toolbar and RecyclerView. Slots 0 and 1 are the root ConstraintLayout and the
        // SwipeRefreshLayout.
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.new_shop_list, 3);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel live data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): listeners
    flag mapping end*/
    public long mDirtyFlags = -1L;

    public ShopListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ShopListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of LiveData registration slots, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (Toolbar) bindings[2]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnRefresh, which does not branch on it.
        mCallback1 = new ClickHandlerFactory(this, 1);
        // Called last so mCallback1 exists before the first pass attaches it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x4 lies inside the 0x7 mask, so the loading state is
            // re-read and the refresh listener is attached in the same pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 44 is accepted, and its value is cast to NewShopsViewModel; other ids return
        // false.
        if (44 == variableId) {
            setViewModel((NewShopsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewShopsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch getLoadingLiveData from the new view model and
            // move the registration in slot 0 over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock lets changes made during the pass set
            // new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> liveData = null;
        NewShopsViewModel viewModel = mViewModel;
        boolean viewModelLiveDataValue = false;

        // With a null view model, slot 0 is registered to null and safeUnbox gives false, so the
        // spinner stops.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(0, liveData);

                viewModelLiveDataValue = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelLiveDataValue);
        }
        // Only invalidateAll sets 0x4, so the listener is attached once per full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.swipeRefreshLayout.setOnRefreshListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        NewShopsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A refresh gesture made while there is no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
    }
}
