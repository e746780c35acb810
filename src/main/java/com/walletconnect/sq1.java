/*
 * Binds fragment_my_follow to a FollowViewModel and observes four of its LiveData values: follow
 * loading, getFacebookSns, getTwitterSns and the follow total. setViewModel sets bit 16 and
 * requests a rebind. A change in an observed LiveData reaches onFieldChange and sets the bit for
 * its slot (1, 2, 4 or 8). executeBindings clears the flags, then on every pass re-registers all
 * four LiveData and rewrites the bound views, whatever bits were set. With no view model each
 * value is null, which safeUnbox turns into false or 0.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of fragment_my_follow: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class sq1 extends FragmentMyFollowBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the id's bindings slot and must match the cast at that index in the
        // constructor. For example, my_follow_list is slot 10 and is cast to RecyclerView.
        sViewsWithIds.put(jp.co.vellera.R.id.my_follow_refresh, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.my_follow_scroll, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.recommend_app_container, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.connect_facebook_container, 4);
        sViewsWithIds.put(jp.co.vellera.R.id.connect_facebook_button, 5);
        sViewsWithIds.put(jp.co.vellera.R.id.connect_twitter_container, 6);
        sViewsWithIds.put(jp.co.vellera.R.id.connect_twitter_button, 7);
        sViewsWithIds.put(jp.co.vellera.R.id.use_qr_container, 8);
        sViewsWithIds.put(jp.co.vellera.R.id.follow_count_text, 9);
        sViewsWithIds.put(jp.co.vellera.R.id.my_follow_list, 10);
    }

    /**
     * The root LinearLayout, kept from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 sets every bit, so a rebind is pending from construction.
     */
    private long mDirtyFlags = -1;

    public sq1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private sq1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves observation slots 0 to 3, which executeBindings registers.
        super(bindingComponent, root, 4, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1], (androidx.core.widget.NestedScrollView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (com.google.android.material.button.MaterialButton) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (android.widget.TextView) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[10]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3f sets all six bits: the four LiveData slots, view model bit 16 and
            // full-invalidation bit 32.
            mDirtyFlags = 0x3fL;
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
        // Variable id 1 is the same id setViewModel passes to notifyPropertyChanged. Any other id
        // is reported as not set.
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loading, 1
        // getFacebookSns, 2 getTwitterSns and 3 getFollowTotal. LiveData changes arrive with
        // fieldId 0, so each slot maps to its own bit.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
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
        // Every value is read again on each pass, and the flags cleared above are not consulted.
        com.walletconnect.FollowViewModel vm = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> ld0 = vm != null ? vm.isLoadingFollow() : null;
        // Registering slot 0 sends later isLoadingFollow changes to onFieldChange case 0. With no
        // view model, null removes the registration.
        updateLiveDataRegistration(0, ld0);
        java.lang.Boolean v0 = ld0 != null ? ld0.getValue() : null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ld1 = vm != null ? vm.getFacebookSns() : null;
        updateLiveDataRegistration(1, ld1);
        java.lang.Boolean v1 = ld1 != null ? ld1.getValue() : null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ld2 = vm != null ? vm.getTwitterSns() : null;
        updateLiveDataRegistration(2, ld2);
        java.lang.Boolean v2 = ld2 != null ? ld2.getValue() : null;
        androidx.lifecycle.LiveData<java.lang.Integer> ld3 = vm != null ? vm.getFollowTotal() : null;
        updateLiveDataRegistration(3, ld3);
        java.lang.Integer v3 = ld3 != null ? ld3.getValue() : null;
        // safeUnbox maps a null loading value to false, so O stops refreshing when the view model
        // or its value is missing.
        O.setRefreshing(androidx.databinding.ViewDataBinding.safeUnbox(v0));
        // e and l are hidden once their flag is true, and shown while it is false or null.
        e.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(v1) ? View.GONE : View.VISIBLE);
        l.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(v2) ? View.GONE : View.VISIBLE);
        // my_friends_tab_follow is formatted with the total as its argument, so a total of 12
        // passes 12 and a null total passes 0.
        f.setText(getRoot().getResources().getString(jp.co.vellera.R.string.my_friends_tab_follow, androidx.databinding.ViewDataBinding.safeUnbox(v3)));
        // The refresh listener is set only when a view model is present, and each pull calls
        // loadList(true) on the view model captured in this pass.
        if (vm != null) {
            O.setOnRefreshListener(() -> vm.loadList(true));
        }
    }
}
