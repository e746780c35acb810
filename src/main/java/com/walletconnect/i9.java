/*
 * Implements h9 for activity_my_friends_qr_code_scanner. mapBindings fills five slots, and the
 * private constructor passes the four id'd views up and keeps the FrameLayout root. Setting the
 * ApplicationViewModel through d or setVariable raises dirty bit 0x1 and schedules a rebind, but
 * executeBindings sets nothing on the views.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of activity_my_friends_qr_code_scanner: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class i9 extends h9 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the ids take slots 1 to 4, and mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.my_friends_scanner, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.my_qr_code_overlay, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.my_qr_code_image, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.my_qr_code_close, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x3.
     */
    private long mDirtyFlags = -1;

    public i9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private i9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0, (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 covers bit 0x1, the bit d raises, plus bit 0x2. In this class the flags are only
            // ever tested against zero.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the id that d announces with notifyPropertyChanged. Any other id returns false
        // and leaves the model unchanged.
        if (1 == variableId) {
            d((jp.co.vellera.utils.ApplicationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void d(@Nullable jp.co.vellera.utils.ApplicationViewModel viewModel) {
        this.e = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules a rebind; when it runs, executeBindings clears the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock makes hasPendingBindings return false until the
            // next d or invalidateAll.
            mDirtyFlags = 0;
        }
        jp.co.vellera.utils.ApplicationViewModel vm = e;
    }
}
