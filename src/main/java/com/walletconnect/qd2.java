/*
 * Binds one item of the member shop status ranks list. The item's description and message fill two
 * text views, and its ranks go to the rank-up view. setItem and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings clears the flags under the lock and, when bit
 * 1 or 2 is set, reapplies all three views from the current item.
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
 * Impl of pd2 (layout item_member_shop_status_ranks_about_member_shop_status).
 */
public class qd2 extends pd2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public qd2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private qd2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, because the item is read as plain values. Changes inside it show
        // only after setItem or invalidateAll.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (jp.co.vellera.membershopstatus.ranks.MemberShopStatusRankUpView) bindings[2], (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.descriptionText.setTag(null);
        this.rankUpView.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full bind and setItem adds bit 1. The 3 mask in executeBindings covers
            // both.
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
        // variableId is ignored, so null or any z93.a instance is stored.
        if (variable == null || variable instanceof z93.a) {
            setItem((z93.a) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable z93.a item) {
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
        z93.a vm = mItem;
        if ((dirtyFlags & 3L) != 0) {
            z93.a about = mItem;
            // With a null item, both texts are cleared.
            descriptionText.setText(about != null ? about.getDescription() : null);
            messageText.setText(about != null ? about.getMessage() : null);
            // The rank view is skipped for a null item, so it keeps whatever ranks it showed
            // before.
            if (about != null) {
                rankUpView.setRanks(about.getRanks());
            }
        }
    }
}
