/*
 * Binds the mobile order detail screen, where only one view is driven by data: the purchasable-at
 * text follows a LiveData taken from the view model. The constructor maps 37 slots and passes them
 * to the base class. setViewModel, onFieldChange and invalidateAll each set a dirty bit and
 * request a rebind. executeBindings then takes and clears those bits, re-registers the LiveData
 * observer and copies its current value into the text.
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
import jp.co.vellera.mobileorder.MobileOrderDetailViewModel;

/**
 * Impl of d9 (layout activity_mobile_order_detail).
 */
public class e9 extends d9 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is absent because it is the bound purchasable-at text, which is not looked up by
        // id and whose tag the constructor clears. Slots 2 through 36 must match the order of
        // casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Y0, 2);
        sViewsWithIds.put(R.id.bookmark_button, 3);
        sViewsWithIds.put(R.id.share_button, 4);
        sViewsWithIds.put(R.id.limited_icon, 5);
        sViewsWithIds.put(R.id.limited_count_text, 6);
        sViewsWithIds.put(R.id.countdown_view, 7);
        sViewsWithIds.put(R.id.remaining_quantity_layout, 8);
        sViewsWithIds.put(R.id.remaining_quantity_text, 9);
        sViewsWithIds.put(R.id.stock_count_text, 10);
        sViewsWithIds.put(R.id.original_price_text, 11);
        sViewsWithIds.put(R.id.discount_price_layout, 12);
        sViewsWithIds.put(R.id.discount_price_text, 13);
        sViewsWithIds.put(R.id.price_layout, 14);
        sViewsWithIds.put(R.id.price_text, 15);
        sViewsWithIds.put(R.id.selling_period_text, 16);
        sViewsWithIds.put(R.id.shop_layout, 17);
        sViewsWithIds.put(R.id.shop_logo, 18);
        sViewsWithIds.put(R.id.shop_area_text, 19);
        sViewsWithIds.put(R.id.shop_address_text, 20);
        sViewsWithIds.put(R.id.shop_detail_button, 21);
        sViewsWithIds.put(R.id.reward_rate_layout, 22);
        sViewsWithIds.put(R.id.reward_rate_normal_layout, 23);
        sViewsWithIds.put(R.id.reward_rate_text, 24);
        sViewsWithIds.put(R.id.reward_rate_campaign_layout, 25);
        sViewsWithIds.put(R.id.campaign_remain_text, 26);
        sViewsWithIds.put(R.id.campaign_rate_text, 27);
        sViewsWithIds.put(R.id.description_text, 28);
        sViewsWithIds.put(R.id.term_of_use_text, 29);
        sViewsWithIds.put(R.id.exchange_date_layout, 30);
        sViewsWithIds.put(R.id.exchange_date_text, 31);
        sViewsWithIds.put(R.id.valid_shops_text, 32);
        sViewsWithIds.put(R.id.notes_text, 33);
        sViewsWithIds.put(R.id.map_view, 34);
        sViewsWithIds.put(R.id.terms_of_sale_text, 35);
        sViewsWithIds.put(R.id.purchase_button, 36);
    }

    /**
     * Bit 1 marks a change in the observed LiveData, bit 2 a new view model and bit 4 a full
     * invalidation. Starting at -1 sets all of them until the first rebind.
     */
    private long mDirtyFlags = -1;

    public e9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private e9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields; the purchasable-at
        // LiveData is that field, at index 0.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[3], (android.view.View) bindings[4], (android.view.View) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[1], (jp.co.vellera.mobileorder.CountdownView) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.LinearLayout) bindings[12], (android.widget.TextView) bindings[13], (android.widget.LinearLayout) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.LinearLayout) bindings[17], (android.widget.ImageView) bindings[18], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[20], (android.view.View) bindings[21], (android.widget.LinearLayout) bindings[22], (android.widget.LinearLayout) bindings[23], (android.widget.TextView) bindings[24], (android.widget.LinearLayout) bindings[25], (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[29], (android.widget.LinearLayout) bindings[30], (android.widget.TextView) bindings[31], (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[33], (com.google.android.gms.maps.MapView) bindings[34], (android.widget.TextView) bindings[35], (com.google.android.material.button.MaterialButton) bindings[36]);
        ((View) bindings[0]).setTag(null);
        this.purchasableAt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // The id is not checked. Null or a MobileOrderDetailViewModel sets the view model for any
        // variableId and returns true, while any other object returns false.
        if (variable == null || variable instanceof MobileOrderDetailViewModel) {
            setViewModel((MobileOrderDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MobileOrderDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Field id 0 is the one onFieldChange below accepts.
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the purchasable-at LiveData, with field id 0 counts. For example, a
        // newly posted value calls onFieldChange(0, data, 0), which sets bit 1 << 0 = 1 and asks
        // for a rebind; anything else returns false and is ignored.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change arriving during the rebind sets
        // fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MobileOrderDetailViewModel vm = mViewModel;
        LiveData<?> purchasableAtTextData = null;
        Object purchasableAtText = null;
        // Mask 7 covers all three bits, so any one of them rebinds the text.
        if ((dirtyFlags & 7L) != 0) {
            purchasableAtTextData = vm != null ? vm.getPurchasableAtLiveData() : null;
            // Registers the current LiveData in slot 0, replacing the observer on any previous
            // view model's LiveData, so later changes reach onFieldChange; with no view model,
            // null is passed.
            updateLiveDataRegistration(0, purchasableAtTextData);
            // A missing view model or an unset value leaves the text null, which setText shows as
            // empty.
            purchasableAtText = purchasableAtTextData != null ? purchasableAtTextData.getValue() : null;
            purchasableAt.setText((String) purchasableAtText);
        }
    }
}
