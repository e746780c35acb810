/*
 * Binds a VIP offer detail screen to a VipOffersViewModel2: item image and name, shop name, area
 * and address, the purchase button's enabled state and alpha, purchase-limit text and group, and
 * the reservation label and layout. setViewModel and invalidateAll set the high bits of
 * mDirtyFlags, while changes in five observed LiveData sources arrive through onFieldChange and
 * each set one low bit. executeBindings snapshots those bits, re-reads only the LiveData whose own
 * bit or a view-model bit is set, re-registers observers on them, and writes just the views tied
 * to those bits. Flags from 0x80 upward are set only on the local copy inside one pass and never
 * stored in the field.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.webapi.appApi.VipOffersApi;

public class VipOfferDetailBinding extends VipOfferDetailBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id get slots 11 to 62; slots 0 to 10 hold the views this class writes to,
        // which the constructor untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.item_title_layout, 12);
        sViewsWithIds.put(R.id.bookmark_image_layout, 13);
        sViewsWithIds.put(R.id.bookmark_image, 14);
        sViewsWithIds.put(R.id.price_one_layout, 15);
        sViewsWithIds.put(R.id.price_one_title, 16);
        sViewsWithIds.put(R.id.price_one_text, 17);
        sViewsWithIds.put(R.id.prices_layout, 18);
        sViewsWithIds.put(R.id.original_price_layout, 19);
        sViewsWithIds.put(R.id.original_price_title, 20);
        sViewsWithIds.put(R.id.original_price_text, 21);
        sViewsWithIds.put(R.id.price_arrow, 22);
        sViewsWithIds.put(R.id.price_layout, 23);
        sViewsWithIds.put(R.id.price_inner_layout, 24);
        sViewsWithIds.put(R.id.price_title, 25);
        sViewsWithIds.put(R.id.price_text, 26);
        sViewsWithIds.put(R.id.reward_rate_layout, 27);
        sViewsWithIds.put(R.id.standard_rate_layout, 28);
        sViewsWithIds.put(R.id.standard_rate_text, 29);
        sViewsWithIds.put(R.id.campaign_rate_layout, 30);
        sViewsWithIds.put(R.id.campaign_rate_text1, 31);
        sViewsWithIds.put(R.id.campaign_rate_text2, 32);
        sViewsWithIds.put(R.id.shop_base, 33);
        sViewsWithIds.put(R.id.shop_logo_image, 34);
        sViewsWithIds.put(R.id.shop_address_layout, 35);
        sViewsWithIds.put(R.id.shop_address_icon, 36);
        sViewsWithIds.put(R.id.map_base, 37);
        sViewsWithIds.put(R.id.map_view, 38);
        sViewsWithIds.put(R.id.go_to_shop_button, 39);
        sViewsWithIds.put(R.id.item_info_header_layout, 40);
        sViewsWithIds.put(R.id.shop_info_bottom_border, 41);
        sViewsWithIds.put(R.id.item_info_title, 42);
        sViewsWithIds.put(R.id.overview, 43);
        sViewsWithIds.put(R.id.overview_text_title, 44);
        sViewsWithIds.put(R.id.overview_text, 45);
        sViewsWithIds.put(R.id.use_terms, 46);
        sViewsWithIds.put(R.id.use_terms_text_tile, 47);
        sViewsWithIds.put(R.id.use_terms_text, 48);
        sViewsWithIds.put(R.id.reservation_text_tile, 49);
        sViewsWithIds.put(R.id.reservation_text, 50);
        sViewsWithIds.put(R.id.end_date, 51);
        sViewsWithIds.put(R.id.end_date_text_title, 52);
        sViewsWithIds.put(R.id.end_date_text, 53);
        sViewsWithIds.put(R.id.notes_layout, 54);
        sViewsWithIds.put(R.id.notes_title, 55);
        sViewsWithIds.put(R.id.notes_text, 56);
        sViewsWithIds.put(R.id.target_shops, 57);
        sViewsWithIds.put(R.id.target_shops_title, 58);
        sViewsWithIds.put(R.id.target_shops_text, 59);
        sViewsWithIds.put(R.id.terms_of_sale_button, 60);
        sViewsWithIds.put(R.id.purchase_button_container, 61);
        sViewsWithIds.put(R.id.purchase_limit_reached_message, 62);
    }

    /**
     * Bits 0x1 to 0x10 mark LiveData slots 0 to 4, 0x20 a new view model and 0x40 a full
     * invalidation; 0x7f covers all of them.
     */
    public long mDirtyFlags;

    /**
     * The root ConstraintLayout from slot 0, kept in this class rather than passed to the base
     * constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public VipOfferDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 63 slots, indices 0 to 62, matching the highest index placed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    public VipOfferDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 given to the base class is the number of local observable slots, matching the five
        // cases handled in onFieldChange and the five updateLiveDataRegistration calls.
        super(
                bindingComponent, root, 5, (AppCompatImageView) bindings[14], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[30], (MaterialTextView) bindings[31], (MaterialTextView) bindings[32], (ConstraintLayout) bindings[51], (MaterialTextView) bindings[53], (MaterialTextView) bindings[52], (MaterialButton) bindings[39], (Toolbar) bindings[11], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[40], (MaterialTextView) bindings[42], (MaterialTextView) bindings[2], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[37], (MapView) bindings[38], (ConstraintLayout) bindings[54], (MaterialTextView) bindings[56], (MaterialTextView) bindings[55], (ConstraintLayout) bindings[19], (MaterialTextView) bindings[21], (MaterialTextView) bindings[20], (ConstraintLayout) bindings[43], (MaterialTextView) bindings[45], (MaterialTextView) bindings[44], (AppCompatImageView) bindings[22], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[15], (MaterialTextView) bindings[17], (MaterialTextView) bindings[16], (MaterialTextView) bindings[26], (MaterialTextView) bindings[25], (ConstraintLayout) bindings[18], (MaterialButton) bindings[9], (ConstraintLayout) bindings[61], (TextView) bindings[8], (Group) bindings[10], (TextView) bindings[62], (ConstraintLayout) bindings[7], (TextView) bindings[6], (MaterialTextView) bindings[50], (MaterialTextView) bindings[49], (ConstraintLayout) bindings[27], (MaterialTextView) bindings[5], (AppCompatImageView) bindings[36], (ConstraintLayout) bindings[35], (MaterialTextView) bindings[4], (ConstraintLayout) bindings[33], (View) bindings[41], (CircleImageView) bindings[34], (MaterialTextView) bindings[3], (ConstraintLayout) bindings[28], (MaterialTextView) bindings[29], (ConstraintLayout) bindings[57], (MaterialTextView) bindings[59], (MaterialTextView) bindings[58], (MaterialButton) bindings[60], (ConstraintLayout) bindings[46], (MaterialTextView) bindings[48], (MaterialTextView) bindings[47]);
        // -1 is replaced by 0x40 once invalidateAll runs at the end of the constructor.
        mDirtyFlags = -1L;
        // Each view that executeBindings writes to has its layout tag cleared once mapBindings has
        // used it to find the view.
        itemImage.setTag(null);
        itemName.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        purchaseButton.setTag(null);
        purchaseLimitText.setTag(null);
        purchaseLimitGroup.setTag(null);
        reservationLayout.setTag(null);
        reservationLabel.setTag(null);
        shopAddress.setTag(null);
        shopArea.setTag(null);
        shopName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x40, which every section mask in executeBindings includes, so the next
            // pass re-reads all five LiveData values and rewrites every bound view.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any stored bit is set, including a lone 0x40 left by invalidateAll.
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
        // Only variable id 44, the id setViewModel announces, is accepted; any other id returns
        // false.
        if (44 == variableId) {
            setViewModel((VipOffersViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VipOffersViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is also in every section mask, so swapping view models re-reads all five
            // LiveData sources and moves each observer registration to the new model's objects.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls in executeBindings: slot 0 is
        // getDetail and sets 0x1, slot 1 getReservationLabel sets 0x2, slot 2
        // getHasReservationText sets 0x4, slot 3 getPurchaseLimitText sets 0x8, and slot 4
        // getReservationAvailable sets 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItemDetail((MutableLiveData<VipOffersApi.VipOffersItemDetail>) object, fieldId);
            case 1:
                return onChangeViewModelTitleData((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelStatusData((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelNameData((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelFlagData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelItemDetail(MutableLiveData<VipOffersApi.VipOffersItemDetail> ViewModelItemDetail, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true; for any other id the flags stay
        // unchanged and false tells the base class nothing changed.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 drives the item and shop section, mask 0x61, in executeBindings.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTitleData(LiveData<String> ViewModelTitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 drives the reservationLabel text section, mask 0x62.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelStatusData(LiveData<Boolean> ViewModelStatusData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 drives the reservationLayout visibility section, mask 0x64.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelNameData(LiveData<String> ViewModelNameData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 drives the purchaseLimitText section, mask 0x68.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelFlagData(LiveData<Boolean> ViewModelFlagData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 drives the reservationLabel visibility section, mask 0x70.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a LiveData change or setter arriving mid-pass sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelItemDetailShopName = null;
        String viewModelItemDetailImage = null;
        MutableLiveData<VipOffersApi.VipOffersItemDetail> viewModelItemDetail = null;
        float buyButtonAlpha = 0;
        String viewModelNameDataGetValue = null;
        boolean showBuyContainer = false;
        int viewModelFlagDataGetValueViewVISIBLEViewGONE = 0;
        String viewModelTitleDataGetValue = null;
        LiveData<String> viewModelNameData = null;
        LiveData<Boolean> viewModelFlagData = null;
        LiveData<Boolean> viewModelFlagData1 = null;
        // Read once so every section of this pass uses the same view model even if setViewModel
        // runs meanwhile.
        VipOffersViewModel2 viewModel = this.viewModel;
        boolean viewModelItemDetailIsPurchasable = false;
        boolean viewModelItemDetailJavaLangObjectNull = false;
        boolean viewModelStatusDataViewModelStatusDataJavaLangObjectNull = false;
        LiveData<String> viewModelTitleData = null;
        VipOffersApi.VipOffersItemDetail viewModelItemDetailJavaLangObjectNullViewModelItemDetailGetValue = null;
        String viewModelItemDetailName = null;
        VipOffersApi.VipOffersItemDetailShop viewModelItemDetailShop = null;
        String viewModelItemDetailShopAddress = null;
        int showPurchaseContainerViewVISIBLEViewGONE = 0;
        String viewModelItemDetailDisplayArea = null;
        boolean viewModelFlagDataGetValueViewModelFlagDataJavaLangObjectNull = false;
        int visibleInviewModelStatusDataViewModelStatusDataJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // 0x7f is the union of every bit that can be stored; each inner section then tests its own
        // slot bit together with 0x20 and 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Runs when the detail changed (0x1), the view model changed (0x20) or everything was
            // invalidated (0x40).
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDetail()
                    viewModelItemDetail = viewModel.getDetail();
                }
                // Registering slot 0 even with a null viewModelItemDetail drops the observer on
                // any previous LiveData; a non-null one is observed so later changes come back
                // through onFieldChange slot 0.
                updateLiveDataRegistration(0, viewModelItemDetail);

                if (viewModelItemDetail != null) {
                    // read viewModel.getDetail().getValue()
                    viewModelItemDetailJavaLangObjectNullViewModelItemDetailGetValue = viewModelItemDetail.getValue();
                }

                // With no loaded detail, isPurchasable stays false and the name, shop and image
                // stay null, so the views below receive null text and a disabled button.
                if (viewModelItemDetailJavaLangObjectNullViewModelItemDetailGetValue != null) {
                    // read viewModelItemDetail.isPurchasable()
                    viewModelItemDetailIsPurchasable = viewModelItemDetailJavaLangObjectNullViewModelItemDetailGetValue.isPurchasable();
                    // read viewModelItemDetail.getName()
                    viewModelItemDetailName = viewModelItemDetailJavaLangObjectNullViewModelItemDetailGetValue.getName();
                    // read viewModelItemDetail.getShop()
                    viewModelItemDetailShop = viewModelItemDetailJavaLangObjectNullViewModelItemDetailGetValue.getShop();
                    // read viewModelItemDetail.getImage()
                    viewModelItemDetailImage = viewModelItemDetailJavaLangObjectNullViewModelItemDetailGetValue.getImage();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelItemDetailIsPurchasable) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                viewModelItemDetailJavaLangObjectNull = viewModelItemDetailJavaLangObjectNullViewModelItemDetailGetValue != null;
                // 0x100 on the local copy means a detail value exists; it gates the
                // showBuyContainer step after this block.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelItemDetailJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // Example: a purchasable detail gives alpha 1.0 with an enabled button; a
                // non-purchasable or missing detail gives 0.25 with a disabled button.
                if (viewModelItemDetailIsPurchasable) {
                    buyButtonAlpha = 1.0f;
                } else {
                    buyButtonAlpha = 0.25f;
                }

                // A detail with no shop leaves all three shop strings null.
                if (viewModelItemDetailShop != null) {
                    // read viewModelItemDetailShop.getName()
                    viewModelItemDetailShopName = viewModelItemDetailShop.getName();
                    // read viewModelItemDetailShop.getDisplayArea()
                    viewModelItemDetailDisplayArea = viewModelItemDetailShop.getDisplayArea();
                    // read viewModelItemDetailShop.getAddress()
                    viewModelItemDetailShopAddress = viewModelItemDetailShop.getAddress();
                }
            }
            // Runs on 0x2, 0x20 or 0x40; the LiveData from getReservationLabel is observed in slot
            // 1 and its value becomes the reservationLabel text.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getReservationLabel()
                    viewModelNameData = viewModel.getReservationLabel();
                }
                updateLiveDataRegistration(1, viewModelNameData);

                if (viewModelNameData != null) {
                    // read viewModel.getReservationLabel().getValue()
                    viewModelNameDataGetValue = viewModelNameData.getValue();
                }
            }
            // Runs on 0x4, 0x20 or 0x40; getHasReservationText is observed in slot 2 and decides
            // whether reservationLayout is shown.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getHasReservationText()
                    viewModelFlagData = viewModel.getHasReservationText();
                }
                updateLiveDataRegistration(2, viewModelFlagData);

                // safeUnbox turns a null LiveData or a null value into false, so reservationLayout
                // is GONE until a true value arrives.
                viewModelFlagDataGetValueViewModelFlagDataJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelFlagData != null ? viewModelFlagData.getValue() : null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModelFlagDataGetValueViewModelFlagDataJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                viewModelFlagDataGetValueViewVISIBLEViewGONE = ((viewModelFlagDataGetValueViewModelFlagDataJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }
            // Runs on 0x8, 0x20 or 0x40; getPurchaseLimitText is observed in slot 3 and supplies
            // the purchaseLimitText string.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPurchaseLimitText()
                    viewModelTitleData = viewModel.getPurchaseLimitText();
                }
                updateLiveDataRegistration(3, viewModelTitleData);

                if (viewModelTitleData != null) {
                    // read viewModel.getPurchaseLimitText().getValue()
                    viewModelTitleDataGetValue = viewModelTitleData.getValue();
                }
            }
            // Runs on 0x10, 0x20 or 0x40; getReservationAvailable is observed in slot 4 and
            // controls reservationLabel's visibility, separately from its text in slot 1.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getReservationAvailable()
                    viewModelFlagData1 = viewModel.getReservationAvailable();
                }
                updateLiveDataRegistration(4, viewModelFlagData1);

                // As with slot 2, a null source or value unboxes to false and hides the label.
                viewModelStatusDataViewModelStatusDataJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelFlagData1 != null ? viewModelFlagData1.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModelStatusDataViewModelStatusDataJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                visibleInviewModelStatusDataViewModelStatusDataJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelStatusDataViewModelStatusDataJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // 0x100 is set only when the detail section ran and found a value, so at this point
        // showBuyContainer means loaded but not purchasable.
        if ((dirtyFlags & 0x100L) != 0) {
            showBuyContainer = !viewModelItemDetailIsPurchasable;
        }
        // Trace: detail present with isPurchasable false sets 0x100, showBuyContainer becomes true
        // and purchaseLimitGroup is VISIBLE; detail null leaves 0x100 clear, showBuyContainer is
        // forced false and the group is GONE.
        if ((dirtyFlags & 0x61L) != 0) {
            // the group is only shown for a loaded item that cannot be purchased
            if (!viewModelItemDetailJavaLangObjectNull) {
                showBuyContainer = false;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (showBuyContainer) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            showPurchaseContainerViewVISIBLEViewGONE = (showBuyContainer) ? (View.VISIBLE) : (View.GONE);
        }
        // All detail-dependent views are written together under the 0x61 mask, using the values
        // gathered above, which are null or false when no detail is loaded.
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.loadImage(this.itemImage, viewModelItemDetailImage);
            TextViewBindingAdapter.setText(this.itemName, viewModelItemDetailName);
            purchaseButton.setEnabled(viewModelItemDetailIsPurchasable);
            purchaseLimitGroup.setVisibility(showPurchaseContainerViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.shopAddress, viewModelItemDetailShopAddress);
            TextViewBindingAdapter.setText(this.shopArea, viewModelItemDetailDisplayArea);
            TextViewBindingAdapter.setText(this.shopName, viewModelItemDetailShopName);
            // setAlpha exists only from API 11, so older builds keep the default alpha and show
            // purchasability through setEnabled alone.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                purchaseButton.setAlpha(buyButtonAlpha);
            }
        }
        // Each remaining section writes only the views tied to its own slot, so a change in one
        // LiveData leaves the other views untouched.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.purchaseLimitText, viewModelTitleDataGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.reservationLayout.setVisibility(viewModelFlagDataGetValueViewVISIBLEViewGONE);
        }
        // reservationLabel takes its text from slot 1 here and its visibility from slot 4 below,
        // so either can update without the other.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.reservationLabel, viewModelNameDataGetValue);
        }
        // A null or false reservation-available value hides the label even when the slot 1 text is
        // non-null.
        if ((dirtyFlags & 0x70L) != 0) {
            reservationLabel.setVisibility(visibleInviewModelStatusDataViewModelStatusDataJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
}
