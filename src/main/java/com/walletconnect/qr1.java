/*
 * Binds fragment_select_frequent_areas, whose views are found by id and carry no bound values. The
 * static map gives each of seven ids an index from 1 to 7, mapBindings fills those slots, and the
 * constructor hands them to the superclass by index. The only dirty bit is the full-refresh 1, and
 * executeBindings just clears it.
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
 * Binding of fragment_select_frequent_areas. The layout has no variables, so nothing is bound.
 */
public class qr1 extends FragmentSelectFrequentAreasBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Each index here must match the cast at the same index in the constructor; swapping two
        // entries would hand over the wrong view type and fail with a ClassCastException.
        viewsWithIds.put(R.id.area_list, 1);
        viewsWithIds.put(R.id.country_image, 2);
        viewsWithIds.put(R.id.country_select_button, 3);
        viewsWithIds.put(R.id.register_button, 4);
        viewsWithIds.put(R.id.register_button_layout, 5);
        viewsWithIds.put(R.id.selected_name_text, 6);
        viewsWithIds.put(R.id.toolbar, 7);
    }

    public long dirtyFlags = -1;

    public qr1(@Nullable DataBindingComponent component, @NonNull View view) {
        // Eight slots: the root at 0 plus the seven mapped ids.
        this(component, view, mapBindings(component, view, 8, includedLayouts, viewsWithIds));
    }

    private qr1(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.Button) bindings[4], (android.widget.FrameLayout) bindings[5], (android.widget.TextView) bindings[6], (androidx.appcompat.widget.Toolbar) bindings[7]);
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
            // Clearing the flag makes hasPendingBindings return false after the first bind; there
            // are no view values to write.
            this.dirtyFlags = 0;
        }
    }
}
