/*
 * Drives l's refreshing state from an im3 model's loading LiveData. setVariable sends id 2 to d,
 * which stores an ApplicationViewModel in g, and id 1 to e, which stores the im3 in f. Each setter
 * sets its own dirty bit and requests a rebind. executeBindings clears the flags and, on every
 * pass, registers the loading LiveData again as local field 0 and copies its value to l. A later
 * change in that LiveData comes back through onFieldChange as bit 1.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of activity_my_sns_friends: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class m9 extends l9 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 4 of the 5-slot array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(jp.co.vellera.R.id.my_sns_friends_toolbar, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.my_sns_friends_refresh, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.my_sns_friends_scroll, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.my_sns_friends_list, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with all bits set, until invalidateAll in the constructor replaces it with 7.
     */
    private long mDirtyFlags = -1;

    public m9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private m9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves local field 0, which executeBindings uses for the loading
        // LiveData.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.Toolbar) bindings[1], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2], (androidx.core.widget.NestedScrollView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 7 sets all three bits: 1 for the LiveData, 2 for f and 4 for g.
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
        // Id 2 is checked first and returns at once. Id 1 goes to e, and any other id gives false.
        // A value of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            d((jp.co.vellera.utils.ApplicationViewModel) variable);
            return true;
        }
        if (1 == variableId) {
            e((com.walletconnect.im3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void e(@Nullable com.walletconnect.im3 viewModel) {
        this.f = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is the same as the variable id that setVariable sends here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void d(@Nullable jp.co.vellera.utils.ApplicationViewModel value) {
        this.g = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 2 is the same as the variable id that setVariable sends here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only field id 0 on local field 0 sets bit 1; any other change is ignored and
                // returns false.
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
        synchronized (this) {
            // The flags are cleared without being read, so the whole body runs whichever bit
            // caused the pass.
            mDirtyFlags = 0;
        }
        com.walletconnect.im3 vm = f;
        // With no im3 set, the LiveData is null and the registration below is made with null.
        androidx.lifecycle.LiveData<java.lang.Boolean> ld0 = vm != null ? vm.getLoading() : null;
        // Registering on every pass moves the observer to the current model's LiveData when f
        // changes.
        updateLiveDataRegistration(0, ld0);
        java.lang.Boolean v0 = ld0 != null ? ld0.getValue() : null;
        // safeUnbox turns null into false, so with no model or no value yet, l is told it is not
        // refreshing.
        l.setRefreshing(androidx.databinding.ViewDataBinding.safeUnbox(v0));
    }
}
