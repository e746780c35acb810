/*
 * Finds the agree and cancel buttons, the toolbar and the web view of the terms-of-service layout
 * by id and passes them to ActivityTermsOfServiceBinding. executeBindings only resets the dirty
 * flag to 0, and setVariable returns false for every id.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.R;

/**
 * Binding of activity_terms_of_service. The layout has no variables, so nothing is bound.
 */
public class tc extends ActivityTermsOfServiceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 5 slots.
        viewsWithIds.put(R.id.agree_button, 1);
        viewsWithIds.put(R.id.cancel_button, 2);
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.web_view, 4);
    }

    /**
     * Starts at -1 so hasPendingBindings is true even before the constructor's invalidateAll;
     * executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    public tc(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 5, includedLayouts, viewsWithIds));
    }

    private tc(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow the slot numbers above; if a slot and its cast disagree, construction
        // fails with ClassCastException.
        super(component, view, 0, (com.google.android.material.button.MaterialButton) bindings[1], (com.google.android.material.button.MaterialButton) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[3], (jp.co.vellera.view.SynchroWebview) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
