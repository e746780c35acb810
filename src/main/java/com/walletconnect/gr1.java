/*
 * Binds fragment_register's root and its six id'd views into the fields of
 * FragmentRegisterBinding, with no variables and no observed data. mapBindings fills a slot array
 * from the id table, and the private constructor casts each slot to its view type and passes it
 * up. The only state is a dirty flag, which records whether a rebind is due.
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
 * Binding of fragment_register. The layout has no variables, so nothing is bound.
 */
public class gr1 extends FragmentRegisterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Each id maps to its slot in the array mapBindings returns. Slot 0 is the root, so these
        // run from 1 to 6 and the count passed below is 7.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.facebook_button, 1);
        viewsWithIds.put(R.id.google_button, 2);
        viewsWithIds.put(R.id.mail_button, 3);
        viewsWithIds.put(R.id.next_button, 4);
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.twitter_button, 6);
    }

    public long dirtyFlags = -1;

    public gr1(@Nullable DataBindingComponent component, @NonNull View view) {
        // The 7 is the six id'd views plus the root; a slot number at or past it would not fit the
        // array.
        this(component, view, mapBindings(component, view, 7, includedLayouts, viewsWithIds));
    }

    private gr1(DataBindingComponent component, View view, Object[] bindings) {
        // If the layout holds a view at one of these ids that is not of the cast type, building
        // the binding throws ClassCastException here.
        super(component, view, 0, (com.google.android.material.button.MaterialButton) bindings[1], (com.google.android.material.button.MaterialButton) bindings[2], (com.google.android.material.button.MaterialButton) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[5], (com.google.android.material.button.MaterialButton) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules a rebind; executeBindings then clears it.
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
