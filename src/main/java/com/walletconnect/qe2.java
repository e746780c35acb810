/*
 * Binds one gift card in the payment list to a single Boolean, checked, which sets the selected
 * state of the image view. setChecked and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears the bits under the lock and applies the selection when
 * either bit is set. The card, label, image and overlay views come from the layout and are exposed
 * by the base class.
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
 * Impl of BooleanCardBinding (layout item_my_synchro_life_gift_item_for_payment_list_use_no_ticket).
 */
public class qe2 extends BooleanCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public qe2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private qe2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed first and slots 1 to 3 after it, in the order the base constructor
        // takes them. There are 0 observer slots, since checked is a plain Boolean.
        super(bindingComponent, root, 0, (android.view.View) bindings[4], (com.google.android.material.card.MaterialCardView) bindings[1], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.card.setTag(null);
        this.label.setTag(null);
        this.image.setTag(null);
        this.overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full bind and setChecked adds bit 1. The 3 mask in executeBindings
            // catches either.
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
        // variableId is ignored, so any Boolean or null is accepted.
        if (variable == null || variable instanceof Boolean) {
            setChecked((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.mChecked = checked;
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
        Boolean vm = mChecked;
        if ((dirtyFlags & 3L) != 0) {
            // Null counts as unchecked: Boolean.TRUE.equals(null) is false, so the image is
            // deselected.
            image.setSelected(Boolean.TRUE.equals(mChecked));
        }
    }
}
