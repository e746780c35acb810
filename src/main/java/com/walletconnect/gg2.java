/*
 * Binds one gift entry in the select-gift popup to a GiftDetail. The gift's name goes to the text
 * view, and its image URL is loaded into the image view with Glide. The constructor maps the root
 * and two tagged views into three slots, clears their tags and schedules a first bind. setItem
 * sets bit 1, and executeBindings rebinds when bit 1 or the initial bit 2 is set.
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
import jp.co.vellera.webapi.common.GiftDetail;

/**
 * Impl of fg2 (layout item_select_gift_popup_item).
 */
public class gg2 extends fg2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The map is empty because both views are found through binding tags, not ids.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public gg2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private gg2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.image.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the initial full-bind bit. Together with the item bit 1 it makes up the mask 3
            // checked in executeBindings.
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
        // Any id is accepted, as long as the value is null or a GiftDetail.
        if (variable == null || variable instanceof GiftDetail) {
            setItem((GiftDetail) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable GiftDetail item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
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
        GiftDetail vm = mItem;
        if ((dirtyFlags & 3L) != 0) {
            GiftDetail gift = mItem;
            // A null gift sets null text, which clears the name.
            nameText.setText(gift != null ? gift.getName() : null);
            // With no gift, no image request is made, so the image view keeps what it last showed.
            if (gift != null) {
                com.bumptech.glide.Glide.with(image).load(gift.getImageUrl()).into(image);
            }
        }
    }
}
