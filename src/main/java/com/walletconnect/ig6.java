/*
 * Keeps the views of the search layout: the root and seventeen child views, all found through the
 * layout's binding tags because the id map stays empty. It binds no variables and observes
 * nothing, so each pass only clears the dirty bit that invalidateAll sets. The constructor clears
 * the binding tag of every view it hands to the superclass.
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
 * Impl of hg6 (layout view_serach).
 */
public class ig6 extends hg6 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Left empty, so mapBindings finds every view by its binding tag rather than by id.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public ig6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0 and seventeen views at 1 to 17, cast in that order below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ig6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot, or creating the binding throws
        // ClassCastException.
        super(bindingComponent, root, 0, (androidx.viewpager.widget.ViewPager) bindings[1], (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.LinearLayout) bindings[12], (android.widget.ImageView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.LinearLayout) bindings[16], (androidx.recyclerview.widget.RecyclerView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        this.m.setTag(null);
        this.g.setTag(null);
        this.s.setTag(null);
        this.y.setTag(null);
        this.x.setTag(null);
        this.h.setTag(null);
        this.e.setTag(null);
        this.j.setTag(null);
        this.c.setTag(null);
        this.E.setTag(null);
        this.H.setTag(null);
        this.L.setTag(null);
        this.Q.setTag(null);
        this.O.setTag(null);
        this.p.setTag(null);
        this.q.setTag(null);
        this.a.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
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
        // Always false, since the layout has no variables.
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
        // Bit 1 comes only from invalidateAll, and a pass that sees it changes no view.
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}
