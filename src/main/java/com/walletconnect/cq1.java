/*
 * Binds the feed top fragment's layout. It maps six slots, passes two of the views to the base
 * class and takes no variable. Construction requests a rebind, and executeBindings reads and
 * clears the dirty flags but binds nothing.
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
 * Impl of FragmentFeedTopBinding (layout fragment_feed_top).
 */
public class cq1 extends FragmentFeedTopBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The id'd views start at slot 2. Slot 0 is the root, and slot 1 is left to a view that
        // mapBindings finds by its layout tag rather than by id.
        sViewsWithIds.put(R.id.userIconCard, 2);
        sViewsWithIds.put(R.id.userIcon, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    private long mDirtyFlags = -1;

    public cq1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private cq1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 1 and 4 reach the base class; the views in slots 2, 3 and 5 are mapped but
        // not kept by this binding.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (jp.co.vellera.SLRecyclerTabLayout) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Clears the tag that identified this view during mapping, just as the root's tag is
        // cleared above.
        this.fragmentRoot.setTag(null);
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
        // The bit tested is the one invalidateAll sets, but no view takes a value, so nothing
        // follows.
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}
