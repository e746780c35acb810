/*
 * Binds a gift detail view model to the views of a gift item detail screen. The view model exposes
 * four LiveData sources: expiry text, the gift detail object, a usable flag and a status text.
 * Each is observed under local field ids 0 to 3. A change, a new view model or invalidateAll sets
 * bits in mDirtyFlags, and requestRebind later runs executeBindings, which reads the current
 * values and updates only the views whose bits are set. A click on the use button is routed
 * through mCallback to the view model.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

public class ActivityGiftItemDetailBinding extends GiftCouponDetailBindingBase implements BindingClickListener.ClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mRoot;
    @Nullable
    public final View.OnClickListener mCallback;
    public long mDirtyFlags;

    public ActivityGiftItemDetailBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills a 31-slot array. Slots 0 to 12 are views found by their binding tags,
        // and slots 13 to 30 are the ids listed in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 31, INCLUDED_LAYOUTS, sViewsWithIds));
    }

    public ActivityGiftItemDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 4 passed up is the number of local field ids, one per observed LiveData, which
        // onFieldChange switches over.
        super(dataBindingComponent, view, 4, (Barrier) bindings[18], (Barrier) bindings[21], (Barrier) bindings[23], (Barrier) bindings[25], (Barrier) bindings[27], (Barrier) bindings[29], (TextView) bindings[3], (View) bindings[17], (Group) bindings[4], (TextView) bindings[9], (TextView) bindings[24], (FrameLayout) bindings[30], (Toolbar) bindings[13], (ScrollView) bindings[14], (View) bindings[19], (View) bindings[16], (View) bindings[15], (AppCompatImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[22], (TextView) bindings[11], (TextView) bindings[28], (TextView) bindings[7], (TextView) bindings[20], (AppCompatImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[26], (MaterialButton) bindings[12]);
        this.mDirtyFlags = -1L;
        // Clearing the binding tags keeps these views from being matched again as tagged views
        // once they are bound.
        this.couponCodeText.setTag(null);
        this.couponGroup.setTag(null);
        this.expiryText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.brandImageView.setTag(null);
        this.brandNameText.setTag(null);
        this.termOfUseText.setTag(null);
        this.validShopsText.setTag(null);
        this.descriptionText.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.notesText.setTag(null);
        this.useButton.setTag(null);
        setRootTag(view);
        // Id 1 is passed back as sourceId to onClickCallback. Only one callback exists, so it is
        // not checked there.
        this.mCallback = new BindingClickListener(this, 1);
        // Sets the dirty flags to bit 32, replacing the -1 assigned above. Every binding mask
        // checked in executeBindings includes bit 32, so the first pass binds every view.
        invalidateAll();
    }

    /**
     * Dirty bits: 1 expiry, 2 gift detail, 4 usable, 8 status, 16 view model replaced, 32 full
     * invalidate. Bits 64 to 512 are set only locally to record branch choices. Masks combine one
     * source with 16 and 32. For example, 49 = 32 | 16 | 1, so the expiry text rebinds on its own
     * change, on a new view model or on a full invalidate.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock. A change that arrives while views
        // are being bound sets fresh bits and is handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GiftDetailViewModel viewModel = this.mViewModel;
        String couponCode = null;
        String statusText = null;
        String expiryText;
        boolean isCouponCodeNull;
        boolean usable;
        String couponCodeText;
        String description;
        String name;
        String image;
        String brandName;
        String termOfUse;
        String notes;
        String brandImage;
        String validShops;
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                LiveData<String> expiryLiveData;
                if (viewModel != null) {
                    expiryLiveData = viewModel.getExpiryText();
                } else {
                    expiryLiveData = null;
                }
                // Registering under id 0 swaps the observer to this LiveData. Passing null drops
                // any previous observer, which matters when the view model is replaced or set to
                // null.
                updateLiveDataRegistration(0, expiryLiveData);
                if (expiryLiveData != null) {
                    expiryText = expiryLiveData.getValue();
                } else {
                    expiryText = null;
                }
            } else {
                expiryText = null;
            }
            if ((dirtyFlags & 50) != 0) {
                MutableLiveData<WalletUserApi.MyVelleRaGiftItemDetail> giftDetailLiveData;
                if (viewModel != null) {
                    giftDetailLiveData = viewModel.getGiftDetail();
                } else {
                    giftDetailLiveData = null;
                }
                updateLiveDataRegistration(1, giftDetailLiveData);
                WalletUserApi.MyVelleRaGiftItemDetail giftDetail;
                if (giftDetailLiveData != null) {
                    giftDetail = giftDetailLiveData.getValue();
                } else {
                    giftDetail = null;
                }
                // With no detail loaded, every text and image field stays null, so the views are
                // cleared rather than left showing an earlier gift. couponCode keeps its initial
                // null.
                if (giftDetail != null) {
                    couponCode = giftDetail.getCouponCode();
                    name = giftDetail.getName();
                    image = giftDetail.getImage();
                    brandName = giftDetail.getBrandName();
                    validShops = giftDetail.getValidShops();
                    termOfUse = giftDetail.getTermOfUse();
                    notes = giftDetail.getNotes();
                    brandImage = giftDetail.getBrandImage();
                    description = giftDetail.getDescription();
                } else {
                    description = null;
                    name = null;
                    image = null;
                    brandName = null;
                    validShops = null;
                    termOfUse = null;
                    notes = null;
                    brandImage = null;
                }
                isCouponCodeNull = couponCode == null;
                // The template is formatted even when couponCode is null. The coupon group is
                // hidden in that case below, so this text is not shown.
                couponCodeText = String.format(getRoot().getContext().getString(R.string.my_vellera_gift_coupon_code_template), new Object[]{couponCode});
                if ((dirtyFlags & 50) != 0) {
                    // Bit 512 marks a null code and bit 256 a non-null one. The visibility check
                    // below calls isEmpty only when bit 256 is set.
                    if (isCouponCodeNull) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
            } else {
                isCouponCodeNull = false;
                couponCodeText = null;
                description = null;
                name = null;
                image = null;
                brandName = null;
                validShops = null;
                termOfUse = null;
                notes = null;
                brandImage = null;
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<Boolean> usableLiveData;
                if (viewModel != null) {
                    usableLiveData = viewModel.isUsable();
                } else {
                    usableLiveData = null;
                }
                updateLiveDataRegistration(2, usableLiveData);
                // safeUnbox turns a missing or null Boolean into false, so the use button stays
                // disabled until the view model publishes a value.
                usable = ViewDataBinding.safeUnbox(usableLiveData != null ? usableLiveData.getValue() : null);
            } else {
                usable = false;
            }
            if ((dirtyFlags & 56) != 0) {
                LiveData<String> statusLiveData;
                if (viewModel != null) {
                    statusLiveData = viewModel.getStatusText();
                } else {
                    statusLiveData = null;
                }
                updateLiveDataRegistration(3, statusLiveData);
                if (statusLiveData != null) {
                    // If the status LiveData is absent, statusText keeps its initial null and the
                    // button label is cleared.
                    statusText = statusLiveData.getValue();
                }
            }
        } else {
            usable = false;
            isCouponCodeNull = false;
            name = null;
            image = null;
            expiryText = null;
            notes = null;
            brandImage = null;
            couponCodeText = null;
            description = null;
            brandName = null;
            validShops = null;
            termOfUse = null;
        }
        // the coupon group is hidden when the coupon code is null or empty
        boolean hideCouponGroup = (dirtyFlags & 256) != 0 && couponCode != null ? couponCode.isEmpty() : false;
        int couponGroupVisibility;
        // Example: a null code sets bit 512 and hides the group, an empty code sets bit 256 and
        // isEmpty hides it, and "ABC" leaves it shown. Visibility 8 is View.GONE and 0 is
        // View.VISIBLE.
        if ((dirtyFlags & 50) != 0) {
            if (isCouponCodeNull) {
                hideCouponGroup = true;
            }
            if ((dirtyFlags & 50) != 0) {
                if (hideCouponGroup) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            couponGroupVisibility = hideCouponGroup ? 8 : 0;
        } else {
            couponGroupVisibility = 0;
        }
        // All the detail views share bit 2, so any change to the gift detail rebinds all of them
        // together. Terms, shops, description and notes go through setHtmlText, while name, brand
        // and code are set as plain text.
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.couponCodeText, couponCodeText);
            this.couponGroup.setVisibility(couponGroupVisibility);
            BindingAdapters.loadImage(this.brandImageView, brandImage, 31);
            TextViewBindingAdapter.setText(this.brandNameText, brandName);
            BindingAdapters.setHtmlText(this.termOfUseText, termOfUse);
            BindingAdapters.setHtmlText(this.validShopsText, validShops);
            BindingAdapters.setHtmlText(this.descriptionText, description);
            BindingAdapters.loadImage(this.imageView, image);
            TextViewBindingAdapter.setText(this.nameText, name);
            BindingAdapters.setHtmlText(this.notesText, notes);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.expiryText, expiryText);
        }
        // mCallback never changes, so the listener is attached only on a full invalidate (bit 32)
        // and not on later data changes.
        if ((dirtyFlags & 32) != 0) {
            this.useButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 52) != 0) {
            this.useButton.setEnabled(usable);
        }
        if ((dirtyFlags & 56) != 0) {
            // The button's label comes from the status text, while its enabled state comes from
            // the usable flag.
            TextViewBindingAdapter.setText(this.useButton, statusText);
        }
    }

    @Override
    public void invalidateAll() {
        // Writing 32 marks every binding dirty, because each mask includes that bit.
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including bit 16 from setViewModel, means executeBindings has not
            // yet consumed a change.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 44 is accepted and routed to setViewModel. Any other id returns false
        // so the caller knows it was not handled.
        if (44 != variableId) {
            return false;
        }
        setViewModel((GiftDetailViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable GiftDetailViewModel giftDetailViewModel) {
        // The field is assigned before bit 16 is set. The next executeBindings therefore re-reads
        // every LiveData from the new model and re-registers observers for it.
        this.mViewModel = giftDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings. For
        // example, id 0 is the LiveData obtained from getExpiryText, and its handler sets bit 1,
        // which the 49 mask reads.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCouponCodeLiveData((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelGiftItemLiveData((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelValidityLiveData((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelStatusLiveData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeViewModelCouponCodeLiveData(LiveData<String> liveData, int fieldId) {
        // fieldId 0 signals that the LiveData value changed. Any other id is ignored and reported
        // as unhandled by returning false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelGiftItemLiveData(MutableLiveData<WalletUserApi.MyVelleRaGiftItemDetail> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelValidityLiveData(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelStatusLiveData(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    static {
        // No include layouts are mapped. The ids below assign the untagged views to slots 13 to 30
        // of the bindings array used by the constructor.
        INCLUDED_LAYOUTS = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.separator3, 15);
        sViewsWithIds.put(R.id.separator2, 16);
        sViewsWithIds.put(R.id.coupon_code_bottom_separator, 17);
        sViewsWithIds.put(R.id.barrier, 18);
        sViewsWithIds.put(R.id.separator, 19);
        sViewsWithIds.put(R.id.vip_offer_description_label, 20);
        sViewsWithIds.put(R.id.barrier2, 21);
        sViewsWithIds.put(R.id.term_of_use_label, 22);
        sViewsWithIds.put(R.id.barrier3, 23);
        sViewsWithIds.put(R.id.expiration_date_label, 24);
        sViewsWithIds.put(R.id.barrier4, 25);
        sViewsWithIds.put(R.id.vip_offer_note_label, 26);
        sViewsWithIds.put(R.id.barrier6, 27);
        sViewsWithIds.put(R.id.valid_shops_label, 28);
        sViewsWithIds.put(R.id.barrier7, 29);
        sViewsWithIds.put(R.id.footer_background_frame_layout, 30);
    }

    @Override
    public final void onClickCallback(int sourceId, View callbackArg) {
        // The view model is read once into a local. A click while no view model is set does
        // nothing.
        GiftDetailViewModel giftDetailViewModel = this.mViewModel;
        if (giftDetailViewModel != null) {
            giftDetailViewModel.onUseButtonClick();
        }
    }
}
