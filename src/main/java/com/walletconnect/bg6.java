/*
 * Binds one breakdown row of a payment history: a label text, a value text, and a highlighted flag
 * that makes the value bold. Each setter stores its value, sets its own dirty bit and asks for a
 * rebind. executeBindings then takes and clears the bits under the lock and, if any bit is set,
 * writes all three values to the views at once. No LiveData is observed, so a row changes only
 * through the setters.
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
 * Impl of PaymentHistoryBreakdownItemBinding (layout view_payment_history_breakdown_item).
 */
public class bg6 extends PaymentHistoryBreakdownItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Dirty bits are 1 for the label, 2 for the value, 4 for highlighted and 8 for full
     * invalidation. The constructor's invalidateAll replaces the initial -1 with 8.
     */
    private long mDirtyFlags = -1;

    public bg6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private bg6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange returns false.
        // The two text views are slots 1 and 2 of the array mapped from root.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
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
        // Values reach this binding only through the typed setters, so no variable id is accepted
        // here.
        return false;
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String value) {
        this.mValue = value;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(@Nullable Boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized (this) {
            mDirtyFlags |= 4L;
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
        String vm = mLabel;
        // Mask 15 covers every bit, so a change to one value rewrites all three. For example,
        // flags 1 (label only) passes this test and the value and typeface are set again too.
        if ((dirtyFlags & 15L) != 0) {
            labelText.setText(mLabel);
            valueText.setText(mValue);
            // A null highlighted counts as false, because Boolean.TRUE.equals(null) gives NORMAL.
            valueText.setTypeface(null, Boolean.TRUE.equals(mHighlighted) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        }
    }
}
