/*
 * Concrete binding for a friend-search screen with pull-to-refresh: mapBindings fills six slots,
 * the constructor hands five views to j9 and keeps the root locally. Two bindable variables (d and
 * e) and two observed LiveData values each set a bit in mDirtyFlags; requestRebind later runs
 * executeBindings, which clears the bits and pushes the loading flag and search query into the
 * refresh layout and the search field.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of activity_my_search_friends: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class k9 extends j9 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to bound-view slots 1–5; slot 0 is the root, so the mapBindings size of
        // 6 must grow if an id is added here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.my_search_friends_toolbar, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.my_search_friends_search, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.my_search_friends_refresh, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.my_search_friends_scroll, 4);
        sViewsWithIds.put(jp.co.vellera.R.id.my_search_friends_list, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1 so the binding counts as pending before invalidateAll; bits are 0x1 loading
     * LiveData, 0x2 search query LiveData, 0x4 view model from e, 0x8 view model from d.
     */
    private long mDirtyFlags = -1;

    public k9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private k9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching LiveData slots 0 and 1 registered
        // in executeBindings.
        super(bindingComponent, root, 2, (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.EditText) bindings[2], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3], (androidx.core.widget.NestedScrollView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0xfL;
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
        // Variable id 2 goes to d and id 1 to e; any other id returns false so the caller learns
        // this layout has no such variable.
        if (2 == variableId) {
            d((jp.co.vellera.utils.ApplicationViewModel) variable);
            return true;
        }
        if (1 == variableId) {
            e((jp.co.vellera.mypage.myFriends.MySearchFriendsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void e(@Nullable jp.co.vellera.mypage.myFriends.MySearchFriendsViewModel viewModel) {
        this.f = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void d(@Nullable jp.co.vellera.utils.ApplicationViewModel value) {
        this.i = value;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // LiveData slot 0 reporting a change marks bit 0x1 and returns true so a rebind
                // follows; other field ids are ignored.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        jp.co.vellera.mypage.myFriends.MySearchFriendsViewModel vm = f;
        androidx.lifecycle.LiveData<java.lang.Boolean> ld0 = vm != null ? vm.getLoading() : null;
        // Re-registering the current LiveData on every pass keeps onFieldChange tied to whichever
        // view model is set now.
        updateLiveDataRegistration(0, ld0);
        java.lang.Boolean v0 = ld0 != null ? ld0.getValue() : null;
        androidx.lifecycle.LiveData<java.lang.String> ld1 = vm != null ? vm.getSearchQuery() : null;
        updateLiveDataRegistration(1, ld1);
        java.lang.String v1 = ld1 != null ? ld1.getValue() : null;
        // safeUnbox turns a null Boolean into false, so with no view model or no loading value the
        // spinner is off.
        h.setRefreshing(androidx.databinding.ViewDataBinding.safeUnbox(v0));
        if (vm != null) {
            h.setOnRefreshListener(vm::refresh);
            // The text is replaced only when it differs from what the field shows, so an echoed
            // query does not overwrite the field while the user types.
            if (v1 != null && !v1.contentEquals(g.getText())) {
                g.setText(v1);
            }
        }
    }
}
