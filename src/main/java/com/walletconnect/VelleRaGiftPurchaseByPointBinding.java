/*
 * Binds a point-purchase screen to its view model: twelve LiveData values fill the text views, the
 * confirm button's enabled state and an item image, and a click on the confirm button calls
 * emitPurchaseCompleted. Each LiveData has its own bit in mDirtyFlags, which onFieldChange sets
 * when that value changes; setViewModel sets 0x1000 and invalidateAll sets 0x2000, and every block
 * in executeBindings tests both of those bits. executeBindings takes and clears the flags under
 * the object lock, re-reads and re-registers each LiveData whose bit is set, and then writes only
 * the views tied to those bits. Without a view model the reads stay null, so most texts become
 * null and the button is disabled.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;

/**
 * Implements the click-listener interface so that the BindingClickListener built in the
 * constructor, which is given this binding, can deliver confirm-button clicks to
 * _internalCallbackOnClick.
 */
public class VelleRaGiftPurchaseByPointBinding extends oc implements BindingClickListener.ClickListener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves every view from this layout alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no binding expressions; they take slots 18 to 34, after the
        // bound views in slots 0 to 17, and that is why the bindings array has 35 slots.
        sViewsWithIds.put(R.id.header, 18);
        sViewsWithIds.put(R.id.item_base_info_card, 19);
        sViewsWithIds.put(R.id.item_image_card, 20);
        sViewsWithIds.put(R.id.item_price_info_card, 21);
        sViewsWithIds.put(R.id.item_point_layout, 22);
        sViewsWithIds.put(R.id.item_point_label, 23);
        sViewsWithIds.put(R.id.item_number_layout, 24);
        sViewsWithIds.put(R.id.item_number_label_text, 25);
        sViewsWithIds.put(R.id.my_point_layout, 26);
        sViewsWithIds.put(R.id.my_point_label_text, 27);
        sViewsWithIds.put(R.id.purchase_point_card, 28);
        sViewsWithIds.put(R.id.purchase_point_price_layout, 29);
        sViewsWithIds.put(R.id.purchase_point_layout, 30);
        sViewsWithIds.put(R.id.purchase_point_label, 31);
        sViewsWithIds.put(R.id.purchase_remaining_point_layout, 32);
        sViewsWithIds.put(R.id.purchase_remaining_point_label, 33);
        sViewsWithIds.put(R.id.purchase_confirm_layout, 34);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image view from slot 1; it receives the item's image through BindingAdapters.loadImage when
     * itemDetail changes.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public VelleRaGiftPurchaseByPointBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 35-slot array, using sViewsWithIds for
        // the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    public VelleRaGiftPurchaseByPointBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of LiveData slots, 0 to 11, that match the cases in onFieldChange.
        // The casts are passed by position, so their order must follow the superclass
        // constructor's parameters; the confirm button comes from slot 17 and the toolbar from
        // slot 18.
        super(bindingComponent, root, 12
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            );
        // Clears the tags on the bound views once mapBindings has located them.
        this.confirmButton.setTag(null);
        this.itemBrandName.setTag(null);
        this.itemDesiredPoint.setTag(null);
        this.itemDecimalSuffix.setTag(null);
        this.itemCurrentPoint.setTag(null);
        this.itemPointUnitEditValue.setTag(null);
        this.itemSubjectName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.purchaseDecimalNumber.setTag(null);
        this.purchaseIntegerNumber.setTag(null);
        this.purchaseUnitText.setTag(null);
        this.purchaseDecimalSuffix.setTag(null);
        this.remainIntegerEditText.setTag(null);
        this.remainDesiredUnitText.setTag(null);
        this.remainDecimalEditText.setTag(null);
        this.remainDesiredNumberText.setTag(null);
        this.remainUnitEditText.setTag(null);
        // Tags the root with this binding so that the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x2000, so the first pass also attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2000 is set, but every mask in executeBindings includes it, so a full
                // pass follows. It is also the only bit that reattaches mCallback2.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether from a LiveData, the view model or invalidateAll, means a
            // pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 44, the view model, is accepted; any other id returns false so the caller knows
        // this layout has no such variable.
        boolean variableSet = true;
        // 44 is the binding id of the viewModel variable
        if (44 == variableId) {
            setViewModel((jp.co.vellera.synchrolifegift.VelleRaGiftPurchaseByPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.vellera.synchrolifegift.VelleRaGiftPurchaseByPointViewModel ViewModel) {
        // The field is assigned before the flag is raised, so a pass that sees 0x1000 reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every mask, so setting a view model, even a null one, re-reads all
            // twelve LiveData values and rewrites every bound view except the click listener.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 44 changed, and then schedules
        // executeBindings.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so case
        // N covers the LiveData registered as slot N; unknown ids return false and request no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData0((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeData1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeData2((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeData3((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeData4((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeData5((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeData6((androidx.lifecycle.MutableLiveData<jp.co.vellera.webapi.walletApiService.WalletGiftApi.VelleRaGiftItemDetail>) object, fieldId);
            case 7 :
                return onChangeData7((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeData8((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeData9((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeData10((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeData11((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeData0(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot N sets bit 1 << N; slot 0 (unitText) sets 0x1, which later selects the
                    // blocks masked with 0x3001.
                    mDirtyFlags |= 0x1L;
            }
            // A true result tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }
    public final boolean onChangeData1(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData2(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData3(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData4(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData5(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * itemDetail is a MutableLiveData of the whole item record; its bit 0x40 drives the brand
     * name, the item name and the image together.
     */
    public final boolean onChangeData6(androidx.lifecycle.MutableLiveData<jp.co.vellera.webapi.walletApiService.WalletGiftApi.VelleRaGiftItemDetail> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A new item value sets only 0x40, so the pass re-reads itemDetail alone and
                    // leaves the other eleven values as they were on screen.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 carries the Boolean for the confirm button; bit 0x80 selects the 0x3080 blocks.
     */
    public final boolean onChangeData7(androidx.lifecycle.LiveData<java.lang.Boolean> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData8(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * pointsInput is the one MutableLiveData of String; its bit 0x200 rewrites only
     * itemDesiredPoint.
     */
    public final boolean onChangeData9(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData10(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is decimalText; bit 0x800 rewrites only purchaseDecimalNumber.
     */
    public final boolean onChangeData11(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Works on a snapshot of the flags so that changes arriving during the pass set fresh bits
        // for the next pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before any view is written, so hasPendingBindings turns false
            // as soon as this lock is released.
            mDirtyFlags = 0;
        }
        // Every local starts as null, so a missing view model or a LiveData holding null sends
        // null to the views tied to it.
        java.lang.String viewModelFormattedPointsJavaLangStringStartJavaLangString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUnitText = null;
        // Reads mViewModel once, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        jp.co.vellera.synchrolifegift.VelleRaGiftPurchaseByPointViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelEnabledJavaLangBooleanGetValueJavaLangBooleanViewModelEnabledGetValue = null;
        java.lang.String viewModelFormattedPointsJavaLangString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDecimalSuffix = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFormattedPoints = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRemainingDecimal = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRemainingUnit = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelIntegerText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        java.lang.String viewModelItemDetailBrandNameViewModelItemDetailBrandName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDecimalText = null;
        java.lang.String viewModelItemDetailName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRemainingText = null;
        java.lang.String viewModelRemainingUnitJavaLangString = null;
        java.lang.String viewModelIntegerTextJavaLangString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPointUnit = null;
        java.lang.String viewModelUnitTextString = null;
        java.lang.String viewModelItemDetailImage = null;
        jp.co.vellera.webapi.walletApiService.WalletGiftApi.VelleRaGiftItemDetail viewModelItemDetailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPointsInput = null;
        java.lang.String viewModelPointsInputJavaLangString = null;
        java.lang.String viewModelRemainingTextJavaLangString = null;
        java.lang.String viewModelRemainingDecimalJavaLangString = null;
        java.lang.String viewModelUnitTextStringJavaLangString = null;
        androidx.lifecycle.MutableLiveData<jp.co.vellera.webapi.walletApiService.WalletGiftApi.VelleRaGiftItemDetail> viewModelItemDetail1 = null;
        java.lang.String viewModelDecimalSuffixJavaLangString = null;
        java.lang.String viewModelDecimalTextJavaLangString = null;

        // 0x3fff covers bits 0 to 13; with no bit set, no LiveData is read and no view is touched.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask joins one LiveData bit with 0x1000 and 0x2000, so a block runs when its
            // own value changed, the view model changed or everything was invalidated; 0x3001
            // covers unitText.
            if (((dirtyFlags & 0x3001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.unitText
                        viewModelUnitText = viewModel.getUnitText();
                    }
                    // Points slot 0 at the current LiveData so that its later changes reach
                    // onFieldChange case 0; passing null drops the observation of the previous
                    // one.
                    updateLiveDataRegistration(0, viewModelUnitText);


                    if (viewModelUnitText != null) {
                        // read viewModel.unitText.getValue()
                        viewModelUnitTextString = viewModelUnitText.getValue();
                    }
            }
            if (((dirtyFlags & 0x3002L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.remainingUnit
                        viewModelRemainingUnit = viewModel.getRemainingUnit();
                    }
                    // Re-registration runs even when viewModel is null, so switching to a null
                    // view model stops the old LiveData from marking this binding dirty.
                    updateLiveDataRegistration(1, viewModelRemainingUnit);


                    if (viewModelRemainingUnit != null) {
                        // read viewModel.remainingUnit.getValue()
                        viewModelRemainingUnitJavaLangString = viewModelRemainingUnit.getValue();
                    }
            }
            if (((dirtyFlags & 0x3004L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.integerText
                        viewModelIntegerText = viewModel.getIntegerText();
                    }
                    updateLiveDataRegistration(2, viewModelIntegerText);


                    if (viewModelIntegerText != null) {
                        // read viewModel.integerText.getValue()
                        viewModelIntegerTextJavaLangString = viewModelIntegerText.getValue();
                    }
            }
            if (((dirtyFlags & 0x3008L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.decimalSuffix
                        viewModelDecimalSuffix = viewModel.getDecimalSuffix();
                    }
                    updateLiveDataRegistration(3, viewModelDecimalSuffix);


                    if (viewModelDecimalSuffix != null) {
                        // read viewModel.decimalSuffix.getValue()
                        viewModelDecimalSuffixJavaLangString = viewModelDecimalSuffix.getValue();
                    }
            }
            // For formattedPoints the pass keeps two values: the plain text for itemCurrentPoint
            // and the same text with a leading minus for remainIntegerEditText.
            if (((dirtyFlags & 0x3010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.formattedPoints
                        viewModelFormattedPoints = viewModel.getFormattedPoints();
                    }
                    updateLiveDataRegistration(4, viewModelFormattedPoints);


                    // The minus is added by string concatenation, so "1,200" becomes "-1,200" and
                    // a null value becomes the text "-null".
                    if (viewModelFormattedPoints != null) {
                        // read viewModel.formattedPoints.getValue()
                        viewModelFormattedPointsJavaLangString = viewModelFormattedPoints.getValue();
                    }


                    // read ("-") + (viewModel.formattedPoints.getValue())
                    viewModelFormattedPointsJavaLangStringStartJavaLangString = ("-") + (viewModelFormattedPointsJavaLangString);
            }
            if (((dirtyFlags & 0x3020L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.remainingDecimal
                        viewModelRemainingDecimal = viewModel.getRemainingDecimal();
                    }
                    updateLiveDataRegistration(5, viewModelRemainingDecimal);


                    if (viewModelRemainingDecimal != null) {
                        // read viewModel.remainingDecimal.getValue()
                        viewModelRemainingDecimalJavaLangString = viewModelRemainingDecimal.getValue();
                    }
            }
            // itemDetail is read once, and its name, brand name and image come from that one
            // value.
            if (((dirtyFlags & 0x3040L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.itemDetail
                        viewModelItemDetail1 = viewModel.getItemDetail();
                    }
                    updateLiveDataRegistration(6, viewModelItemDetail1);


                    if (viewModelItemDetail1 != null) {
                        // read viewModel.itemDetail.getValue()
                        viewModelItemDetailGetValue = viewModelItemDetail1.getValue();
                    }


                    // With no item value all three stay null, so both texts are cleared and
                    // loadImage receives null.
                    if (viewModelItemDetailGetValue != null) {
                        // read viewModel.itemDetail.getValue().getName()
                        viewModelItemDetailName = viewModelItemDetailGetValue.getName();
                        // read viewModel.itemDetail.getValue().getBrandName()
                        viewModelItemDetailBrandNameViewModelItemDetailBrandName = viewModelItemDetailGetValue.getBrandName();
                        // read viewModel.itemDetail.getValue().getImage()
                        viewModelItemDetailImage = viewModelItemDetailGetValue.getImage();
                    }
            }
            // enabled is the only Boolean slot, and it feeds confirmButton.setEnabled.
            if (((dirtyFlags & 0x3080L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    updateLiveDataRegistration(7, viewModelEnabled);


                    // safeUnbox then turns a null value into false, so a missing view model or
                    // value disables the button.
                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabledJavaLangBooleanGetValueJavaLangBooleanViewModelEnabledGetValue = viewModelEnabled.getValue();
                    }


                    // read viewModel.enabled.getValue()
                    viewModelEnabledJavaLangBooleanGetValueJavaLangBooleanViewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabledJavaLangBooleanGetValueJavaLangBooleanViewModelEnabledGetValue);
            }
            if (((dirtyFlags & 0x3100L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.remainingText
                        viewModelRemainingText = viewModel.getRemainingText();
                    }
                    updateLiveDataRegistration(8, viewModelRemainingText);


                    if (viewModelRemainingText != null) {
                        // read viewModel.remainingText.getValue()
                        viewModelRemainingTextJavaLangString = viewModelRemainingText.getValue();
                    }
            }
            if (((dirtyFlags & 0x3200L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.pointsInput
                        viewModelPointsInput = viewModel.getPointsInput();
                    }
                    updateLiveDataRegistration(9, viewModelPointsInput);


                    if (viewModelPointsInput != null) {
                        // read viewModel.pointsInput.getValue()
                        viewModelPointsInputJavaLangString = viewModelPointsInput.getValue();
                    }
            }
            // The pointUnit value goes into viewModelUnitTextStringJavaLangString, not into
            // viewModelUnitTextString, which holds the unitText value; the two feed different
            // views.
            if (((dirtyFlags & 0x3400L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.pointUnit
                        viewModelPointUnit = viewModel.getPointUnit();
                    }
                    updateLiveDataRegistration(10, viewModelPointUnit);


                    if (viewModelPointUnit != null) {
                        // read viewModel.pointUnit.getValue()
                        viewModelUnitTextStringJavaLangString = viewModelPointUnit.getValue();
                    }
            }
            // Slot 11, decimalText, is read in the same way and feeds only purchaseDecimalNumber.
            if (((dirtyFlags & 0x3800L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.decimalText
                        viewModelDecimalText = viewModel.getDecimalText();
                    }
                    updateLiveDataRegistration(11, viewModelDecimalText);


                    if (viewModelDecimalText != null) {
                        // read viewModel.decimalText.getValue()
                        viewModelDecimalTextJavaLangString = viewModelDecimalText.getValue();
                    }
            }
        }
        // Tests only 0x2000, so the listener is attached by invalidateAll and not on each
        // setViewModel; mCallback2 reads mViewModel at click time, so it needs no reattaching.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.confirmButton.setOnClickListener(mCallback2);
        }
        // Uses the value after safeUnbox, which is never null, so unboxing it for setEnabled
        // cannot fail.
        if ((dirtyFlags & 0x3080L) != 0) {

            this.confirmButton.setEnabled(viewModelEnabledJavaLangBooleanGetValueJavaLangBooleanViewModelEnabledGetValue);
        }
        // One item change updates the brand name, the subject name and the image from the same
        // snapshot.
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemBrandName, viewModelItemDetailBrandNameViewModelItemDetailBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSubjectName, viewModelItemDetailName);
            BindingAdapters.loadImage(this.mboundView1, viewModelItemDetailImage);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDesiredPoint, viewModelPointsInputJavaLangString);
        }
        // decimalSuffix fills two views, itemDecimalSuffix and purchaseDecimalSuffix, so they
        // always show the same suffix.
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDecimalSuffix, viewModelDecimalSuffixJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseDecimalSuffix, viewModelDecimalSuffixJavaLangString);
        }
        // itemCurrentPoint shows the points as they are, and remainIntegerEditText shows them with
        // the leading minus built above.
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCurrentPoint, viewModelFormattedPointsJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainIntegerEditText, viewModelFormattedPointsJavaLangStringStartJavaLangString);
        }
        // The pointUnit value fills both itemPointUnitEditValue and remainDesiredUnitText.
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemPointUnitEditValue, viewModelUnitTextStringJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainDesiredUnitText, viewModelUnitTextStringJavaLangString);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseDecimalNumber, viewModelDecimalTextJavaLangString);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseIntegerNumber, viewModelIntegerTextJavaLangString);
        }
        // unitText feeds only purchaseUnitText, separate from the pointUnit views above.
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseUnitText, viewModelUnitTextString);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainDecimalEditText, viewModelRemainingDecimalJavaLangString);
        }
        // remainingText fills remainDesiredNumberText, and remainingUnit below fills
        // remainUnitEditText.
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainDesiredNumberText, viewModelRemainingTextJavaLangString);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainUnitEditText, viewModelRemainingUnitJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.vellera.synchrolifegift.VelleRaGiftPurchaseByPointViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Uses a local copy of mViewModel so that a setViewModel(null) running between the check
        // and the call cannot cause a null dereference.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {




            // sourceId is not checked, so a click from any source id given to this handler calls
            // emitPurchaseCompleted.
            viewModel.emitPurchaseCompleted();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.unitText
        flag 1 (0x2L): viewModel.remainingUnit
        flag 2 (0x4L): viewModel.integerText
        flag 3 (0x8L): viewModel.decimalSuffix
        flag 4 (0x10L): viewModel.formattedPoints
        flag 5 (0x20L): viewModel.remainingDecimal
        flag 6 (0x40L): viewModel.itemDetail
        flag 7 (0x80L): viewModel.enabled
        flag 8 (0x100L): viewModel.remainingText
        flag 9 (0x200L): viewModel.pointsInput
        flag 10 (0x400L): viewModel.pointUnit
        flag 11 (0x800L): viewModel.decimalText
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
