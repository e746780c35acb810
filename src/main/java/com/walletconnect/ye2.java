/*
 * Binds a payment history row that has no variables: eleven views are found by id and passed to
 * the superclass, which exposes them. The dirty flag starts with every bit set, invalidateAll in
 * the constructor narrows it to 1, and the first executeBindings clears it, after which
 * hasPendingBindings returns false.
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
 * Impl of ItemPaymentHistoryBinding (layout item_payment_history).
 */
public class ye2 extends ItemPaymentHistoryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers 1 to 11 must match the cast positions in the constructor below; slot 0 is
        // reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.transaction_type, 2);
        sViewsWithIds.put(R.id.transaction_date, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.liff_name, 5);
        sViewsWithIds.put(R.id.transaction_amount, 6);
        sViewsWithIds.put(R.id.transaction_billing_date, 7);
        sViewsWithIds.put(R.id.points, 8);
        sViewsWithIds.put(R.id.transaction_expiration_date_label, 9);
        sViewsWithIds.put(R.id.transaction_point_expiration_date, 10);
        sViewsWithIds.put(R.id.transaction_expired_date, 11);
    }

    private long mDirtyFlags = -1;

    public ye2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ye2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the view at its slot, in the order of the superclass parameters;
        // swapping two entries would give a field the wrong view, or throw ClassCastException when
        // the types differ.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ProgressBar) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11]);
        ((View) bindings[0]).setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a rebind request that arrives during
        // the pass sets them again and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            
        }
    }
}
