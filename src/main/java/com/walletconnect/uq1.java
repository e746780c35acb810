/*
 * Binds the follower list screen. It maps the refresh layout, scroll view and list by id, observes
 * the view model's isLoadingFollower LiveData and pushes its value into g, and sets g's refresh
 * listener to reload the list. Setting the view model sets 0x2, a LiveData change sets 0x1, and
 * invalidateAll sets 0x7. Each binding pass clears the flags and then redoes all of its work,
 * whatever bits were set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of fragment_my_follower: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class uq1 extends FragmentMyFollowerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.my_follower_refresh, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.my_follower_scroll, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.my_follower_list, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public uq1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 counts the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private uq1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed slots; slot 0 holds the loading LiveData.
        super(bindingComponent, root, 1, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (androidx.core.widget.NestedScrollView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 1 is the binding id of viewModel; any other id returns false.
        if (1 == variableId) {
            setViewModel((com.walletconnect.FollowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.walletconnect.FollowViewModel viewModel) {
        this.mViewModel = viewModel;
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
                // A new loading value sets 0x1, and returning true makes the base class schedule a
                // rebind.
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
            mDirtyFlags = 0;
        }
        com.walletconnect.FollowViewModel vm = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> ld0 = vm != null ? vm.isLoadingFollower() : null;
        // Registering on each pass moves the observer to the current view model's LiveData. With
        // no view model, a null source is passed.
        updateLiveDataRegistration(0, ld0);
        java.lang.Boolean v0 = ld0 != null ? ld0.getValue() : null;
        // safeUnbox turns a null or unset value into false.
        g.setRefreshing(androidx.databinding.ViewDataBinding.safeUnbox(v0));
        if (vm != null) {
            // A pull calls loadList(false). With no view model, the listener from an earlier pass
            // is kept.
            g.setOnRefreshListener(() -> vm.loadList(false));
        }
    }
}
