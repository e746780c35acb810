/*
 * Binds the my page screen, which has no variables: the profile view, tab layout and view pager
 * are found and handed to the superclass. The dirty flag only marks the first pass, which clears
 * it and writes nothing.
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


/**
 * Impl of FragmentMyPageBinding (layout fragment_my_page).
 */
public class yq1 extends FragmentMyPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The map stays empty because every view used here is found by its binding tag rather than
        // by id.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public yq1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, then the profile view, tabs and pager at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private yq1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0: nothing is observed, and onFieldChange always returns false.
        super(bindingComponent, root, 0, (jp.co.vellera.view.MyPageProfileView) bindings[1], (com.google.android.material.tabs.TabLayout) bindings[2], (androidx.viewpager.widget.ViewPager) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Each child's binding tag is cleared once mapBindings has used it.
        this.profileView.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}
