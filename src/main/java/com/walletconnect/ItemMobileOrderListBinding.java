/*
 * Binds one mobile order list row. A MobileOrderItem given through setItem or setVariable drives
 * the item image, item name, shop name and the visibility of soldOutText. Setters only mark bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and pushes values to the views.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.mobileorder.CountdownView;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.appApi.MobileOrderApi;
import jp.co.vellera.webapi.appApi.VipOffersApi;

public class ItemMobileOrderListBinding extends MobileOrderItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; executeBindings touches views when
     * either is set (mask 3). Read and written under the object lock.
     */
    public long dirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 23 of the 24-slot bindings array; slots 0 to 4 have no id
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_layout, 5);
        sViewsWithIds.put(R.id.image_layout, 6);
        sViewsWithIds.put(R.id.image_info_layout, 7);
        sViewsWithIds.put(R.id.image_info, 8);
        sViewsWithIds.put(R.id.vip_offers_item_shop_info, 9);
        sViewsWithIds.put(R.id.bookmark_image_layout, 10);
        sViewsWithIds.put(R.id.bookmark_image, 11);
        sViewsWithIds.put(R.id.title_anchor, 12);
        sViewsWithIds.put(R.id.new_label_container, 13);
        sViewsWithIds.put(R.id.new_label, 14);
        sViewsWithIds.put(R.id.remaining_count_label_container, 15);
        sViewsWithIds.put(R.id.remaining_count_label, 16);
        sViewsWithIds.put(R.id.sold_count_label_container, 17);
        sViewsWithIds.put(R.id.sold_count_label, 18);
        sViewsWithIds.put(R.id.limited_count_background, 19);
        sViewsWithIds.put(R.id.limited_count_text, 20);
        sViewsWithIds.put(R.id.countdown_view, 21);
        sViewsWithIds.put(R.id.repeater_base, 22);
        sViewsWithIds.put(R.id.selling_period_text, 23);
    }

    public ItemMobileOrderListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 must equal the slot count the constructor indexes (0 to 23), or the casts below read
        // past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public ItemMobileOrderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[11], (ConstraintLayout) bindings[10], (CountdownView) bindings[21], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[6], (AppCompatImageView) bindings[19], (TextView) bindings[20],
                (TextView) bindings[14], (MaterialCardView) bindings[13], (TextView) bindings[16], (MaterialCardView) bindings[15], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[0],
                (TextView) bindings[3], (MaterialTextView) bindings[23], (MaterialTextView) bindings[4], (TextView) bindings[18], (MaterialCardView) bindings[17],
                (View) bindings[12], (AppCompatImageView) bindings[1], (MaterialTextView) bindings[9], (MaterialTextView) bindings[2]);
        // All bits stay set only until invalidateAll below replaces the value with 2.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.soldOutText.setTag(null);
        this.shopNameText.setTag(null);
        this.itemImage.setTag(null);
        this.itemNameText.setTag(null);
        // Attaches this binding to the root view; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable MobileOrderApi.MobileOrderItem Item) {
        // The item is stored before the dirty bit is set, so a pass triggered by that bit reads
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // 23 is the same variable id that setVariable accepts for the item.
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void executeBindings() {
        long dirtyFlags;
        // Take and clear the flags in one step. A setter running during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MobileOrderApi.MobileOrderItem Item = this.mItem;
        // Stays 0 (View.VISIBLE) unless the item is not sold out. A null item leaves every text
        // and image value null.
        int IsSoldOutModelLimitedTime = 0;
        Boolean endOfSale = null;
        String shopName = null;
        String name = null;
        String image = null;
        if ((dirtyFlags & 3L) != 0L) {
            VipOffersApi.VipOffersItemsListShop shop = null;
            if (Item != null) {
                shop = Item.getShop();
                endOfSale = Item.isEndOfSale();
                image = Item.getImage();
                name = Item.getName();
            }

            if (shop != null) {
                shopName = shop.getName();
            }

            // safeUnbox turns a null endOfSale into false, so a missing item or flag counts as not
            // sold out.
            boolean sold = ViewDataBinding.safeUnbox(endOfSale);
            if ((dirtyFlags & 3L) != 0L) {
                if (sold) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // Example: isEndOfSale() true keeps visibility 0 and shows soldOutText; false or null
            // gives 8, which is View.GONE.
            if (!sold) {
                IsSoldOutModelLimitedTime = 8;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.soldOutText.setVisibility(IsSoldOutModelLimitedTime);
            TextViewBindingAdapter.setText(this.shopNameText, shopName);
            BindingAdapters.loadImage(this.itemImage, image);
            TextViewBindingAdapter.setText(this.itemNameText, name);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 2 from invalidateAll, means a bind is still owed.
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so bit 1 from an earlier setItem is replaced; bit 2 alone
            // still passes the mask 3 check.
            this.dirtyFlags = 2L;
        }

        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are tracked and
        // no field change triggers a rebind.
        return false;
    }

    /**
     * Returns true only for id 23, after casting the value to MobileOrderItem, so a value of
     * another type throws ClassCastException. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            this.setItem((MobileOrderApi.MobileOrderItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
