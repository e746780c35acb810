/*
 * Binds a gift brand row to a WalletGiftApi.Brand, two Boolean flags and a GiftListViewModel. Each
 * setter records a dirty bit and requests a rebind, and executeBindings applies only the updates
 * whose bits are set. The brand supplies the texts and the image. visible rounds and spaces the
 * top of the card. enabled rounds and spaces its bottom and hides the divider. The card's one
 * listener calls openBrand with the current brand. No LiveData is observed, so changes arrive only
 * through the setters.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.walletApiService.WalletGiftApi;

public class ItemGiftBrandBinding extends GiftBrandDetailBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        // brand_image_card is the only view placed by id; it fills slot 8, the highest index, so
        // mapBindings needs 9 slots.
        VIEW_IDS.put(R.id.brand_image_card, 8);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.card.MaterialCardView brandImageCard;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView brandImage;

    /**
     * Source id 1; onClick ignores the id because this is the only listener.
     */
    @Nullable
    public final android.view.View.OnClickListener brandImageCardClickListener;
    // dirty flags of the bound variables
    public long mDirtyFlags = -1L;

    public ItemGiftBrandBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    public ItemGiftBrandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange returns false for every input.
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
        this.brandImage = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.brandImage.setTag(null);
        this.brandImageCard = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.brandImageCard.setTag(null);
        this.bottomDivider = (android.view.View) bindings[2];
        this.bottomDivider.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        brandImageCardClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask tested in executeBindings, so every view and the click
            // listener are refreshed.
            mDirtyFlags = 0x10L;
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
        if (44 == variableId) {
            setShopInfo((GiftListViewModel) variable);
        }
        else if (23 == variableId) {
            setBrand((WalletGiftApi.Brand) variable);
        }
        else if (15 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (21 == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShopInfo(@Nullable GiftListViewModel shopInfo) {
        this.shopInfo = shopInfo;
        synchronized (this) {
            // Bit 0x4 is in none of executeBindings' masks, so a new view model updates no view;
            // onClick is its only reader.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setBrand(@Nullable WalletGiftApi.Brand brand) {
        this.brand = brand;
        synchronized (this) {
            // Bit 0x2 selects the 0x12 branches that reread every brand text and the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            // Bit 0x8 selects the 0x18 branch for the divider and the bottom corner and margin.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            // Bit 0x1 selects the 0x11 branch for the top corner and margin.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, so a setter call during the pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        WalletGiftApi.Brand brand = this.brand;
        java.lang.Boolean enabled = this.enabled;
        int visibleInt12Int0 = 0;
        java.lang.String brandName = null;
        java.lang.String brandMinSyc = null;
        java.lang.String brandItemImage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisible = false;
        int enabledViewGone = 0;
        java.lang.String brandItemName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        int enabledInt12Int0 = 0;

        // Example: visible null or false unboxes to false, giving 0 for the top radius and margin;
        // true gives 12.
        if ((dirtyFlags & 0x11L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(visible)
                androidxDatabindingViewDataBindingSafeUnboxVisible = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(visible) ? 12 : 0
                visibleInt12Int0 = ((androidxDatabindingViewDataBindingSafeUnboxVisible) ? (12) : (0));
        }
        // A null brand leaves all four strings null, and the views are bound with null.
        if (((dirtyFlags & 0x12L) != 0) && (brand != null)) {

            // read brand.name
            brandName = brand.getName();
            // read brand.min_syc
            brandMinSyc = brand.getMin_syc();
            // read brand.item_image
            brandItemImage = brand.getItem_image();
            // read brand.item_name
            brandItemName = brand.getItem_name();
        }
        // Example: enabled true hides bottomDivider and gives 12 for the bottom radius and margin;
        // false or null shows the divider and gives 0.
        if ((dirtyFlags & 0x18L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(enabled)
                androidxDatabindingViewDataBindingSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
                if((dirtyFlags & 0x18L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(enabled) ? View.GONE : View.VISIBLE
                enabledViewGone = ((androidxDatabindingViewDataBindingSafeUnboxEnabled) ? (View.GONE) : (View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(enabled) ? 12 : 0
                enabledInt12Int0 = ((androidxDatabindingViewDataBindingSafeUnboxEnabled) ? (12) : (0));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The same min_syc string feeds both the plural-formatted description and the plain
            // price text.
            BindingAdapters.setPlurals(this.descriptionText, brandMinSyc, R.plurals.common_point_plural_value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, brandMinSyc);
            BindingAdapters.loadImage(this.brandImage, brandItemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, brandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, brandItemName);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            BindingAdapters.setTopCornerRadius(this.brandImageCard, visibleInt12Int0);
            BindingAdapters.setMarginTop(this.brandImageCard, visibleInt12Int0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.bottomDivider.setVisibility(enabledViewGone);
            BindingAdapters.setBottomCornerRadius(this.brandImageCard, enabledInt12Int0);
            BindingAdapters.setMarginBottom(this.brandImageCard, enabledInt12Int0);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is attached only on full invalidation (bit 0x10).
            this.brandImageCard.setOnClickListener(this.brandImageCardClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackView) {
        // localize variables for thread safety
        // shopInfo != null
        boolean shopInfoJavaLangObjectNull = false;
        GiftListViewModel shopInfo = this.shopInfo;
        WalletGiftApi.Brand brand = this.brand;

        shopInfoJavaLangObjectNull = (shopInfo) != (null);
        if (shopInfoJavaLangObjectNull) {

            shopInfo.openBrand(brand);
        }
    }
}
