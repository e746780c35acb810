/*
 * Hands the genre GridView and the Toolbar to the parent binding. Its only state is dirtyFlags,
 * which invalidateAll sets and executeBindings clears, and which decides what hasPendingBindings
 * reports. No view content is written.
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
 * Binding of fragment_select_favorite_genre. The layout has no variables, so nothing is bound.
 */
public class or1 extends FragmentSelectFavoriteGenreBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // These are slots in the array that mapBindings fills: 1 is the grid and 2 the toolbar.
        // Slot 0 is the root, so 3 slots are requested.
        viewsWithIds.put(R.id.genre_grid, 1);
        viewsWithIds.put(R.id.toolbar, 2);
    }

    /**
     * Public and starting at -1 (all bits set), so a pending pass is reported before the first
     * executeBindings. Any code that writes it directly changes what hasPendingBindings returns.
     */
    public long dirtyFlags = -1;

    public or1(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 3, includedLayouts, viewsWithIds));
    }

    private or1(DataBindingComponent component, View view, Object[] bindings) {
        // A local field count of 0 means nothing is observed.
        super(component, view, 0, (android.widget.GridView) bindings[1], (androidx.appcompat.widget.Toolbar) bindings[2]);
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
            // Read under the same lock that invalidateAll and executeBindings write under.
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
