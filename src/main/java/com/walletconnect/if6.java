/*
 * Looks up the member shop card's twelve id-mapped views in the inflated layout. All of them
 * except the card view at slot 1 are handed to the superclass. No variables or observed fields
 * exist, so binding only clears the single dirty bit set by invalidateAll. Nothing here writes to
 * any of the card's views.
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
 * Impl of hf6 (layout view_member_shop_card).
 */
public class if6 extends hf6 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.card_background, 2);
        sViewsWithIds.put(R.id.shop_logo, 3);
        sViewsWithIds.put(R.id.rank_name, 4);
        sViewsWithIds.put(R.id.chevron, 5);
        sViewsWithIds.put(R.id.stamp_icon, 6);
        sViewsWithIds.put(R.id.rank_initial, 7);
        sViewsWithIds.put(R.id.stamp_progress, 8);
        sViewsWithIds.put(R.id.stamp_label, 9);
        sViewsWithIds.put(R.id.stamp_count, 10);
        sViewsWithIds.put(R.id.stamp_slash, 11);
        sViewsWithIds.put(R.id.stamp_count_to_next_rank, 12);
    }

    private long mDirtyFlags = -1;

    public if6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0 plus the twelve ids at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private if6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order 2 to 12. If a view's type in the layout stops matching its
        // cast, creating the binding throws ClassCastException.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[7], (jp.co.vellera.membershopstatus.CircleProgressView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (jp.co.vellera.membershopstatus.MemberShopCardSlashView) bindings[11], (android.widget.TextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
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
        // Refuses every variable id, since the layout declares none.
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
        // Bit 1 is set only by invalidateAll, and a pass that sees it writes no view.
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}
