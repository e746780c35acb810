/*
 * Connects a card layout of 19 views to the fields of its base class u50 and binds no data, since
 * it takes no variables and observes no fields. The id table is left empty, so mapBindings fills
 * every slot from the views' binding tags. Slot 0 is the root, and slots 1 to 18 go to the base
 * constructor in order.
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
 * Impl of u50 (layout card_view_map_item).
 */
public class v50 extends u50 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * All bits start set, so the binding reports pending work at once; invalidateAll narrows this
     * to 1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public v50(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private v50(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange has nothing to report.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[9], (android.widget.LinearLayout) bindings[10], (android.widget.TextView) bindings[11], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[13], (android.view.View) bindings[14], (android.widget.ImageView) bindings[15], (android.widget.LinearLayout) bindings[16], (android.widget.ImageView) bindings[17], (android.widget.TextView) bindings[18]);
        ((View) bindings[0]).setTag(null);
        // Each binding tag is cleared once the array is filled, the root's included.
        this.d.setTag(null);
        this.n.setTag(null);
        this.j.setTag(null);
        this.x.setTag(null);
        this.z.setTag(null);
        this.y.setTag(null);
        this.q.setTag(null);
        this.s.setTag(null);
        this.c.setTag(null);
        this.H.setTag(null);
        this.L.setTag(null);
        this.e.setTag(null);
        this.l.setTag(null);
        this.m.setTag(null);
        this.a.setTag(null);
        this.O.setTag(null);
        this.S.setTag(null);
        this.Q.setTag(null);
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
        // Every variable id is refused, so setVariable never changes this binding.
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
        // This block has no statements, so a pass only resets the flags, after which
        // hasPendingBindings returns false.
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}
