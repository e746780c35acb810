/*
 * Binds item_member_shop_status_ranks to one z93.c row and writes its rank's name, requirements
 * and benefits into three text views. setItem, also reached through setVariable, stores the row,
 * sets bit 1 and requests a rebind. executeBindings clears the flags under the lock and, when bit
 * 1 or the full-invalidation bit 2 is set, copies the three texts. A null row blanks all three
 * views.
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
 * Impl of rd2 (layout item_member_shop_status_ranks).
 */
public class sd2 extends rd2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Empty map: the three text views carry binding tags and are found by tag in slots 1 to 3,
        // not by id.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public sd2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private sd2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.rankNameText.setTag(null);
        this.requirementsText.setTag(null);
        this.benefitsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is full invalidation, distinct from setItem's bit 1, and mask 3 in
            // executeBindings accepts either bit.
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
        // The variable id is not checked. Any id is accepted when the value is null or a z93.c, so
        // null clears the row, and any other type returns false.
        if (variable == null || variable instanceof z93.c) {
            setItem((z93.c) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable z93.c item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 1 marks the item as replaced.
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
        z93.c vm = mItem;
        // For example, flags 2 after invalidateAll and flags 1 after setItem both pass mask 3,
        // while 0 skips the texts.
        if ((dirtyFlags & 3L) != 0) {
            z93.c row = mItem;
            // The row's rank is used without a null check, so a non-null row needs a non-null
            // rank.
            rankNameText.setText(row != null ? row.getRank().getRankName() : null);
            requirementsText.setText(row != null ? row.getRank().getDescriptionRequirements() : null);
            benefitsText.setText(row != null ? row.getRank().getDescriptionBenefits() : null);
        }
    }
}
