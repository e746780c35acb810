/*
 * Implements dg6 for the register benefits view. The id map places the slash, message and note
 * views in slots 1 to 3, and the private constructor hands them to dg6 in that order.
 * invalidateAll sets a single flag and executeBindings only clears it.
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
 * Binding of view_register_benefits. The layout has no variables, so nothing is bound.
 */
public class eg6 extends dg6 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Slot 0 is the root, whose tag the constructor clears; the 4 passed to mapBindings counts
        // the root plus these three.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.register_benefits_slash, 1);
        viewsWithIds.put(R.id.register_benefits_message, 2);
        viewsWithIds.put(R.id.register_benefits_note, 3);
    }

    /**
     * A non-zero value means a rebind is pending; -1 keeps it pending until the first
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public eg6(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, includedLayouts, viewsWithIds));
    }

    private eg6(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (jp.co.vellera.login.SlashView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings, which resets the flag to 0.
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
