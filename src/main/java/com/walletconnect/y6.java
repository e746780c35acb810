/*
 * Binds the campaign roulette screen and keeps one text in step with the status string from
 * RouletteViewModel. The public constructor collects the views through mapBindings. The private
 * constructor hands the four id-mapped views to the superclass and marks everything dirty. A new
 * view model from setVariable or d, or a new value from the observed LiveData, sets a dirty bit
 * and schedules executeBindings. That pass rereads getStatusText and writes its value to a.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of activity_campaign_roulette: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class y6 extends x6 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array, and the slots must match the casts in
        // the private constructor, so slot 2 is cast to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.campaign_roulette_toolbar, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.campaign_roulette_image, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.campaign_roulette_arrow, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.campaign_roulette_spin_button, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public y6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are used: index 0 is the root LinearLayout and indexes 1 to 4 come from the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private y6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking every flag dirty makes the first executeBindings run even if no view model is
        // ever set, and that pass leaves the text null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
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
        // A value of another type under id 1 fails the cast with ClassCastException, and any other
        // id reports false.
        if (1 == variableId) {
            d((com.walletconnect.RouletteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void d(@Nullable com.walletconnect.RouletteViewModel viewModel) {
        this.f = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true tells the binding framework the change matters, so it schedules a
                // rebind.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.walletconnect.RouletteViewModel vm = f;
        androidx.lifecycle.LiveData<java.lang.String> ld0 = vm != null ? vm.getStatusText() : null;
        // Registering slot 0 drops the observer on any earlier LiveData, so after a view model
        // swap only the new status text is followed; the observing itself needs a lifecycle owner
        // on the binding.
        updateLiveDataRegistration(0, ld0);
        java.lang.String v0 = ld0 != null ? ld0.getValue() : null;
        a.setText(v0);
    }
}
