/*
 * Binds the carousel CPM card layout. The constructor maps the root and nine id-tagged views into
 * slots 1 to 9, hands them to CpmCardBinding and marks everything dirty. setVariable and
 * setUsePoints store the usePoints value, raise a dirty bit and request a rebind. executeBindings
 * later takes and clears those bits under the same lock. No LiveData or observable field is
 * tracked, so onFieldChange never reports a change.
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
 * Impl of CpmCardBinding (layout item_synchro_pay_card_carousel_cpm_card).
 */
public class mg2 extends CpmCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the slot index in the array that mapBindings fills. Slot 0 is the root, so
        // the largest index, 9, gives the array size of 10 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_layer, 1);
        sViewsWithIds.put(R.id.image_front, 2);
        sViewsWithIds.put(R.id.second_layer, 3);
        sViewsWithIds.put(R.id.image_back, 4);
        sViewsWithIds.put(R.id.use_points_group, 5);
        sViewsWithIds.put(R.id.points_text, 6);
        sViewsWithIds.put(R.id.use_points_switch, 7);
        sViewsWithIds.put(R.id.switch_layout, 8);
        sViewsWithIds.put(R.id.use_points_switch_handle, 9);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1;

    public mg2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private mg2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observed local fields. Each cast must match the
        // view type of its slot in the layout, or a ClassCastException is thrown.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.FrameLayout) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[6], (com.google.android.material.card.MaterialCardView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind. Together with bit 1 from setUsePoints, both fall inside
            // the mask 3 checked in executeBindings.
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
        // variableId is not checked: null or any Boolean goes to setUsePoints and returns true,
        // and any other type returns false.
        if (variable == null || variable instanceof Boolean) {
            setUsePoints((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setUsePoints(@Nullable Boolean usePoints) {
        this.mUsePoints = usePoints;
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
            // The bits are read and reset inside the lock, so a change arriving during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean vm = mUsePoints;
        if ((dirtyFlags & 3L) != 0) {
            
        }
    }
}
