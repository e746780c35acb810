/*
 * Binds a section header whose single title view is found from its binding tag, and shows the
 * title of the bound z93.d item. Setting the item or invalidating sets a bit in mDirtyFlags and
 * requests a rebind, and executeBindings writes the title whenever either bit is present.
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
 * Impl of vd2 (layout item_member_shop_status_ranks_section_header).
 */
public class wd2 extends vd2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no ids mapped, mapBindings fills slot 1 from the title view's binding tag, which
        // the constructor then clears.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; mask 3 in executeBindings covers both.
     */
    private long mDirtyFlags = -1;

    public wd2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private wd2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        // The variable id is ignored: any id succeeds while the value is null or a z93.d.
        if (variable == null || variable instanceof z93.d) {
            setItem((z93.d) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable z93.d item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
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
        z93.d vm = mItem;
        if ((dirtyFlags & 3L) != 0) {
            // A null item clears the title text.
            titleText.setText(mItem != null ? mItem.getTitle() : null);
        }
    }
}
