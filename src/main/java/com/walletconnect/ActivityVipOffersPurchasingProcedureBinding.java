/*
 * Binds the VIP-offer purchase screen to a VipOffersPurchasingProcedureViewModel. Each setter or
 * LiveData change sets bits in mDirtyFlags and requests a rebind; executeBindings later snapshots
 * those bits and updates only the views they cover. Item name, image and shop name come from the
 * itemDetail LiveData, while pointsSufficient drives the alpha, visibility and clickability of the
 * point-payment views. Four BindingClickListener instances route taps into onClick by source id,
 * which forwards them to the view model only when one is set. The application view model is
 * stored, but no binding here reads it.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.vellera.R;
import jp.co.vellera.utils.ApplicationViewModel;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.vipOffers.VipOffersPurchasingProcedureViewModel;
import jp.co.vellera.webapi.appApi.VipOffersApi;

public class ActivityVipOffersPurchasingProcedureBinding extends VipOffersPurchasingProcedureBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout ids without binding expressions to fixed slots 11 to 32 of the bindings array;
     * the constructor reads slots 0 to 10 as the bound views.
     */
    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();

    static {
        // Each slot here must match the index the constructor casts, e.g. header at 11 becomes the
        // Toolbar argument and credit_card_radio_button at 29 the first AppCompatImageView
        // argument.
        VIEW_IDS.put(R.id.header, 11);
        VIEW_IDS.put(R.id.item_base_info_card, 12);
        VIEW_IDS.put(R.id.item_image_card, 13);
        VIEW_IDS.put(R.id.item_price_info_card, 14);
        VIEW_IDS.put(R.id.item_price_layout, 15);
        VIEW_IDS.put(R.id.item_price_label_text, 16);
        VIEW_IDS.put(R.id.item_price_text, 17);
        VIEW_IDS.put(R.id.item_number_layout, 18);
        VIEW_IDS.put(R.id.item_number_label_text, 19);
        VIEW_IDS.put(R.id.item_number_text, 20);
        VIEW_IDS.put(R.id.my_point_layout, 21);
        VIEW_IDS.put(R.id.my_point_label_text, 22);
        VIEW_IDS.put(R.id.my_point_decimal_text, 23);
        VIEW_IDS.put(R.id.my_point_integer_text, 24);
        VIEW_IDS.put(R.id.point_unit_text, 25);
        VIEW_IDS.put(R.id.purchase_label, 26);
        VIEW_IDS.put(R.id.item_purchase_select_card, 27);
        VIEW_IDS.put(R.id.item_purchase_select_layout, 28);
        VIEW_IDS.put(R.id.credit_card_radio_button, 29);
        VIEW_IDS.put(R.id.credit_card_text, 30);
        VIEW_IDS.put(R.id.credit_card_sub_text, 31);
        VIEW_IDS.put(R.id.purchase_confirm_layout, 32);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Taken from slot 1; executeBindings passes it the item image string through
     * BindingAdapters.loadImage.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView itemImage;

    /**
     * Source id 3, which selects point payment; it reaches bodyLayout only through setOnClick,
     * together with the pointsSufficient flag.
     */
    @Nullable
    public final android.view.View.OnClickListener procedureViewListener;
    /**
     * Source id 4; set on actionButton and starts the purchase.
     */
    @Nullable
    public final android.view.View.OnClickListener confirmListener;
    /**
     * Source id 1; set on secondaryButton and calls showWallet.
     */
    @Nullable
    public final android.view.View.OnClickListener toggleListener;
    /**
     * Source id 2; set on headerLayout and selects credit card payment.
     */
    @Nullable
    public final android.view.View.OnClickListener creditCardListener;
    // dirty flags of the bound variables and live data
    public long mDirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings gathers 33 views, slots 0 to 32, into the array that the
     * next constructor unpacks.
     */
    public ActivityVipOffersPurchasingProcedureBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 33, INCLUDES, VIEW_IDS));
    }

    public ActivityVipOffersPurchasingProcedureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 for itemDetail and slot 1 for
        // pointsSufficient, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (com.google.android.material.textview.MaterialTextView) bindings[31]
                , (com.google.android.material.textview.MaterialTextView) bindings[30]
                , (androidx.appcompat.widget.Toolbar) bindings[11]
                , (com.google.android.material.card.MaterialCardView) bindings[12]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (com.google.android.material.textview.MaterialTextView) bindings[20]
                , (com.google.android.material.card.MaterialCardView) bindings[14]
                , (com.google.android.material.textview.MaterialTextView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (com.google.android.material.textview.MaterialTextView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.google.android.material.card.MaterialCardView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[23]
                , (com.google.android.material.textview.MaterialTextView) bindings[24]
                , (com.google.android.material.textview.MaterialTextView) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (com.google.android.material.textview.MaterialTextView) bindings[26]
        );
        this.actionButton.setTag(null);
        this.bodyLabelOne.setTag(null);
        this.bodyLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.itemImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.itemImage.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.imageView9.setTag(null);
        this.imageView10.setTag(null);
        this.textView14.setTag(null);
        setRootTag(root);
        // listeners
        procedureViewListener = new BindingClickListener(this, 3);
        confirmListener = new BindingClickListener(this, 4);
        toggleListener = new BindingClickListener(this, 1);
        creditCardListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested in executeBindings (0x1b, 0x19, 0x1a and 0x10), so
            // this one bit refreshes every view. Assigning rather than OR-ing drops any narrower
            // bits, which 0x10 already covers.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, even a single 0x2 from a points change.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 44 sets the procedure view model and 2 the application view
     * model. Any other id returns false to signal the variable was not accepted. A wrongly typed
     * object throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            setProcedureViewModel((VipOffersPurchasingProcedureViewModel) variable);
        }
        else if (2 == variableId) {
            setApplicationViewModel((ApplicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProcedureViewModel(@Nullable VipOffersPurchasingProcedureViewModel ProcedureViewModel) {
        // Bit 0x8 falls in both the 0x19 and 0x1a masks, so the next pass rereads itemDetail and
        // pointsSufficient from the new model and re-registers their observers.
        // notifyPropertyChanged uses the same id 44 as setVariable.
        this.procedureViewModel = ProcedureViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setApplicationViewModel(@Nullable ApplicationViewModel applicationViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads this field.
        this.applicationViewModel = applicationViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for itemDetail and 1 for
        // pointsSufficient; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProcedureViewModelItemDetail((androidx.lifecycle.MutableLiveData<VipOffersApi.VipOffersItemDetail>) object, fieldId);
            case 1 :
                return onChangeProcedureViewModelIsPurchasable((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProcedureViewModelItemDetail(androidx.lifecycle.MutableLiveData<VipOffersApi.VipOffersItemDetail> ProcedureViewModelItemDetail, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, sets 0x1. Returning true lets the
        // caller schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProcedureViewModelIsPurchasable(androidx.lifecycle.LiveData<Boolean> ProcedureViewModelIsPurchasable, int fieldId) {
        // Same rule as itemDetail, but sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so the whole pass uses one view model, even if the field is replaced
        // meanwhile.
        VipOffersPurchasingProcedureViewModel procedureViewModel = this.procedureViewModel;
        VipOffersApi.VipOffersItemDetailShop procedureViewModelItemDetail = null;
        java.lang.String procedureViewModelItemDetailShopName = null;
        java.lang.String procedureViewModelItemDetailImage = null;
        java.lang.String procedureViewModelItemDetailName = null;
        VipOffersApi.VipOffersItemDetail procedureViewModelItemDetailGetValue = null;
        androidx.lifecycle.MutableLiveData<VipOffersApi.VipOffersItemDetail> procedureViewModelItemDetail1 = null;
        androidx.lifecycle.LiveData<Boolean> procedureViewModelIsPurchasable = null;
        float procedureViewModelIsPurchasableViewAlpha = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxProcedureViewModelIsPurchasable = false;
        boolean procedureViewModelIsPurchasableGetValueJavaLangObjectNull = false;
        int procedureViewModelIsPurchasableItemRecordGone = 0;
        java.lang.Boolean procedureViewModelIsPurchasableGetValue = null;

        // 0x1b is 0x1 | 0x2 | 0x8 | 0x10, so any data, model or invalidation bit enters this
        // block.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 means an itemDetail change, a model change or an invalidation. For example,
            // after setProcedureViewModel the flags are 0x8 and this branch runs.
            if ((dirtyFlags & 0x19L) != 0) {

                if (procedureViewModel != null) {
                    // read procedureViewModel.itemDetail
                    procedureViewModelItemDetail1 = procedureViewModel.getItemDetail();
                }
                // Registers the current itemDetail LiveData under slot 0 on every pass through
                // this branch, so a replaced model's LiveData is observed and its value changes
                // return through onFieldChange.
                updateLiveDataRegistration(0, procedureViewModelItemDetail1);


                if (procedureViewModelItemDetail1 != null) {
                    // read procedureViewModel.itemDetail.getValue()
                    procedureViewModelItemDetailGetValue = procedureViewModelItemDetail1.getValue();
                }


                // Each level is null-checked, so a missing model, value or shop leaves the strings
                // null, and the views are then bound with null.
                if (procedureViewModelItemDetailGetValue != null) {
                    // read procedureViewModel.itemDetail.getValue().shop
                    procedureViewModelItemDetail = procedureViewModelItemDetailGetValue.getShop();
                    // read procedureViewModel.itemDetail.getValue().image
                    procedureViewModelItemDetailImage = procedureViewModelItemDetailGetValue.getImage();
                    // read procedureViewModel.itemDetail.getValue().name
                    procedureViewModelItemDetailName = procedureViewModelItemDetailGetValue.getName();
                }


                if (procedureViewModelItemDetail != null) {
                    // read procedureViewModel.itemDetail.getValue().shop.name
                    procedureViewModelItemDetailShopName = procedureViewModelItemDetail.getName();
                }
            }
            // 0x1a means a pointsSufficient change, a model change or an invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (procedureViewModel != null) {
                    // read procedureViewModel.pointsSufficient
                    procedureViewModelIsPurchasable = procedureViewModel.getPointsSufficient();
                }
                // Same registration as for itemDetail, under slot 1, so value changes reach
                // onChangeProcedureViewModelIsPurchasable.
                updateLiveDataRegistration(1, procedureViewModelIsPurchasable);


                if (procedureViewModelIsPurchasable != null) {
                    // read procedureViewModel.pointsSufficient.getValue()
                    procedureViewModelIsPurchasableGetValue = procedureViewModelIsPurchasable.getValue();
                }

                // Null is tracked separately because the visibility rule below treats null unlike
                // safeUnbox, which turns null into false.
                procedureViewModelIsPurchasableGetValueJavaLangObjectNull = (procedureViewModelIsPurchasableGetValue) == (null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(procedureViewModelIsPurchasableGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // With safeUnbox, a null value counts as false for clickability and alpha.
                androidxDatabindingViewDataBindingSafeUnboxProcedureViewModelIsPurchasable = androidx.databinding.ViewDataBinding.safeUnbox(procedureViewModelIsPurchasableGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxProcedureViewModelIsPurchasable) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Example: true gives full opacity 1.0; false or null gives 0.25.
                procedureViewModelIsPurchasableViewAlpha = androidxDatabindingViewDataBindingSafeUnboxProcedureViewModelIsPurchasable ? 1.0f : 0.25f;
            }
            if((dirtyFlags & 0x1aL) != 0) {
                // a missing value hides the view just like a true one
                boolean procedureViewModelIsPurchasableHidden = procedureViewModelIsPurchasableGetValueJavaLangObjectNull ? true : procedureViewModelIsPurchasableGetValue;
                if(procedureViewModelIsPurchasableHidden) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                // Example: false gives VISIBLE, so textView14 shows exactly when the value is
                // false; null and true give GONE.
                procedureViewModelIsPurchasableItemRecordGone = procedureViewModelIsPurchasableHidden ? View.GONE : View.VISIBLE;
            }
        }
        // Click listeners are attached only when bit 0x10 is present, which invalidateAll sets.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(this.confirmListener);
            this.headerLayout.setOnClickListener(this.creditCardListener);
            this.secondaryButton.setOnClickListener(this.toggleListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyLabelOne, procedureViewModelItemDetailName);
            BindingAdapters.loadImage(this.itemImage, procedureViewModelItemDetailImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, procedureViewModelItemDetailShopName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // bodyLayout is long-clickable and clickable only while the value unboxes to true.
            // setOnClick also attaches the listener that selects point payment.
            this.bodyLayout.setLongClickable(androidxDatabindingViewDataBindingSafeUnboxProcedureViewModelIsPurchasable);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.bodyLayout, this.procedureViewListener, androidxDatabindingViewDataBindingSafeUnboxProcedureViewModelIsPurchasable);
            this.textView14.setVisibility(procedureViewModelIsPurchasableItemRecordGone);
            // View.setAlpha exists only from API 11, hence the check.
            if(getBuildSdkInt() >= 11) {

                this.imageView10.setAlpha(procedureViewModelIsPurchasableViewAlpha);
                this.imageView9.setAlpha(procedureViewModelIsPurchasableViewAlpha);
            }
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackView) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                VipOffersPurchasingProcedureViewModel procedureViewModel = this.procedureViewModel;
                // procedureViewModel != null
                boolean procedureViewModelJavaLangObjectNull = false;

                procedureViewModelJavaLangObjectNull = (procedureViewModel) != (null);
                if (procedureViewModelJavaLangObjectNull) {

                    procedureViewModel.showWallet();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                VipOffersPurchasingProcedureViewModel procedureViewModel = this.procedureViewModel;
                // procedureViewModel != null
                boolean procedureViewModelJavaLangObjectNull = false;

                procedureViewModelJavaLangObjectNull = (procedureViewModel) != (null);
                if (procedureViewModelJavaLangObjectNull) {

                    procedureViewModel.setSelectedPaymentMethod(AnalyticsConstants.PaymentMethod.CREDIT_CARD);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                VipOffersPurchasingProcedureViewModel procedureViewModel = this.procedureViewModel;
                // procedureViewModel != null
                boolean procedureViewModelJavaLangObjectNull = false;

                procedureViewModelJavaLangObjectNull = (procedureViewModel) != (null);
                if (procedureViewModelJavaLangObjectNull) {

                    procedureViewModel.setSelectedPaymentMethod(AnalyticsConstants.PaymentMethod.POINT);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                VipOffersPurchasingProcedureViewModel procedureViewModel = this.procedureViewModel;
                // procedureViewModel != null
                boolean procedureViewModelJavaLangObjectNull = false;

                procedureViewModelJavaLangObjectNull = (procedureViewModel) != (null);
                if (procedureViewModelJavaLangObjectNull) {

                    procedureViewModel.purchase();
                }
                break;
            }
        }
    }
}
