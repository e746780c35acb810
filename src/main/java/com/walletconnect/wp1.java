/*
 * Keeps the link button disabled while the view model's loading LiveData holds true. setViewModel
 * marks bit 2 dirty and requests a rebind. executeBindings then reads the loading LiveData and
 * registers it as local field 0, so later values come back through onFieldChange as bit 1, and it
 * sets the button's enabled state. The three child views are found through their binding tags,
 * because the id map is empty.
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
import jp.co.vellera.rewardselect.CoinTradeLinkViewModel;

/**
 * Impl of vp1 (layout fragment_coin_trade_link).
 */
public class wp1 extends vp1 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Bits: 1 means the loading LiveData changed, 2 means a view model was set, 4 means a full
     * invalidate. Starts at -1 until the constructor sets it to 4.
     */
    private long mDirtyFlags = -1;

    public wp1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private wp1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot, used for the loading LiveData.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.Toolbar) bindings[1], (com.google.android.material.button.MaterialButton) bindings[2], (com.google.android.material.button.MaterialButton) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.linkButton.setTag(null);
        this.completeButton.setTag(null);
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
        // Any variable id is accepted. Null counts as a CoinTradeLinkViewModel, so passing null
        // clears the view model, and the button is enabled on the next rebind.
        if (variable == null || variable instanceof CoinTradeLinkViewModel) {
            setViewModel((CoinTradeLinkViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CoinTradeLinkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Property id 0 tells listeners that every property may have changed.
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists, and only a whole-value change (field id 0) counts. It sets bit 1 so
        // the next executeBindings rereads the value.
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
        CoinTradeLinkViewModel vm = mViewModel;
        LiveData<?> loadingData = null;
        Object loading = null;
        // Mask 7 covers all three bits, so any dirty reason rereads the loading value.
        if ((dirtyFlags & 7L) != 0) {
            loadingData = vm != null ? vm.getLoading() : null;
            // Moves the observer to the current LiveData; with a null view model the slot is
            // unregistered.
            updateLiveDataRegistration(0, loadingData);
            loading = loadingData != null ? loadingData.getValue() : null;
            // The button is enabled unless the value is exactly Boolean.TRUE. Loading true gives
            // disabled; false, null or no view model gives enabled.
            linkButton.setEnabled(!Boolean.TRUE.equals(loading));
        }
    }
}
