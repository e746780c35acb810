/*
 * Maps a list screen's root FrameLayout, its RecyclerView and an empty-state TextView by id, and
 * hands the two children to vq1. It binds no variables, so executeBindings only clears the dirty
 * flag set by the constructor's invalidateAll.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;

/**
 * Generated-style binding for fragment_my_item_list: the views by id; the fragment that shows the list
 * fills them.
 */
public class wq1 extends vq1 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list and the empty text fill slots 1 and 2 of the three-slot array from mapBindings;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.my_item_list, 1);
        sViewsWithIds.put(R.id.my_item_list_empty_text, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Every bit is set at first. invalidateAll narrows it to 0x1 and executeBindings to 0; any
     * nonzero value makes hasPendingBindings true.
     */
    private long mDirtyFlags = -1L;

    public wq1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private wq1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
