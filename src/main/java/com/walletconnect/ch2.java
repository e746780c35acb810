/*
 * Binds a VIP offers section header by mapping the root and one title view, which goes to the base
 * class. There is no variable. Construction requests a rebind whose only effect is to clear the
 * dirty flags.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.R;

/**
 * Binding of item_vip_offers_list_section_header. The layout has no variables, so nothing is bound.
 */
public class ch2 extends ItemVipOffersListSectionHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 of the mapped array; slot 0 is the root.
        viewsWithIds.put(R.id.title, 1);
    }

    /**
     * This field is public, so code outside the class can change it without the lock the methods
     * here take.
     */
    public long dirtyFlags = -1;

    public ch2(@Nullable DataBindingComponent component, @NonNull View view) {
        // Size 2: the root and the title.
        this(component, view, mapBindings(component, view, 2, includedLayouts, viewsWithIds));
    }

    private ch2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView) bindings[1]);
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
            // Clearing the flags makes hasPendingBindings false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
