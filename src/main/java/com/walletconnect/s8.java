/*
 * Binds activity_member_shop_status_card_popup with no variables or observed data, so it only
 * locates views. Six views are found by id into slots 1 to 6 and passed to the r8 constructor, and
 * the root sits in slot 0. invalidateAll, hasPendingBindings and executeBindings share one dirty
 * bit, which each pass clears without touching any view.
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
 * Impl of r8 (layout activity_member_shop_status_card_popup).
 */
public class s8 extends r8 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its slot in the bindings array, and the constructor casts
        // bindings[n] to the matching view type, so the two must change together. For example,
        // rank_up_view is slot 5 and is cast to MemberShopStatusRankUpView.
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.brand_name, 2);
        sViewsWithIds.put(R.id.member_shop_card, 3);
        sViewsWithIds.put(R.id.rank_label, 4);
        sViewsWithIds.put(R.id.rank_up_view, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
    }

    /**
     * -1 sets every bit, so the binding reports pending work before the first pass.
     */
    private long mDirtyFlags = -1;

    public s8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private s8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (jp.co.vellera.membershopstatus.MemberShopCardView) bindings[3], (android.widget.TextView) bindings[4], (jp.co.vellera.membershopstatus.ranks.MemberShopStatusRankUpView) bindings[5], (com.google.android.material.button.MaterialButton) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so it can later be found from the view.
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
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (localFieldCount 0), so this is never a reason to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped to zero under the lock so a rebind requested during this pass
            // is not lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}
