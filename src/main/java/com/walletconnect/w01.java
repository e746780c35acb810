/*
 * Fills a roulette result dialog from a RouletteReview item. setItem stores the item, and
 * executeBindings copies its message, detail and button text into the text views and loads its
 * image with Glide. Five views are found through the id table into slots 1 to 5 and passed to the
 * base class. The root, in slot 0, is found by its binding tag. No fields are observed, so the
 * views change only when setItem or invalidateAll runs.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated-style binding of dialog_roulette_result: every view with an id is found by mapBindings, the root by its
 * layout tag.
 */
public class w01 extends DialogRouletteResultBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.vellera.R.id.ivImage, 1);
        sViewsWithIds.put(jp.co.vellera.R.id.tvMessage, 2);
        sViewsWithIds.put(jp.co.vellera.R.id.tvDetail, 3);
        sViewsWithIds.put(jp.co.vellera.R.id.btnAction, 4);
        sViewsWithIds.put(jp.co.vellera.R.id.btnClose, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public w01(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private w01(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5]);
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
        // Id 1 is the one setItem passes to notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setItem((jp.co.vellera.entity.campaign.RouletteReview) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable jp.co.vellera.entity.campaign.RouletteReview viewModel) {
        this.mItem = viewModel;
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
        // The flags are cleared without being read, so every pass rewrites the views from the
        // current item, whatever set the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        jp.co.vellera.entity.campaign.RouletteReview vm = mItem;
        jp.co.vellera.entity.campaign.RouletteReview item = mItem;
        // With a null item nothing is written, and the views keep whatever an earlier item put in
        // them.
        if (item != null) {
            tvMessage.setText(item.getMessage());
            tvDetail.setText(item.getDetail());
            btnAction.setText(item.getButton_text());
            // A null or empty image value skips the load and leaves the image view as it was;
            // Glide.with(ivImage) ties the request to that view's lifecycle.
            if (item.getImage() != null && !item.getImage().isEmpty()) {
                com.bumptech.glide.Glide.with(ivImage).load(item.getImage()).into(ivImage);
            }
        }
    }
}
