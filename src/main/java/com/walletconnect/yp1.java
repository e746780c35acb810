/*
 * Binds the coupon list screen: the recycler view and swipe refresh layout are found by id and
 * handed to the superclass, and the only bound value is the empty flag. setEmpty stores it and
 * sets bit 0x1. executeBindings turns the flag into the empty text's visibility whenever that bit
 * or the all-bit 0x2 is set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import jp.co.vellera.R;

/**
 * Generated-style binding for fragment_coupon_list: the empty message is visible only while
 * "empty" is true.
 */
public class yp1 extends FragmentCouponListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are found by id; slot 1, the empty text, is found by its binding tag
        // because this class writes to it.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.couponRecyclerView, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;

    // 0x1 empty, 0x2 all
    private long mDirtyFlags = -1L;

    public yp1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private yp1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so slot 3 comes first, then the empty text at
        // slot 1 and the refresh layout at slot 2.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 16 is the empty flag; other ids return false.
        if (16 == variableId) {
            setEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmpty(@Nullable Boolean empty) {
        this.mEmpty = empty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean empty = mEmpty;
        // Zero is View.VISIBLE, but this default never reaches the view, because it is only
        // applied under the same mask that recomputes it.
        int emptyVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false, so setEmpty(null) hides the text just as
            // setEmpty(false) does.
            emptyVisibility = ViewDataBinding.safeUnbox(empty) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.emptyText.setVisibility(emptyVisibility);
        }
    }
}
