/*
 * Binds one VIP offer row from a VipOffersItemsListItem. setItem stores the item and marks bit
 * 0x1, and invalidateAll marks 0x2. Either bit makes executeBindings push the image URL, the name
 * and the sales-ended visibility to three views. The other ten views are only found by id and
 * handed to the superclass.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.appApi.VipOffersApi;

/**
 * Binding of item_vip_offers_list: the offer's image and name, and the sales-ended label for an
 * offer whose sale has ended.
 */
public class yg2 extends VipOffersItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Slots 4 to 13 are found by id; slots 0 to 3 (root, image, name, sales-ended text) are
        // found by their binding tags, since they are the views this class writes to.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_click_view, 4);
        viewsWithIds.put(R.id.hidden_label, 5);
        viewsWithIds.put(R.id.valid_shops_count_text, 6);
        viewsWithIds.put(R.id.bookmark_button, 7);
        viewsWithIds.put(R.id.bookmark_icon, 8);
        viewsWithIds.put(R.id.tags_linear_layout, 9);
        viewsWithIds.put(R.id.shop_name_text, 10);
        viewsWithIds.put(R.id.shop_info_text, 11);
        viewsWithIds.put(R.id.good_reviewers_label, 12);
        viewsWithIds.put(R.id.good_reviewer_avatars, 13);
    }

    // 0x1 item, 0x2 all
    public long dirtyFlags = -1;

    public yg2(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 14, includedLayouts, viewsWithIds));
    }

    private yg2(DataBindingComponent component, View view, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order, so slot 7 comes first;
        // each slot must match its view type or the cast throws.
        super(component, view, 0, (FrameLayout) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[13],
                (TextView) bindings[12], (TextView) bindings[5], (View) bindings[4], (TextView) bindings[2],
                (FrameLayout) bindings[0], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[11],
                (TextView) bindings[10], (LinearLayout) bindings[9], (TextView) bindings[6]);
        this.rootLayout.setTag(null);
        this.shopImage.setTag(null);
        this.itemNameText.setTag(null);
        this.salesEndedText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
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
        // Variable id 23 is the item; any other id is rejected with false.
        if (23 == variableId) {
            setItem((VipOffersApi.VipOffersItemsListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable VipOffersApi.VipOffersItemsListItem item) {
        this.mItem = item;
        synchronized (this) {
            // OR-ing keeps an all-bit that is already pending, so the first pass still runs fully.
            this.dirtyFlags |= 0x1L;
        }
        // Notifies observers of property 23 before asking for a rebind, which does not bind at
        // once.
        notifyPropertyChanged(23);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read after the flags are cleared, so an item set during this pass is bound
        // now and again on the next pass.
        VipOffersApi.VipOffersItemsListItem item = this.mItem;
        String itemName = null;
        String itemImage = null;
        // Defaults for a null item: no name, no image URL and a hidden label.
        int salesEndedVisibility = View.GONE;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemName = item.getName();
                itemImage = item.getImage();
                // Boolean.TRUE.equals treats a null flag as false: isEndOfSale null or false gives
                // GONE, and only true gives VISIBLE.
                salesEndedVisibility = Boolean.TRUE.equals(item.isEndOfSale()) ? View.VISIBLE : View.GONE;
            }
            BindingAdapters.loadImage(this.shopImage, itemImage);
            TextViewBindingAdapter.setText(this.itemNameText, itemName);
            this.salesEndedText.setVisibility(salesEndedVisibility);
        }
    }
}
