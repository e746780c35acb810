/*
 * Binding for a layout with a title and a user list that have no binding expressions. It only maps
 * three view slots (root, title, list) and passes the title and list to yc2. Nothing is observed,
 * and executeBindings only clears the dirty flag e that invalidateAll sets.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public class zc2 extends yc2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts g;
    @Nullable
    public static final SparseIntArray h;

    static {
        g = null;
        h = new SparseIntArray();
        // The title id comes from androidx.media.R and the list id from the app's R; each maps to
        // its slot in the bindings array.
        h.put(R.id.title, 1);
        h.put(jp.co.vellera.R.id.user_list, 2);
    }

    @NonNull
    public final ConstraintLayout d;

    public long e = -1L;

    public zc2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, g, h));
    }

    public zc2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.textview.MaterialTextView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.d = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.d.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (e != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            e = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Reports every variable id as accepted while storing nothing.
            return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            e = 0;
        }
    }
}
