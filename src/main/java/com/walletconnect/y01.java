/*
 * Binds the gift selection popup. setPopup stores a SelectGiftPopup, marks bit 1 and requests a
 * rebind. executeBindings then writes its title, subtitle, annotation and two button labels, and
 * loads its background image with Glide. No field is observed, so only setPopup or invalidateAll
 * triggers a rebind.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import jp.co.vellera.R;
import jp.co.vellera.webapi.common.SelectGiftPopup;

/**
 * Impl of DialogSelectGiftPopupBinding (layout dialog_select_gift_popup).
 */
public class y01 extends DialogSelectGiftPopupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The background image and both buttons are found by id into slots 4, 5 and 6. The title,
        // subtitle and annotation fill slots 1 to 3 through their tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 4);
        sViewsWithIds.put(R.id.positive_button, 5);
        sViewsWithIds.put(R.id.negative_button, 6);
    }

    /**
     * Bits: 1 means a popup was set, 2 means a full invalidate. Starts at -1 until the constructor
     * sets it to 2.
     */
    private long mDirtyFlags = -1;

    public y01(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private y01(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in this order: background image, title, subtitle,
        // annotation, positive button, negative button.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[5], (com.google.android.material.button.MaterialButton) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subTitleText.setTag(null);
        this.annotationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted. Null passes as a SelectGiftPopup and empties every text on
        // the next rebind.
        if (variable == null || variable instanceof SelectGiftPopup) {
            setPopup((SelectGiftPopup) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPopup(@Nullable SelectGiftPopup popup) {
        this.mPopup = popup;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 0 tells listeners that every property may have changed.
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectGiftPopup vm = mPopup;
        // Mask 3 covers both bits, so a new popup or invalidateAll rebinds all the views together.
        if ((dirtyFlags & 3L) != 0) {
            SelectGiftPopup item = mPopup;
            titleText.setText(item != null ? item.getTitle() : null);
            subTitleText.setText(item != null ? item.getSubTitle() : null);
            annotationText.setText(item != null ? item.getAnnotation() : null);
            positiveButton.setText(item != null ? item.getPositiveButtonText() : null);
            negativeButton.setText(item != null ? item.getNegativeButtonText() : null);
            // Without a popup no image request is made, so the view keeps what it already showed.
            if (item != null) {
                // Glide.with(view) scopes the request to the lifecycle of the fragment or activity
                // that holds the view.
                com.bumptech.glide.Glide.with(backgroundImage).load(item.getBackgroundImage()).into(backgroundImage);
            }
        }
    }
}
