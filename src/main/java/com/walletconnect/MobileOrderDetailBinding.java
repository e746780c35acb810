/*
 * Binds an order item detail screen to its view model. A static table maps view ids to slots in a
 * 71-entry array of views. The constructor casts those slots into the base-class fields, then
 * clears the root and nine bound views' tags. Changes are tracked as bits in mDirtyFlags:
 * setViewModel, invalidateAll and the two LiveData callbacks set bits and request a rebind.
 * executeBindings then takes and clears the bits under the lock, reads purchasableAt and
 * itemDetail from the view model, derives text, enabled state, alpha and visibility, and writes
 * only to the views whose inputs changed.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.vellera.R;

public class MobileOrderDetailBinding extends OrderDetailBindingBase {

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each listed view id to its slot in the bindings array, using slots 9 to 70. Slots 0 to
     * 8 are not in this table; slot 0 is read as rootLayout in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the cast at the same index in the three-argument
        // constructor. For example, R.id.header maps to 9, and bindings[9] is cast to Toolbar.
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.limited_count_background, 10);
        sViewsWithIds.put(R.id.limited_count_text, 11);
        sViewsWithIds.put(R.id.countdown_view, 12);
        sViewsWithIds.put(R.id.item_title_layout, 13);
        sViewsWithIds.put(R.id.bookmark_image_layout, 14);
        sViewsWithIds.put(R.id.bookmark_image, 15);
        sViewsWithIds.put(R.id.title_anchor, 16);
        sViewsWithIds.put(R.id.remaining_count_label_container, 17);
        sViewsWithIds.put(R.id.remaining_count_label, 18);
        sViewsWithIds.put(R.id.price_one_layout, 19);
        sViewsWithIds.put(R.id.price_one_title, 20);
        sViewsWithIds.put(R.id.price_one_text, 21);
        sViewsWithIds.put(R.id.prices_layout, 22);
        sViewsWithIds.put(R.id.original_price_layout, 23);
        sViewsWithIds.put(R.id.original_price_title, 24);
        sViewsWithIds.put(R.id.original_price_text, 25);
        sViewsWithIds.put(R.id.price_arrow, 26);
        sViewsWithIds.put(R.id.price_layout, 27);
        sViewsWithIds.put(R.id.price_inner_layout, 28);
        sViewsWithIds.put(R.id.price_title, 29);
        sViewsWithIds.put(R.id.price_text, 30);
        sViewsWithIds.put(R.id.reward_rate_layout, 31);
        sViewsWithIds.put(R.id.standard_rate_layout, 32);
        sViewsWithIds.put(R.id.standard_rate_text, 33);
        sViewsWithIds.put(R.id.campaign_rate_layout, 34);
        sViewsWithIds.put(R.id.campaign_rate_text1, 35);
        sViewsWithIds.put(R.id.campaign_rate_text2, 36);
        sViewsWithIds.put(R.id.separator1, 37);
        sViewsWithIds.put(R.id.selling_period_text, 38);
        sViewsWithIds.put(R.id.separator2, 39);
        sViewsWithIds.put(R.id.shop_base, 40);
        sViewsWithIds.put(R.id.shop_logo_image, 41);
        sViewsWithIds.put(R.id.shop_address_layout, 42);
        sViewsWithIds.put(R.id.shop_address_icon, 43);
        sViewsWithIds.put(R.id.map_base, 44);
        sViewsWithIds.put(R.id.map_view, 45);
        sViewsWithIds.put(R.id.go_to_shop_button, 46);
        sViewsWithIds.put(R.id.item_info_header_layout, 47);
        sViewsWithIds.put(R.id.shop_info_bottom_border, 48);
        sViewsWithIds.put(R.id.item_info_title, 49);
        sViewsWithIds.put(R.id.overview, 50);
        sViewsWithIds.put(R.id.overview_text_title, 51);
        sViewsWithIds.put(R.id.overview_text, 52);
        sViewsWithIds.put(R.id.use_terms, 53);
        sViewsWithIds.put(R.id.use_terms_text_tile, 54);
        sViewsWithIds.put(R.id.use_terms_text, 55);
        sViewsWithIds.put(R.id.remaining_count, 56);
        sViewsWithIds.put(R.id.remaining_count_text_tile, 57);
        sViewsWithIds.put(R.id.remaining_count_text, 58);
        sViewsWithIds.put(R.id.exchange_date_time, 59);
        sViewsWithIds.put(R.id.exchange_date_time_title, 60);
        sViewsWithIds.put(R.id.exchange_date_time_text, 61);
        sViewsWithIds.put(R.id.target_shops, 62);
        sViewsWithIds.put(R.id.target_shops_title, 63);
        sViewsWithIds.put(R.id.target_shops_text, 64);
        sViewsWithIds.put(R.id.notes_layout, 65);
        sViewsWithIds.put(R.id.notes_title, 66);
        sViewsWithIds.put(R.id.notes_text, 67);
        sViewsWithIds.put(R.id.terms_of_sale_button, 68);
        sViewsWithIds.put(R.id.purchase_button_container, 69);
        sViewsWithIds.put(R.id.purchase_limit_reached_message, 70);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Inflation path: mapBindings fills an array of 71 slots, since 70 is the highest slot used,
     * from the root view and hands it to the main constructor.
     */
    public MobileOrderDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed to super is the local field count, matching LiveData ids 0 and 1 used in
     * executeBindings and onFieldChange. Each slot is cast to a fixed view type, so a layout whose
     * view at that slot differs throws ClassCastException here.
     */
    public MobileOrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.google.android.material.textview.MaterialTextView) bindings[35]
            , (com.google.android.material.textview.MaterialTextView) bindings[36]
            , (jp.co.vellera.mobileorder.CountdownView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (com.google.android.material.textview.MaterialTextView) bindings[61]
            , (com.google.android.material.textview.MaterialTextView) bindings[60]
            , (com.google.android.material.button.MaterialButton) bindings[46]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (com.google.android.material.textview.MaterialTextView) bindings[49]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (com.google.android.gms.maps.MapView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (com.google.android.material.textview.MaterialTextView) bindings[67]
            , (com.google.android.material.textview.MaterialTextView) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (com.google.android.material.textview.MaterialTextView) bindings[52]
            , (com.google.android.material.textview.MaterialTextView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.TextView) bindings[70]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[58]
            , (com.google.android.material.textview.MaterialTextView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[38]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[39]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.view.View) bindings[48]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[41]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (com.google.android.material.textview.MaterialTextView) bindings[64]
            , (com.google.android.material.textview.MaterialTextView) bindings[63]
            , (com.google.android.material.button.MaterialButton) bindings[68]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (com.google.android.material.textview.MaterialTextView) bindings[55]
            , (com.google.android.material.textview.MaterialTextView) bindings[54]
            );
        // The tags of the bound views are set to null once their slots have been read.
        this.itemImage.setTag(null);
        this.itemTitle.setTag(null);
        // rootLayout belongs to this class rather than the base, so it is read from slot 0 here
        // after super returns.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.purchaseButton.setTag(null);
        this.purchasableAtText.setTag(null);
        this.purchaseLimitReachedGroup.setTag(null);
        this.shopAddressText.setTag(null);
        this.shopAreaText.setTag(null);
        this.shopNameText.setTag(null);
        // Links the root view to this binding, then sets the invalidate-all bit so the first
        // executeBindings fills every bound view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them. Bit 0x8 falls inside both masks 0xd and
     * 0xe, so both the purchasableAt branch and the item detail branch run on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any remaining bit, input or derived, counts as pending. Flags are read under the same lock
     * the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 44, telling the caller the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the binding id of the viewModel variable
        if (44 == variableId) {
            setViewModel((jp.co.vellera.mobileorder.MobileOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned outside the lock and the flag inside it. Bit 0x4 lies in both 0xd and
     * 0xe, so a new view model refreshes purchasableAtText and all the item views.
     */
    @Override
    public void setViewModel(@Nullable jp.co.vellera.mobileorder.MobileOrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Dispatches LiveData changes by local id. Id 0 is the LiveData registered in executeBindings
     * from getPurchasableAt and goes to onTitleChanged, which sets 0x1. Id 1 is itemDetail and
     * sets 0x2. A true result means the binding needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onItemDetailChanged((androidx.lifecycle.MutableLiveData<jp.co.vellera.webapi.appApi.MobileOrderApi.MobileOrderItemDetail>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value, marks bit 0x1. Any other id returns false
     * and triggers nothing.
     */
    public final boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onTitleChanged, but it marks bit 0x2 for the item detail LiveData.
     */
    public final boolean onItemDetailChanged(androidx.lifecycle.MutableLiveData<jp.co.vellera.webapi.appApi.MobileOrderApi.MobileOrderItemDetail> ViewModelItemDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared together under the lock, so a change arriving during
     * binding sets fresh bits for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when there is no view model or the item value is null. The views
        // then get null text, a disabled button, alpha 0.25 and a hidden limit group.
        java.lang.String viewModelItemDetailGetShopName = null;
        java.lang.String viewModelItemDetailGetShopDisplayArea = null;
        float purchaseButtonAlpha = 0f;
        java.lang.String viewModelItemDetailGetName = null;
        jp.co.vellera.mobileorder.MobileOrderDetailViewModel viewModel = mViewModel;
        boolean viewModelItemDetailIsPurchasable = false;
        java.lang.String viewModelItemDetailGetShopAddress = null;
        java.lang.String viewModelItemDetailGetImage = null;
        java.lang.String viewModelPurchasableAtLiveDataGetValue = null;
        boolean viewModelItemDetailNotNull = false;
        boolean showPurchaseLimitReached = false;
        int purchaseLimitReachedVisibility = 0;

        // Mask 0xf covers the four input bits. The derived bits 4 to 9 are only added further
        // down.
        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd is purchasableAt, view model or invalidate-all. A change to itemDetail
            // alone (0x2) skips this branch.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelPurchasableAtLiveData = null;
                if (viewModel != null) {
                    // read viewModel.purchasableAt
                    viewModelPurchasableAtLiveData = viewModel.getPurchasableAt();
                }
                // Observes whatever LiveData the current view model returns under id 0, replacing
                // any earlier one. Null is passed when there is no view model.
                updateLiveDataRegistration(0, viewModelPurchasableAtLiveData);

                if (viewModelPurchasableAtLiveData != null) {
                    // read viewModel.purchasableAt.getValue()
                    viewModelPurchasableAtLiveDataGetValue = viewModelPurchasableAtLiveData.getValue();
                }
            }
            // Mask 0xe is itemDetail, view model or invalidate-all. A purchasableAt-only change
            // (0x1) skips this branch.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData<jp.co.vellera.webapi.appApi.MobileOrderApi.MobileOrderItemDetail> viewModelItemDetail = null;
                jp.co.vellera.webapi.appApi.MobileOrderApi.MobileOrderItemDetail viewModelItemDetailGetValue = null;
                jp.co.vellera.webapi.appApi.VipOffersApi.VipOffersItemDetailShop viewModelItemDetailGetShop = null;
                if (viewModel != null) {
                    // read viewModel.itemDetail
                    viewModelItemDetail = viewModel.getItemDetail();
                }
                // Registers the item detail LiveData under id 1, which onFieldChange routes to
                // onItemDetailChanged.
                updateLiveDataRegistration(1, viewModelItemDetail);

                if (viewModelItemDetail != null) {
                    // read viewModel.itemDetail.getValue()
                    viewModelItemDetailGetValue = viewModelItemDetail.getValue();
                }

                if (viewModelItemDetailGetValue != null) {
                    viewModelItemDetailGetShop = viewModelItemDetailGetValue.getShop();
                    viewModelItemDetailIsPurchasable = viewModelItemDetailGetValue.isPurchasable();
                    viewModelItemDetailGetImage = viewModelItemDetailGetValue.getImage();
                    viewModelItemDetailGetName = viewModelItemDetailGetValue.getName();
                }
                // Records branch bits in the local copy only. Of these, only 0x20 is read again
                // below.
                dirtyFlags |= viewModelItemDetailIsPurchasable ? 0x80L : 0x40L;

                viewModelItemDetailNotNull = viewModelItemDetailGetValue != null;
                dirtyFlags |= viewModelItemDetailNotNull ? 0x20L : 0x10L;

                // Shop fields stay null when the item has no shop, so the three shop texts are
                // cleared.
                if (viewModelItemDetailGetShop != null) {
                    viewModelItemDetailGetShopName = viewModelItemDetailGetShop.getName();
                    viewModelItemDetailGetShopDisplayArea = viewModelItemDetailGetShop.getDisplayArea();
                    viewModelItemDetailGetShopAddress = viewModelItemDetailGetShop.getAddress();
                }
                // Gives full opacity to a purchasable item and 0.25 otherwise, including when no
                // item is loaded.
                purchaseButtonAlpha = viewModelItemDetailIsPurchasable ? 1.0f : 0.25f;
            }
        }
        // Bit 0x20 is set only inside the 0xe branch and only when the item value is non-null. It
        // never survives from mDirtyFlags, because executeBindings clears all bits before the next
        // pass.
        if ((dirtyFlags & 0x20L) != 0) {
                // read !viewModel.itemDetail.isPurchasable
                showPurchaseLimitReached = !viewModelItemDetailIsPurchasable;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // the limit message is only shown for a loaded item that cannot be purchased
            if (!viewModelItemDetailNotNull) {
                showPurchaseLimitReached = false;
            }
            // Example: a loaded item with isPurchasable false gives VISIBLE. A purchasable item,
            // or no item at all, gives GONE.
            dirtyFlags |= showPurchaseLimitReached ? 0x200L : 0x100L;
            purchaseLimitReachedVisibility = showPurchaseLimitReached ? View.VISIBLE : View.GONE;
        }

        // A purchasableAt-only change leaves all of these views untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            jp.co.vellera.utils.BindingAdapters.loadImage(this.itemImage, viewModelItemDetailGetImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, viewModelItemDetailGetName);
            this.purchaseButton.setEnabled(viewModelItemDetailIsPurchasable);
            this.purchaseLimitReachedGroup.setVisibility(purchaseLimitReachedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddressText, viewModelItemDetailGetShopAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAreaText, viewModelItemDetailGetShopDisplayArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, viewModelItemDetailGetShopName);
            // View.setAlpha exists only from API 11, hence the check.
            if (getBuildSdkInt() >= 11) {

                    this.purchaseButton.setAlpha(purchaseButtonAlpha);
            }
        }
        // Runs on bits 0x1, 0x4 or 0x8, so purchasableAtText follows its own LiveData
        // independently of the item views.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchasableAtText, viewModelPurchasableAtLiveDataGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.purchasableAt
        flag 1 (0x2L): viewModel.itemDetail
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): viewModel.itemDetail.getValue() == null
        flag 5 (0x20L): viewModel.itemDetail.getValue() != null
        flag 6 (0x40L): item is not purchasable
        flag 7 (0x80L): item is purchasable
        flag 8 (0x100L): purchase limit group gone
        flag 9 (0x200L): purchase limit group visible
    flag mapping end*/
}
