/*
 * Binds dialog_basic_authentication's root and its two text inputs, password and user name, into
 * DialogBasicAuthenticationBinding. There is no variable, so setVariable rejects every id and
 * executeBindings only clears the pending flag.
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
 * Binding of dialog_basic_authentication. The layout has no variables, so nothing is bound.
 */
public class h01 extends DialogBasicAuthenticationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // The password input gets slot 1 and the user-name input gets slot 2, matching the casts
        // in the private constructor; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.password_input_text, 1);
        viewsWithIds.put(R.id.user_name_input_text, 2);
    }

    public long dirtyFlags = -1;

    public h01(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, includedLayouts, viewsWithIds));
    }

    private h01(DataBindingComponent component, View view, Object[] bindings) {
        // Both slots are cast to TextInputEditText, so a view of another type at either id fails
        // here with ClassCastException.
        super(component, view, 0, (com.google.android.material.textfield.TextInputEditText) bindings[1], (com.google.android.material.textfield.TextInputEditText) bindings[2]);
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
            // Returns true from construction until the first executeBindings, because both the
            // initial -1 and invalidateAll's 1 are non-zero.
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
