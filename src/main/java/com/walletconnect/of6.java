/*
 * Shows one stamp of a member shop card. setItem stores a StampItem and sets dirty bit 1, while
 * invalidateAll sets bit 2 instead. executeBindings acts when either bit is set (mask 3), so a
 * full invalidation repaints the same three views as a new item: the count text, the logo and the
 * coupon icon. The flags are read and cleared under the object's lock before any view is touched,
 * so a change made during binding stays pending for the next pass.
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
 * Impl of nf6 (layout view_member_shop_stamp).
 */
public class of6 extends nf6 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public of6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private of6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.logoImage.setTag(null);
        this.countText.setTag(null);
        this.couponIcon.setTag(null);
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
        // The variable id is not checked. A null or a StampItem goes to setItem and returns true,
        // and any other type returns false.
        if (variable == null || variable instanceof StampItem) {
            setItem((StampItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable StampItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setItem calls in a row bind only once.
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
        StampItem vm = mItem;
        // Example: after invalidateAll alone the flags are 2, and 2 & 3 is non-zero, so the views
        // are refreshed even when no item has been set.
        if ((dirtyFlags & 3L) != 0) {
            StampItem stamp = mItem;
            countText.setText(stamp != null ? String.valueOf(stamp.getStamp().getStampCountInRank()) : null);
            // With a null or unachieved item the logo is INVISIBLE, so it keeps its space. A
            // missing coupon makes the icon GONE, so it gives up its space.
            logoImage.setVisibility(stamp != null && stamp.getAchieved() ? View.VISIBLE : View.INVISIBLE);
            couponIcon.setVisibility(stamp != null && stamp.getStamp().getExistsCoupon() ? View.VISIBLE : View.GONE);
            // The image request runs only for an achieved stamp. Glide.with(view) ties the load to
            // the lifecycle of the screen holding that view.
            if (stamp != null && stamp.getAchieved()) {
                com.bumptech.glide.Glide.with(logoImage).load(stamp.getLogoUrl()).into(logoImage);
            }
        }
    }
}
