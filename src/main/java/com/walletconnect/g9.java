/*
 * Binds the my-friends screen. The constructor resolves four views with ids, plus the root
 * LinearLayout, into a five-slot array and hands them to the f9 superclass. It then marks
 * everything dirty so that a first bind is scheduled. Two variables can be set: an
 * ApplicationViewModel through d and a FollowViewModel through e. Each setter stores its value,
 * sets its own dirty bit and requests a rebind. No LiveData is registered, so onFieldChange never
 * reports a change.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of activity_my_friends: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class g9 extends f9 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers are slots in the array that mapBindings fills. Slot 0 is the root, which is
        // why the array size passed to mapBindings is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.my_friends_toolbar, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.my_friends_search, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.my_friends_tabs, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.my_friends_pager, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public g9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private g9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable slots are registered, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.EditText) bindings[2], (com.google.android.material.tabs.TabLayout) bindings[3], (androidx.viewpager.widget.ViewPager) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, after the layout tag on that view was
        // cleared, so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both variable bits: 0x1, which e sets for the FollowViewModel, and 0x2,
            // which d sets for the ApplicationViewModel.
            mDirtyFlags = 0x3L;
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
        // Id 2 returns true early. Id 1 reaches the same true through variableSet. Any other id
        // returns false, so a caller can tell that the variable is not part of this layout.
        if (2 == variableId) {
            d((jp.co.vellera.utils.ApplicationViewModel) variable);
            return true;
        }
        if (1 == variableId) {
            e((com.walletconnect.FollowViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void e(@Nullable com.walletconnect.FollowViewModel viewModel) {
        this.f = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void d(@Nullable jp.co.vellera.utils.ApplicationViewModel value) {
        this.g = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock makes hasPendingBindings report false until the
            // next setter call or invalidateAll.
            mDirtyFlags = 0;
        }
        com.walletconnect.FollowViewModel vm = f;
    }
}
