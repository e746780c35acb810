/*
 * Binds an AlliancePopup to the popup layout. setPopup stores it, sets dirty bit 1 and schedules a
 * rebind, and executeBindings loads the popup's main and background images with Glide. The buttons
 * are found by id and the two images by their binding tags, which are cleared once mapped.
 * invalidateAll sets bit 2, so the rebind scheduled at construction also runs.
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
import jp.co.vellera.webapi.common.AlliancePopup;

/**
 * Impl of t6 (layout activity_alliance_popup).
 */
public class u6 extends t6 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array; the constructor casts slots 3 and 4 to
        // MaterialButton and passes them as t6's e and d.
        sViewsWithIds.put(R.id.positive_button, 3);
        sViewsWithIds.put(R.id.negative_button, 4);
    }

    private long mDirtyFlags = -1;

    public u6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private u6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.backgroundImage.setTag(null);
        this.mainImage.setTag(null);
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
        // variableId is ignored: any null or AlliancePopup becomes the popup, and only another
        // type returns false.
        if (variable == null || variable instanceof AlliancePopup) {
            setPopup((AlliancePopup) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPopup(@Nullable AlliancePopup popup) {
        this.mPopup = popup;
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
        // Reading and clearing the flags in one locked step means a setPopup that lands after the
        // copy sets the flags again and leads to another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlliancePopup vm = mPopup;
        if ((dirtyFlags & 3L) != 0) {
            AlliancePopup data = mPopup;
            // With a null popup neither image is touched, so whatever they show stays in place.
            if (data != null) {
                com.bumptech.glide.Glide.with(mainImage).load(data.getMainImage()).into(mainImage);
                com.bumptech.glide.Glide.with(backgroundImage).load(data.getBackgroundImage()).into(backgroundImage);
            }
        }
    }
}
