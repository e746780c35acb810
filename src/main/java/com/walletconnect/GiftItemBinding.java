/*
 * Binds a nullable enabled flag and a gift item to views: enabled chooses an on or off
 * radio-button drawable for thirdIcon, and the gift item supplies the image loaded into secondIcon
 * and the text of secondText. Setters record which input changed in dirtyFlags and request a
 * rebind. executeBindings then takes and clears the flags under the lock and updates only the
 * views tied to the set bits, while invalidateAll forces all of them to update.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;

public class GiftItemBinding extends GiftPaymentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps four view ids to binding slots 4 to 7; mapBindings uses it to place those views in the
     * array passed to the second constructor.
     */
    @Nullable
    public static final SparseIntArray tagIdMap;
    static {
        tagIdMap = new SparseIntArray();
        tagIdMap.put(R.id.discount_label, 4);
        tagIdMap.put(R.id.expiration_date, 5);
        tagIdMap.put(R.id.chevron, 6);
        tagIdMap.put(R.id.bottom_separator, 7);
    }

    // 0x1: enabled changed, 0x2: giftItem changed, 0x4: full rebind
    public long dirtyFlags = -1;
    public GiftItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 8 views from root into an array before delegating; slot order must match the
        // casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, tagIdMap));
    }
    public GiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears tags on the four bound views and tags the root. invalidateAll then replaces the
        // initial -1 with only the full-rebind bit and schedules the first executeBindings.
        this.button.setTag(null);
        this.secondIcon.setTag(null);
        this.secondText.setTag(null);
        this.thirdIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 19 and 23 match the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (19 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setGiftItem((jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVelleRaGiftItemForPayment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        // The field is written before the bit is set, so the rebind reads the new value. The bit
        // is ORed, so a pending giftItem change is kept.
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setGiftItem(@Nullable jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVelleRaGiftItemForPayment GiftItem) {
        this.giftItem = GiftItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable fields are tracked and field
        // changes never trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs afterwards sets a fresh
            // bit and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        jp.co.vellera.webapi.walletApiService.WalletUserApi.MyVelleRaGiftItemForPayment giftItem = this.giftItem;
        Drawable radioDrawable = null;
        java.lang.String giftItemItemImage = null;
        java.lang.String giftItemItemName = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null enabled unboxes to false, so the off drawable is chosen.
            boolean enabled1 = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
        if((dirtyFlags & 0x5L) != 0) {
            if(enabled1) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

            radioDrawable = AppCompatResources.getDrawable(thirdIcon.getContext(), enabled1 ? R.drawable.ic_radio_button_on : R.drawable.ic_radio_button_off);
        }
        // Mask 0x6 is giftItem-changed or full rebind; with a null gift item, both the image and
        // the text are given null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (giftItem != null) {
                    giftItemItemImage = giftItem.getItemImage();
                    giftItemItemName = giftItem.getItemName();
            }

            BindingAdapters.loadImage(this.secondIcon, giftItemItemImage);
            TextViewBindingAdapter.setText(this.secondText, giftItemItemName);
        }
        // Mask 0x5 is enabled-changed or full rebind. For example, flags of 0x2 alone skip this
        // block, and 0x1 alone skips the gift item block above.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thirdIcon, radioDrawable);
        }
    }
}
