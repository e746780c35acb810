/*
 * Binds a VIP offer detail screen to a MyVipOffersDetailViewModel: the constructor maps the
 * inflated layout's views into slots, setViewModel or invalidateAll mark bits in dirtyFlags, and
 * executeBindings later reads the view model's values and writes them only into the views whose
 * bits are marked. Six LiveData sources are observed under local ids 0 to 5, and onFieldChange
 * turns each change into its own dirty bit so the next pass refreshes just the dependent views.
 * Three button clicks go through BindingClickListener into _internalCallbackOnClick, which calls
 * the matching view model action. Apart from the constructor, the methods here read and write
 * dirtyFlags only while holding the lock on this instance.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import jp.co.vellera.vipOffers.MyVipOffersDetailViewModel;
import jp.co.vellera.webapi.walletApiService.WalletUserApi;

/**
 * Holds the views the base constructor does not receive, which are the root layout and three Group
 * views, plus the three click listeners. It implements ClickListener so those listeners call back
 * into this object.
 */
public class MyVipOffersDetailBindingImpl extends MyVipOffersDetailBinding implements BindingClickListener.ClickListener {

    /**
     * Maps layout view ids to their slot in the 48-entry bindings array. These are slots 23 to 47;
     * slots 0 to 22 are the views whose binding tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Each Group toggles several views at once. The price group follows getUsable2, the shop
     * location group follows isMobileOrderMode, and the exchange date group follows the exchange
     * date text.
     */
    @NonNull
    public final Group vipOfferPriceGroup;
    @NonNull
    public final Group shopLocationGroup;
    @NonNull
    public final Group exchangeDateGroup;
    // listeners
    @Nullable
    public final View.OnClickListener clickListenerTwo;
    /**
     * Each listener carries a source id (1, 2 or 3) that _internalCallbackOnClick switches on.
     * They are created once and attached only when bit 0x80 is set.
     */
    @Nullable
    public final View.OnClickListener clickListenerThree;
    @Nullable
    public final View.OnClickListener clickListenerOne;
    /**
     * Pending-change bits: 0x1 to 0x20 are the six observed LiveData values in local field id
     * order, 0x40 is a new view model and 0x80 is a full invalidation. Every update mask in
     * executeBindings contains 0x80, and all but the click listener mask contain 0x40, so either
     * bit refreshes the views.
     */
    public long dirtyFlags;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.header, 23);
        viewIdIndexes.put(R.id.scroll_view, 24);
        viewIdIndexes.put(R.id.space, 25);
        viewIdIndexes.put(R.id.address_icon, 26);
        viewIdIndexes.put(R.id.barrier, 27);
        viewIdIndexes.put(R.id.separator, 28);
        viewIdIndexes.put(R.id.regular_price, 29);
        viewIdIndexes.put(R.id.vip_offer_price_arrow, 30);
        viewIdIndexes.put(R.id.vip_offer_price, 31);
        viewIdIndexes.put(R.id.separator2, 32);
        viewIdIndexes.put(R.id.separator3, 33);
        viewIdIndexes.put(R.id.barrier2, 34);
        viewIdIndexes.put(R.id.term_of_use_label, 35);
        viewIdIndexes.put(R.id.barrier3, 36);
        viewIdIndexes.put(R.id.reservation_label, 37);
        viewIdIndexes.put(R.id.barrier3_2, 38);
        viewIdIndexes.put(R.id.expiration_date_label, 39);
        viewIdIndexes.put(R.id.expiration_date, 40);
        viewIdIndexes.put(R.id.barrier4, 41);
        viewIdIndexes.put(R.id.exchange_date_time_label, 42);
        viewIdIndexes.put(R.id.barrier8, 43);
        viewIdIndexes.put(R.id.barrier7, 44);
        viewIdIndexes.put(R.id.vip_offer_note_label, 45);
        viewIdIndexes.put(R.id.barrier6, 46);
        viewIdIndexes.put(R.id.footer_background_frame_layout, 47);
    }

    public MyVipOffersDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the total slot count; indices 0 to 47 cover every view referenced by the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, includedLayouts, viewIdIndexes));
    }

    public MyVipOffersDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable field ids, matching cases 0 to 5 in onFieldChange.
        // Each argument is a view taken from its slot, and the cast must match the view type in
        // the layout or construction throws ClassCastException.
        super(bindingComponent, root, 6
                , (AppCompatImageView) bindings[26]
                , (Barrier) bindings[27]
                , (Barrier) bindings[34]
                , (Barrier) bindings[36]
                , (Barrier) bindings[38]
                , (Barrier) bindings[41]
                , (Barrier) bindings[46]
                , (Barrier) bindings[44]
                , (Barrier) bindings[43]
                , (TextView) bindings[16]
                , (TextView) bindings[42]
                , (TextView) bindings[40]
                , (TextView) bindings[39]
                , (FrameLayout) bindings[47]
                , (Toolbar) bindings[23]
                , (TextView) bindings[29]
                , (TextView) bindings[13]
                , (TextView) bindings[37]
                , (Button) bindings[21]
                , (ScrollView) bindings[24]
                , (View) bindings[28]
                , (View) bindings[32]
                , (View) bindings[33]
                , (View) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[25]
                , (TextView) bindings[12]
                , (TextView) bindings[35]
                , (TextView) bindings[6]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[20]
                , (TextView) bindings[45]
                , (TextView) bindings[31]
                , (AppCompatImageView) bindings[30]
                , (MaterialButton) bindings[22]
        );
        // -1 marks every bit, but invalidateAll at the end of the constructor replaces the value
        // with 0x80.
        dirtyFlags = -1L;
        // Clears the binding tag that each of these tagged views carried in the layout.
        this.exchangeDateValue.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vipOfferPriceGroup = (Group) bindings[14];
        this.vipOfferPriceGroup.setTag(null);
        this.shopLocationGroup = (Group) bindings[15];
        this.shopLocationGroup.setTag(null);
        this.exchangeDateGroup = (Group) bindings[17];
        this.exchangeDateGroup.setTag(null);
        this.reservationValue.setTag(null);
        this.shopButton.setTag(null);
        this.shopDetailButton.setTag(null);
        this.logoImageView.setTag(null);
        this.shopNameText.setTag(null);
        this.termOfUseText.setTag(null);
        this.displayAreaText.setTag(null);
        this.validShopsText.setTag(null);
        this.shopLocationLabelText.setTag(null);
        this.codeText.setTag(null);
        this.codeLabelText.setTag(null);
        this.visibilityView.setTag(null);
        this.descriptionText.setTag(null);
        this.contentLabelText.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.notesText.setTag(null);
        this.useButton.setTag(null);
        // Registers this binding on the root view so the root can later be resolved back to it.
        setRootTag(root);
        // listeners
        clickListenerTwo = new BindingClickListener(this, 2);
        clickListenerThree = new BindingClickListener(this, 3);
        clickListenerOne = new BindingClickListener(this, 1);
        // Schedules the first full bind; without it no view would be filled and no listener
        // attached until a variable changed.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with observers that set bits from other threads.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 44 is accepted. Any other id returns false and leaves state unchanged,
        // while a non-view-model object passed with id 44 throws ClassCastException.
        if (44 == variableId) {
            setViewModel((MyVipOffersDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyVipOffersDetailViewModel viewModel) {
        // The field is written before the dirty bit so that the pass scheduled by requestRebind
        // sees the new model. With 0x40 set, every LiveData is re-read and its observer moved to
        // the new model's instance. A null model clears all texts, hides the price and exchange
        // date groups, and disables useButton.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Tells observers of this binding itself that the viewModel property changed.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: pending bits are replaced by 0x80, which every
            // update mask contains, so the next pass recomputes everything and also attaches the
            // click listeners.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0
        // getVisibility2, 1 getUseEnabled2, 2 getUsageText2, 3 getCodeLabel2, 4 getDetail2, 5
        // getUsable2. An unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeIsEnabled((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeTitleText((LiveData<String>) object, fieldId);
            case 3:
                return onChangeLabelText((LiveData<String>) object, fieldId);
            case 4:
                return onChangeDetail((MutableLiveData<WalletUserApi.MyVipOffersItemDetail>) object, fieldId);
            case 5:
                return onChangeIsValid((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the LiveData's own value changed. Setting the bit and returning true makes
     * the framework schedule executeBindings, and the five methods below follow the same pattern
     * with bits 0x2 to 0x20.
     */
    public final boolean onChangeCount(LiveData<Integer> viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsEnabled(LiveData<Boolean> viewModelIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitleText(LiveData<String> viewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLabelText(LiveData<String> viewModelLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDetail(MutableLiveData<WalletUserApi.MyVipOffersItemDetail> viewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIsValid(LiveData<Boolean> viewModelIsValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by observers while this pass runs
            // survive into the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyVipOffersDetailViewModel viewModel = this.viewModel;
        String viewModelDetailExchangeDateText;
        String viewModelDetailName;
        String viewModelDetailDescription;
        boolean viewModelDetailExchangeDateTextIsNull;
        String viewModelDetailShopName;
        int viewModelCountValue;
        String viewModelLabelText;
        String shopLocationLabelString;
        String viewModelTitleText;
        String viewModelDetailReservationText;
        String viewModelDetailImage;
        String viewModelDetailTermOfUse;
        String viewModelDetailCode;
        String viewModelDetailValidShops;
        String viewModelDetailShopLogoImage;
        boolean viewModelIsEnabledValue;
        String contentLabelString;
        String viewModelDetailNotes;
        String viewModelDetailShopDisplayArea;
        int vipOfferPriceGroupVisibility;
        int shopLocationVisibility;

        // 0xff covers all eight input bits. When none is set, every value keeps a default and no
        // later mask can match, so no view is written.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 means the count LiveData, a new view model or a full invalidation.
            // updateLiveDataRegistration moves the observer to whatever LiveData the current model
            // returns, so a replaced model stops driving this view.
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData<Integer> viewModelCount = viewModel != null ? viewModel.getVisibility2() : null;
                updateLiveDataRegistration(0, viewModelCount);
                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so a missing
                // value leaves visibilityView shown.
                viewModelCountValue = ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.getValue() : null);
            } else {
                viewModelCountValue = 0;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData<Boolean> viewModelIsEnabled = viewModel != null ? viewModel.getUseEnabled2() : null;
                updateLiveDataRegistration(1, viewModelIsEnabled);
                // A null Boolean unboxes to false, which leaves useButton disabled.
                viewModelIsEnabledValue = ViewDataBinding.safeUnbox(viewModelIsEnabled != null ? viewModelIsEnabled.getValue() : null);
            } else {
                viewModelIsEnabledValue = false;
            }
            if ((dirtyFlags & 0xc0L) != 0L) {
                // isMobileOrderMode is a plain call, not observed LiveData, so a change to it
                // shows only after setViewModel or invalidateAll.
                boolean viewModelIsMobileOrder = viewModel != null && viewModel.isMobileOrderMode();
                if (viewModelIsMobileOrder) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
                }
                // mobile orders hide the shop location section
                shopLocationVisibility = viewModelIsMobileOrder ? View.GONE : View.VISIBLE;
                // The label comes from the view's own resources. For example, in mobile order mode
                // it reads mobile_order_exchange_location and hides the shop section; otherwise it
                // reads coupon_detail_can_use_shop_text.
                shopLocationLabelString = this.shopLocationLabelText.getResources()
                        .getString(viewModelIsMobileOrder ? R.string.mobile_order_exchange_location
                                : R.string.coupon_detail_can_use_shop_text);
                contentLabelString = viewModelIsMobileOrder
                        ? this.contentLabelText.getResources().getString(R.string.mobile_order_detail_content_label)
                        : this.contentLabelText.getResources().getString(R.string.vip_offers_detail_content_label);
            } else {
                // These defaults are never applied, because the views they feed update only under
                // 0xc0, the same mask that failed here.
                shopLocationLabelString = null;
                contentLabelString = null;
                shopLocationVisibility = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData<String> viewModelTitle = viewModel != null ? viewModel.getUsageText2() : null;
                updateLiveDataRegistration(2, viewModelTitle);
                viewModelTitleText = viewModelTitle != null ? viewModelTitle.getValue() : null;
            } else {
                viewModelTitleText = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData<String> viewModelLabel = viewModel != null ? viewModel.getCodeLabel2() : null;
                updateLiveDataRegistration(3, viewModelLabel);
                viewModelLabelText = viewModelLabel != null ? viewModelLabel.getValue() : null;
            } else {
                viewModelLabelText = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData<WalletUserApi.MyVipOffersItemDetail> viewModelDetail = viewModel != null ? viewModel.getDetail2() : null;
                updateLiveDataRegistration(4, viewModelDetail);
                // A null detail, like a null model, leaves every detail string and the shop null,
                // so the bound views are cleared instead of keeping stale values.
                WalletUserApi.MyVipOffersItemDetail viewModelDetailGetValue = viewModelDetail != null ? viewModelDetail.getValue() : null;
                WalletUserApi.MyVipOffersItemDetail.Shop viewModelDetailShop;
                if (viewModelDetailGetValue != null) {
                    viewModelDetailExchangeDateText = viewModelDetailGetValue.getExchangeDateText();
                    viewModelDetailName = viewModelDetailGetValue.getName();
                    viewModelDetailReservationText = viewModelDetailGetValue.getReservationText();
                    viewModelDetailImage = viewModelDetailGetValue.getImage();
                    viewModelDetailTermOfUse = viewModelDetailGetValue.getTermOfUse();
                    viewModelDetailNotes = viewModelDetailGetValue.getNotes();
                    viewModelDetailCode = viewModelDetailGetValue.getCode();
                    viewModelDetailShop = viewModelDetailGetValue.getShop();
                    viewModelDetailValidShops = viewModelDetailGetValue.getValidShops();
                    viewModelDetailDescription = viewModelDetailGetValue.getDescription();
                } else {
                    viewModelDetailDescription = null;
                    viewModelDetailExchangeDateText = null;
                    viewModelDetailName = null;
                    viewModelDetailReservationText = null;
                    viewModelDetailImage = null;
                    viewModelDetailTermOfUse = null;
                    viewModelDetailNotes = null;
                    viewModelDetailCode = null;
                    viewModelDetailShop = null;
                    viewModelDetailValidShops = null;
                }
                // Null text sets 0x800 and non-null text sets 0x400; the empty check after this
                // branch reads 0x400.
                viewModelDetailExchangeDateTextIsNull = viewModelDetailExchangeDateText == null;
                if (viewModelDetailExchangeDateTextIsNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
                // Shop fields come only from a non-null shop. A detail without a shop clears the
                // shop name, logo and display area.
                if (viewModelDetailShop != null) {
                    viewModelDetailShopName = viewModelDetailShop.getName();
                    viewModelDetailShopLogoImage = viewModelDetailShop.getLogoImage();
                    viewModelDetailShopDisplayArea = viewModelDetailShop.getDisplayArea();
                } else {
                    viewModelDetailShopName = null;
                    viewModelDetailShopDisplayArea = null;
                    viewModelDetailShopLogoImage = null;
                }
            } else {
                viewModelDetailDescription = null;
                viewModelDetailExchangeDateText = null;
                viewModelDetailShopName = null;
                viewModelDetailName = null;
                viewModelDetailReservationText = null;
                viewModelDetailImage = null;
                viewModelDetailTermOfUse = null;
                viewModelDetailNotes = null;
                viewModelDetailCode = null;
                viewModelDetailShopDisplayArea = null;
                viewModelDetailValidShops = null;
                viewModelDetailShopLogoImage = null;
                viewModelDetailExchangeDateTextIsNull = false;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData<Boolean> viewModelIsValid = viewModel != null ? viewModel.getUsable2() : null;
                updateLiveDataRegistration(5, viewModelIsValid);
                boolean viewModelIsValidValue = ViewDataBinding.safeUnbox(viewModelIsValid != null ? viewModelIsValid.getValue() : null);
                // A true value shows the price group. A false or null value hides it with GONE.
                if (viewModelIsValidValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                vipOfferPriceGroupVisibility = viewModelIsValidValue ? View.VISIBLE : View.GONE;
            } else {
                vipOfferPriceGroupVisibility = 0;
            }
        } else {
            viewModelDetailCode = null;
            viewModelDetailValidShops = null;
            viewModelDetailShopLogoImage = null;
            viewModelDetailDescription = null;
            viewModelDetailExchangeDateText = null;
            viewModelDetailReservationText = null;
            viewModelDetailShopName = null;
            viewModelDetailImage = null;
            viewModelDetailNotes = null;
            viewModelDetailShopDisplayArea = null;
            viewModelDetailTermOfUse = null;
            viewModelDetailName = null;
            contentLabelString = null;
            shopLocationLabelString = null;
            viewModelLabelText = null;
            viewModelTitleText = null;
            vipOfferPriceGroupVisibility = 0;
            viewModelIsEnabledValue = false;
            viewModelCountValue = 0;
            viewModelDetailExchangeDateTextIsNull = false;
            shopLocationVisibility = 0;
        }

        // 0x400 is only set when the exchange date text is present
        boolean viewModelDetailExchangeDateTextIsEmpty;
        if ((dirtyFlags & 0x400L) != 0L && viewModelDetailExchangeDateText != null) {
            viewModelDetailExchangeDateTextIsEmpty = viewModelDetailExchangeDateText.isEmpty();
        } else {
            viewModelDetailExchangeDateTextIsEmpty = false;
        }
        int exchangeDateGroupVisibility;
        // Worked cases: null text has IsNull set and is forced to empty here, so the group becomes
        // GONE. Empty text has 0x400 set and isEmpty true, so it is also GONE. Any other text
        // makes the group VISIBLE.
        if ((dirtyFlags & 0xd0L) != 0L) {
            if (viewModelDetailExchangeDateTextIsNull) {
                viewModelDetailExchangeDateTextIsEmpty = true;
            }
            dirtyFlags |= viewModelDetailExchangeDateTextIsEmpty ? 0x20000L : 0x10000L;
            exchangeDateGroupVisibility = viewModelDetailExchangeDateTextIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            exchangeDateGroupVisibility = 0;
        }

        if ((dirtyFlags & 0xd0L) != 0L) {
            // All values in this block come from one detail snapshot. A detail change, a new model
            // or an invalidation rewrites the whole block, and a null detail clears it.
            BindingAdapters.setHtmlText(this.exchangeDateValue, viewModelDetailExchangeDateText);
            this.exchangeDateGroup.setVisibility(exchangeDateGroupVisibility);
            BindingAdapters.setHtmlText(this.reservationValue, viewModelDetailReservationText);
            BindingAdapters.loadImage(this.logoImageView, viewModelDetailShopLogoImage, 31);
            TextViewBindingAdapter.setText(this.shopNameText, viewModelDetailShopName);
            BindingAdapters.setHtmlText(this.termOfUseText, viewModelDetailTermOfUse);
            TextViewBindingAdapter.setText(this.displayAreaText, viewModelDetailShopDisplayArea);
            BindingAdapters.setHtmlText(this.validShopsText, viewModelDetailValidShops);
            TextViewBindingAdapter.setText(this.codeText, viewModelDetailCode);
            BindingAdapters.setHtmlText(this.descriptionText, viewModelDetailDescription);
            BindingAdapters.loadImage(this.imageView, viewModelDetailImage);
            TextViewBindingAdapter.setText(this.nameText, viewModelDetailName);
            BindingAdapters.setHtmlText(this.notesText, viewModelDetailNotes);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            // Applied only under 0xe0, so the default 0 set when that mask failed never reaches
            // the view.
            this.vipOfferPriceGroup.setVisibility(vipOfferPriceGroupVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            this.shopLocationGroup.setVisibility(shopLocationVisibility);
            // shopButton shares the shop location visibility, so mobile order mode hides it along
            // with the group.
            this.shopButton.setVisibility(shopLocationVisibility);
            TextViewBindingAdapter.setText(this.shopLocationLabelText, shopLocationLabelString);
            TextViewBindingAdapter.setText(this.contentLabelText, contentLabelString);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // Listeners are attached only on full invalidation. They read this.viewModel at click
            // time, so a new view model does not need them reattached.
            this.shopButton.setOnClickListener(clickListenerTwo);
            this.shopDetailButton.setOnClickListener(clickListenerOne);
            this.useButton.setOnClickListener(clickListenerThree);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            // The code label follows getCodeLabel2 independently of the code value, which comes
            // from the detail block.
            TextViewBindingAdapter.setText(this.codeLabelText, viewModelLabelText);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // The Integer from getVisibility2 is passed straight to setVisibility, so that
            // LiveData must hold View visibility constants such as VISIBLE, INVISIBLE or GONE.
            this.visibilityView.setVisibility(viewModelCountValue);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // The enabled state comes from getUseEnabled2 and the label below from getUsageText2;
            // the two update independently through their own bits.
            this.useButton.setEnabled(viewModelIsEnabledValue);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.useButton, viewModelTitleText);
        }
    }

    /**
     * Receives the source id given to BindingClickListener in the constructor. Ids other than 1, 2
     * and 3 fall through the switch and do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Each case reads this.viewModel once into a local, so the null check and the call see the
        // same object. A null model makes the click do nothing.
        switch (sourceId) {
            case 2: {
                MyVipOffersDetailViewModel viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source id 2 belongs to shopButton, which is hidden in mobile order mode, so
                    // this call comes only from the shop location section.
                    viewModel.openShop();
                }
                break;
            }
            case 3: {
                MyVipOffersDetailViewModel viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // Source id 3 belongs to useButton, whose enabled state follows
                    // getUseEnabled2, so a disabled button does not reach this call.
                    viewModel1.requestUse();
                }
                break;
            }
            case 1: {
                MyVipOffersDetailViewModel viewModel2 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel2.openShopDetail();
                }
                break;
            }
        }
    }

}
