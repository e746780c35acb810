/*
 * Binds the loading LiveData of a br3 view model to the SwipeRefreshLayout's refreshing spinner. d
 * stores the model and sets bit 2, and onFieldChange sets bit 1 when the LiveData in slot 0
 * changes; both lead to a rebind. executeBindings clears the flags without reading them, then
 * rebinds on every pass and re-registers slot 0 to the current model's LiveData each time.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of activity_new_member_shops: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class aa extends z9 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.new_member_shops_toolbar, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.new_member_shops_list, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.new_member_shops_refresh, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public aa(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private aa(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, holding the loading LiveData.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.Toolbar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets all three flag bits. Only bits 1 and 2 are written anywhere else.
            mDirtyFlags = 0x7L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model. Any other id returns false and changes nothing.
        if (1 == variableId) {
            d((com.walletconnect.br3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void d(@Nullable com.walletconnect.br3 viewModel) {
        this.e = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a whole-value change of the LiveData in slot 0 schedules a rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are never read, so each pass rebinds whichever bit caused it.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.walletconnect.br3 vm = e;
        androidx.lifecycle.LiveData<java.lang.Boolean> ld0 = vm != null ? vm.getLoading() : null;
        // Moves observation to the current model's loading LiveData. With a null model, slot 0
        // holds nothing.
        updateLiveDataRegistration(0, ld0);
        java.lang.Boolean v0 = ld0 != null ? ld0.getValue() : null;
        // safeUnbox turns null into false, so a missing model or value stops the spinner.
        d.setRefreshing(androidx.databinding.ViewDataBinding.safeUnbox(v0));
    }
}
