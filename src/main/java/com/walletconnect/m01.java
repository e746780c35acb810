/*
 * Holds the fourteen views of a coupon popup dialog and a CouponPopup variable. Construction looks
 * up 15 slots, clears each view's binding tag and calls invalidateAll, so the first pass runs with
 * bit 2 set. setPopup sets bit 1 and asks for a rebind. executeBindings clears the flags under the
 * lock and tests them against mask 3, so a new popup and a full invalidate reach the same branch.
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
import jp.co.vellera.webapi.common.CouponPopup;

/**
 * Impl of CouponGivenPopupBinding (layout dialog_coupon_given_popup).
 */
public class m01 extends CouponGivenPopupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No ids are mapped, so every child slot is filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts with all bits set, until invalidateAll in the constructor replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public m01(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots are the root at index 0 and the fourteen views at 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private m01(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. A swap would fail
        // with ClassCastException or put the wrong view in a field. The field count of 0 means
        // nothing is observed.
        super(bindingComponent, root, 0, (com.airbnb.lottie.LottieAnimationView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.view.View) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (com.google.android.material.button.MaterialButton) bindings[14]);
        ((View) bindings[0]).setTag(null);
        // Clears the binding tag that mapBindings matched on each view. Without this, the views
        // would keep carrying binding tags.
        this.animationView.setTag(null);
        this.visitedTimes.setTag(null);
        this.visitedTimesLabel.setTag(null);
        this.visitedTimesTotal.setTag(null);
        this.visitedTimesTotalLabel.setTag(null);
        this.achievedText.setTag(null);
        this.couponImage.setTag(null);
        this.couponTitle.setTag(null);
        this.givingTermTitle.setTag(null);
        this.rewardsText.setTag(null);
        this.topVisitDivider.setTag(null);
        this.bottomText.setTag(null);
        this.periodText.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the bit outside the popup bit 1, and mask 3 covers both.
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
        // variableId is never checked, so null or any CouponPopup is taken; any other value
        // returns false.
        if (variable == null || variable instanceof CouponPopup) {
            setPopup((CouponPopup) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPopup(@Nullable CouponPopup popup) {
        this.mPopup = popup;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no local observable fields, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset in one locked step. A setPopup call that runs during
            // the pass leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        CouponPopup vm = mPopup;
        if ((dirtyFlags & 3L) != 0) {
            
        }
    }
}
