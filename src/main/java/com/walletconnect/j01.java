/*
 * Fills a common popup dialog. The constructor captures the title, subtitle, image, annotation and
 * two button views from the mapped slots, and executeBindings copies the popup's texts into them
 * and loads its first image URL with Glide. Setting the popup through g stores it in h and
 * schedules a rebind. Nothing is observed, so only setting the popup or invalidating leads to a
 * new pass.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of dialog_common_popup: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class j01 extends i01 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.common_popup_title, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.common_popup_sub_title, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.common_popup_image, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.common_popup_annotation, 4);
        sViewsWithIds.put(jp.co.vellera.R.id.common_popup_action_button, 5);
        sViewsWithIds.put(jp.co.vellera.R.id.common_popup_close_button, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public j01(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root at 0 plus the six id-only views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private j01(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5], (com.google.android.material.button.MaterialButton) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only variable id 1 is accepted; a non-null argument of another type for that id throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            g((jp.co.vellera.webapi.common.CommonPopup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void g(@Nullable jp.co.vellera.webapi.common.CommonPopup viewModel) {
        this.h = viewModel;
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
        // The mask is only cleared, never tested, so every pass rewrites all views from the
        // current popup.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        jp.co.vellera.webapi.common.CommonPopup vm = h;
        jp.co.vellera.webapi.common.CommonPopup popup = h;
        // With a null popup no view is touched, so each keeps whatever it last showed.
        if (popup != null) {
            a.setText(popup.getTitle());
            b.setText(popup.getSubTitle());
            d.setText(popup.getAnnotation());
            e.setText(popup.getButtonText());
            // Only the first URL is loaded; an empty list leaves the image view unchanged.
            if (!popup.getImageUrls().isEmpty()) {
                com.bumptech.glide.Glide.with(c).load(popup.getImageUrls().get(0)).into(c);
            }
        }
    }
}
