/*
 * Data binding for a QR scanner screen that has no bound expressions. The static map assigns each
 * view id a slot in the array that mapBindings fills. The constructor passes those slots to the
 * superclass, keeps slot 0 as the root, then calls invalidateAll. A view model set through
 * setVariable is only stored: nothing marks the bindings dirty.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import jp.co.vellera.R;
import jp.co.vellera.synchropay.SynchroPayQrCodeScannerViewModel;

public class SynchroPayQrCodeScannerBinding extends gc {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdsMap;

    static {
        // Slots 1 to 10 come from this map and slot 0 is the root, which is why the array size
        // below is 11.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.barcode_scanner_view, 1);
        viewIdsMap.put(R.id.header_background, 2);
        viewIdsMap.put(R.id.header, 3);
        viewIdsMap.put(R.id.buttons_background, 4);
        viewIdsMap.put(R.id.scan_payment_button, 5);
        viewIdsMap.put(R.id.scan_payment_icon, 6);
        viewIdsMap.put(R.id.scan_payment_text, 7);
        viewIdsMap.put(R.id.barcode_payment_button, 8);
        viewIdsMap.put(R.id.barcode_payment_icon, 9);
        viewIdsMap.put(R.id.barcode_payment_text, 10);
    }

    /**
     * Starts with every bit set, so bindings count as pending until invalidateAll replaces the
     * value.
     */
    public long dirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public SynchroPayQrCodeScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 11 entries indexed by the slot
        // numbers above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdsMap));
    }

    public SynchroPayQrCodeScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no LiveData or observable fields.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[8]
                , (AppCompatImageView) bindings[9]
                , (TextView) bindings[10]
                , (DecoratedBarcodeView) bindings[1]
                , (View) bindings[4]
                , (Toolbar) bindings[3]
                , (View) bindings[2]
                , (MaterialCardView) bindings[5]
                , (AppCompatImageView) bindings[6]
                , (TextView) bindings[7]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's tag; setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and nothing reads it, so its one effect is to make
                // hasPendingBindings true until executeBindings runs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 44 is the only one accepted; a value of the wrong type throws
        // ClassCastException, and other ids return false.
        if (44 == variableId) {
            setViewModel((SynchroPayQrCodeScannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SynchroPayQrCodeScannerViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout has no bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
