/*
 * Binding for the gift list screen in the payment flow. It holds the toolbar and recycler view
 * from the layout and stores a view model variable, but no view property is computed from it.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings
 * consumes those bits without writing to any view.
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
import jp.co.vellera.synchropay.MyVelleRaGiftForSynchroPayListViewModel;
import jp.co.vellera.databinding.ActivityMyVelleraGiftForSynchroPayListBinding;

/**
 * Impl of ActivityMyVelleraGiftForSynchroPayListBinding (layout activity_my_vellera_gift_for_synchro_pay_list).
 */
public class q9 extends ActivityMyVelleraGiftForSynchroPayListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Empty map, so every view passed to the base class is found through its layout tag rather
        // than by id.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public q9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private q9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observer slots, so there is never a LiveData for onFieldChange to report on.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.Toolbar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full bind and setViewModel adds bit 1. The 3 mask in executeBindings
            // covers both.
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
        // Ignores variableId. Null or any view model instance is stored and the call reports
        // success, while other types return false.
        if (variable == null || variable instanceof MyVelleRaGiftForSynchroPayListViewModel) {
            setViewModel((MyVelleRaGiftForSynchroPayListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MyVelleRaGiftForSynchroPayListViewModel viewModel) {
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
            // Flags are read and cleared together under the lock, so a concurrent setViewModel
            // lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyVelleRaGiftForSynchroPayListViewModel vm = mViewModel;
        if ((dirtyFlags & 3L) != 0) {
            
        }
    }
}
