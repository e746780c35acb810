/*
 * Binds a layout's views to typed fields for data binding: the static viewIdMap tells mapBindings
 * which array slot each view id fills, and the constructor casts those slots into the superclass
 * fields. mDirtyFlags tracks whether a rebind is pending. The constructor ends by calling
 * invalidateAll, so a new binding starts with one rebind requested. executeBindings then only
 * clears the flags, since it sets no view values here.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.vellera.R;

public class BarcodeScannerBinding extends BaseBarcodeScannerBinding  {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot numbers start at 1 because slot 0 is the root layout, and the highest slot, 7, is
        // why mapBindings is asked for 8 slots.
        viewIdMap.put(R.id.background_view, 1);
        viewIdMap.put(R.id.header, 2);
        viewIdMap.put(R.id.header_text, 3);
        viewIdMap.put(R.id.description_main_text, 4);
        viewIdMap.put(R.id.description_sub_text, 5);
        viewIdMap.put(R.id.description_detail_text, 6);
        viewIdMap.put(R.id.barcode_scanner, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public BarcodeScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    public BarcodeScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.journeyapps.barcodescanner.DecoratedBarcodeView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root comes from slot 0, the one slot viewIdMap never assigns.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and this replaces the all-ones
                // starting value of mDirtyFlags.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
