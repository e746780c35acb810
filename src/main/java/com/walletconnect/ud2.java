/*
 * Binds one current-rank row: it shows the rank name of the bound item and passes the item's shop
 * status values to the card view. sViewsWithIds is empty, so both views are found by their layout
 * tags, and the constructor clears those tags after mapping. setItem sets bit 1 and asks for a
 * rebind, invalidateAll sets bit 2, and executeBindings acts when either bit is set.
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
 * Impl of td2 (layout item_member_shop_status_ranks_current).
 */
public class ud2 extends td2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public ud2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 counts the root plus the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ud2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (jp.co.vellera.membershopstatus.MemberShopCardView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.cardView.setTag(null);
        this.rankNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full rebind. Together with bit 1 from setItem, it makes up the 3 mask
            // that executeBindings checks.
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
        // The choice depends on the value's type, not on variableId. For any id, a null or a z93.b
        // is taken as the item and returns true.
        if (variable == null || variable instanceof z93.b) {
            setItem((z93.b) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable z93.b item) {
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
        z93.b vm = mItem;
        if ((dirtyFlags & 3L) != 0) {
            z93.b current = mItem;
            // With a null item the rank name is cleared, but the card keeps whatever it last
            // showed.
            rankNameText.setText(current != null ? current.getCurrentRank().getRankName() : null);
            if (current != null) {
                cardView.bindCard(current.getShopStatus().a(), current.getShopStatus().b(), current.getShopStatus().c(), current.getShopStatus().d(), false);
            }
        }
    }
}
