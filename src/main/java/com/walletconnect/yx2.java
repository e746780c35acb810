/*
 * Binds one shop selection row from a ShopSelectEntity: f stores it in g and requests a rebind.
 * executeBindings writes the shop name, a "genre / area" line and the shop image into views of the
 * superclass. Five views are found by id, and the root is the LinearLayout at slot 0.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of list_select_shop: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class yx2 extends xx2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.select_shop_row, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.select_shop_image, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.select_shop_name, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.select_shop_info, 4);
        sViewsWithIds.put(jp.co.vellera.R.id.select_shop_button, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public yx2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private yx2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks a new entity and 0x2 the full invalidate.
            mDirtyFlags = 0x3L;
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
        // Variable id 1 is the entity; other ids return false.
        if (1 == variableId) {
            f((jp.co.vellera.entity.shop.ShopSelectEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void f(@Nullable jp.co.vellera.entity.shop.ShopSelectEntity viewModel) {
        this.g = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, so each pass rebinds from g whatever changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        jp.co.vellera.entity.shop.ShopSelectEntity vm = g;
        jp.co.vellera.entity.shop.ShopSelectEntity shop = g;
        // A null entity leaves the views showing what they showed before.
        if (shop != null) {
            c.setText(shop.getName());
            // Java string concatenation writes "null" for a missing part: genre A with no area
            // gives "A / null".
            d.setText(shop.getGenre() + " / " + shop.getDisplay_area());
            // Glide.with(b) ties the request to the screen holding that view, and the blank shop
            // icon shows while the image loads.
            com.bumptech.glide.Glide.with(b).load(shop.getImage()).placeholder(jp.co.vellera.R.drawable.icon_blank_shop).into(b);
        }
    }
}
