/*
 * Binds the payment history detail screen to a PaymentHistoryDetailViewModel. The constructor
 * captures the views of the inflated layout. setViewModel and the LiveData callbacks set bits in
 * mDirtyFlags, and executeBindings reads those bits so it refreshes only the views whose source
 * changed. Eight LiveData values from the view model fill the text views, four included
 * breakdown-item bindings and the progress/scroll visibility. The included bindings receive their
 * labels, values and lifecycle owner from here, and they are invalidated and executed together
 * with this one. Within this class, mDirtyFlags is only read or written inside synchronized(this).
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.vellera.R;

public class ActivityPaymentHistoryDetailBinding extends PaymentHistoryDetailBindingBase {

    /**
     * Included-layout table handed to mapBindings, sized for all 31 binding slots (0 to 30).
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots 13 to 30, so mapBindings can
     * place those views in the bindings array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIdIndexes;
    /**
     * Bit set of pending work. Bits 0x1 to 0x800 follow local field ids 0 to 11 (bit = 1 << id),
     * 0x1000 marks a new view model and 0x2000 a full invalidate. It starts at -1, with every bit
     * set, until invalidateAll in the constructor replaces it with 0x2000.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    static {
        // Both tables are built once when the class loads and are shared by every instance.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // Four copies of the breakdown item layout are included inside the view at slot 3
        // (containerLayout), and their nested bindings fill slots 9 to 12. The main constructor
        // casts these slots to PaymentHistoryBreakdownItemBinding.
        sIncludes.setIncludes(3, 
            new String[] {"view_payment_history_breakdown_item", "view_payment_history_breakdown_item", "view_payment_history_breakdown_item", "view_payment_history_breakdown_item"},
            new int[] {9, 10, 11, 12},
            new int[] {R.layout.view_payment_history_breakdown_item, R.layout.view_payment_history_breakdown_item, R.layout.view_payment_history_breakdown_item, R.layout.view_payment_history_breakdown_item});
        sViewIdIndexes = new android.util.SparseIntArray();
        sViewIdIndexes.put(R.id.header, 13);
        sViewIdIndexes.put(R.id.shop_and_payment_summary_container, 14);
        sViewIdIndexes.put(R.id.receive_points_text, 15);
        sViewIdIndexes.put(R.id.processing_label, 16);
        sViewIdIndexes.put(R.id.expected_receive_date_label, 17);
        sViewIdIndexes.put(R.id.expected_receive_date, 18);
        sViewIdIndexes.put(R.id.processing_group, 19);
        sViewIdIndexes.put(R.id.payment_breakdown_section_header, 20);
        sViewIdIndexes.put(R.id.customer_count_section_header, 21);
        sViewIdIndexes.put(R.id.customer_count_container, 22);
        sViewIdIndexes.put(R.id.customer_count_label_text, 23);
        sViewIdIndexes.put(R.id.customer_count_text, 24);
        sViewIdIndexes.put(R.id.customer_count_text_field_card, 25);
        sViewIdIndexes.put(R.id.customer_count_text_field_container, 26);
        sViewIdIndexes.put(R.id.vellera_icon, 27);
        sViewIdIndexes.put(R.id.customer_count_register_message, 28);
        sViewIdIndexes.put(R.id.customer_count_text_field, 29);
        sViewIdIndexes.put(R.id.register_customer_count_button, 30);
    }

    /**
     * mapBindings walks the inflated root and returns a 31-entry array indexed as set up in the
     * static block; the main constructor then takes views from it by slot.
     */
    public ActivityPaymentHistoryDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewIdIndexes));
    }
    public ActivityPaymentHistoryDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable local fields this binding tracks, matching ids 0 to 11 in
        // onFieldChange. Views go to the base class by slot index, while slots 0, 1 and 3 are kept
        // in this class's own fields.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[29]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (PaymentHistoryBreakdownItemBinding) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (PaymentHistoryBreakdownItemBinding) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (android.widget.ScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (PaymentHistoryBreakdownItemBinding) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (PaymentHistoryBreakdownItemBinding) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Views found through binding tags have those tags cleared once they are captured.
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.containerLayout.setTag(null);
        // setContainedBinding links each included breakdown binding to this one as its containing
        // binding.
        setContainedBinding(this.paidAmountItem);
        this.paymentIdText.setTag(null);
        setContainedBinding(this.pointDiscountItem);
        this.scrollView.setTag(null);
        this.shopLogoImage.setTag(null);
        this.shopNameText.setTag(null);
        setContainedBinding(this.giftDiscountItem);
        this.paidTimeText.setTag(null);
        this.totalAmountText.setTag(null);
        setContainedBinding(this.totalAmountItem);
        // The root tag is set only after all fields are assigned, and invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR, so earlier bits are dropped. That is enough because
        // 0x2000 is part of every mask tested in executeBindings, so the next pass refreshes
        // everything, including the one-off labels.
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        // The included bindings keep their own flags apart from mDirtyFlags, so each is
        // invalidated separately.
        totalAmountItem.invalidateAll();
        giftDiscountItem.invalidateAll();
        pointDiscountItem.invalidateAll();
        paidAmountItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any local bit is set or any of the four included bindings reports
        // its own; the checks return at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (totalAmountItem.hasPendingBindings()) {
            return true;
        }
        if (giftDiscountItem.hasPendingBindings()) {
            return true;
        }
        if (pointDiscountItem.hasPendingBindings()) {
            return true;
        }
        if (paidAmountItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the view-model variable id, the same id notified in setViewModel. Any other id
        // returns false so the caller knows the variable does not belong to this layout. A value
        // of another type fails the cast.
        if (44 == variableId) {
            setViewModel((jp.co.vellera.synchropay.PaymentHistoryDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.vellera.synchropay.PaymentHistoryDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1000 is set. Because every LiveData mask includes it, the next pass
            // fetches all eight LiveData objects from the new view model again and registers their
            // observers again.
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 44 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    /**
     * Passing the owner down lets LiveData observed inside the included bindings follow the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        totalAmountItem.setLifecycleOwner(lifecycleOwner);
        giftDiscountItem.setLifecycleOwner(lifecycleOwner);
        pointDiscountItem.setLifecycleOwner(lifecycleOwner);
        paidAmountItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is a slot: 0 to 5, 7 and 8 are the LiveData registered in executeBindings,
        // and 6, 9, 10 and 11 are included bindings. Each handler ORs in bit 1 << localFieldId and
        // returns true to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onLiveData0Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLiveData1Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onPaymentHistoryDetailChanged((androidx.lifecycle.MutableLiveData<jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistoryDetail>) object, fieldId);
            case 3 :
                return onBooleanStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onLiveData4Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onLiveData5Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onBreakdownItem6Changed((PaymentHistoryBreakdownItemBinding) object, fieldId);
            case 7 :
                return onLiveData7Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onLiveData8Changed((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onBreakdownItem9Changed((PaymentHistoryBreakdownItemBinding) object, fieldId);
            case 10 :
                return onBreakdownItem10Changed((PaymentHistoryBreakdownItemBinding) object, fieldId);
            case 11 :
                return onBreakdownItem11Changed((PaymentHistoryBreakdownItemBinding) object, fieldId);
        }
        // Slots outside 0 to 11 report no change.
        return false;
    }
    public final boolean onLiveData0Changed(androidx.lifecycle.LiveData<java.lang.String> LiveData0, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and leaves the flags
        // untouched, and every handler below follows the same shape with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveData1Changed(androidx.lifecycle.LiveData<java.lang.String> LiveData1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaymentHistoryDetailChanged(androidx.lifecycle.MutableLiveData<jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistoryDetail> PaymentHistoryDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBooleanStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveData4Changed(androidx.lifecycle.LiveData<java.lang.String> LiveData4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveData5Changed(androidx.lifecycle.LiveData<java.lang.String> LiveData5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBreakdownItem6Changed(PaymentHistoryBreakdownItemBinding BreakdownItem6, int fieldId) {
        // Bit 0x40, like 0x200, 0x400 and 0x800 below, lies outside the 0x31bf mask. Such a change
        // therefore causes a pass where none of this binding's own view-model blocks run, only the
        // executeBindingsOn calls at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveData7Changed(androidx.lifecycle.LiveData<java.lang.String> LiveData7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLiveData8Changed(androidx.lifecycle.LiveData<java.lang.String> LiveData8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBreakdownItem9Changed(PaymentHistoryBreakdownItemBinding BreakdownItem9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBreakdownItem10Changed(PaymentHistoryBreakdownItemBinding BreakdownItem10, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBreakdownItem11Changed(PaymentHistoryBreakdownItemBinding BreakdownItem11, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets new bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read starts as null, so a null view model or an unposted LiveData ends up as null
        // text and a false loading state.
        androidx.lifecycle.LiveData<java.lang.String> viewModelPaidAmountText = null;
        jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistoryDetail viewModelDetailLiveDataValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPointDiscountText = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGiftDiscountText = null;
        java.lang.String viewModelGetDetailLiveDataValueShopName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        java.lang.String viewModelPaidAmountTextValue = null;
        java.lang.String viewModelGetDetailLiveDataValueShopLogo = null;
        java.lang.Boolean viewModelLoadingValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPaidTimeTextValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPaidTimeText = null;
        // The view model is read into a local once, so the whole pass works against a single
        // instance even if setViewModel runs meanwhile.
        jp.co.vellera.synchropay.PaymentHistoryDetailViewModel viewModel = this.viewModel;
        java.lang.String viewModelGiftDiscountTextValue = null;
        java.lang.String viewModelPointDiscountTextValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTotalAmountText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPaymentIdText = null;
        java.lang.String viewModelPaymentIdTextValue = null;
        androidx.lifecycle.LiveData<jp.co.vellera.webapi.walletApiService.WalletUserApi.PaymentHistoryDetail> viewModelDetailLiveData = null;
        java.lang.String viewModelTotalAmountTextValue = null;

        // 0x31bf is the eight LiveData bits plus 0x1000 and 0x2000, and with none of them set no
        // view-model reads happen. Example: only paymentIdText changed, so the flags are 0x20. The
        // outer test passes, the only read block that matches is 0x3020, and of the view writes
        // only paymentIdText plus the final executeBindingsOn calls run.
        if ((dirtyFlags & 0x31bfL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paidAmountText
                        viewModelPaidAmountText = viewModel.getPaidAmountText();
                    }
                    // Registering slot 0 again on every pass keeps the observer on whichever
                    // LiveData the view model currently returns, so that later changes reach
                    // onLiveData0Changed.
                    updateLiveDataRegistration(0, viewModelPaidAmountText);


                    if (viewModelPaidAmountText != null) {
                        // read viewModel.paidAmountText.getValue()
                        viewModelPaidAmountTextValue = viewModelPaidAmountText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.giftDiscountText
                        viewModelGiftDiscountText = viewModel.getGiftDiscountText();
                    }
                    updateLiveDataRegistration(1, viewModelGiftDiscountText);


                    if (viewModelGiftDiscountText != null) {
                        // read viewModel.giftDiscountText.getValue()
                        viewModelGiftDiscountTextValue = viewModelGiftDiscountText.getValue();
                    }
            }
            // The detail record is observed on slot 2, so a newly posted detail (bit 0x4)
            // refreshes only the shop name and logo.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailLiveData
                        viewModelDetailLiveData = viewModel.getDetailLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelDetailLiveData);


                    if (viewModelDetailLiveData != null) {
                        // read viewModel.detailLiveData.getValue()
                        viewModelDetailLiveDataValue = viewModelDetailLiveData.getValue();
                    }


                    // The shop name and logo stay null while the detail LiveData holds no value.
                    if (viewModelDetailLiveDataValue != null) {
                        // read viewModel.detailLiveData.getValue().getShopName()
                        viewModelGetDetailLiveDataValueShopName = viewModelDetailLiveDataValue.getShopName();
                        // read viewModel.detailLiveData.getValue().getShopLogo()
                        viewModelGetDetailLiveDataValueShopLogo = viewModelDetailLiveDataValue.getShopLogo();
                    }
            }
            // Loading is observed on slot 3 (bit 0x8) and drives two opposite visibilities
            // computed below.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(3, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingValue = viewModelLoading.getValue();
                    }


                    // safeUnbox turns a null Boolean into false. Example: loading true gives
                    // progressBar VISIBLE and scrollView GONE, while false or null gives the
                    // reverse, so exactly one of the two is shown.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingValue);
                if((dirtyFlags & 0x3008L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pointDiscountText
                        viewModelPointDiscountText = viewModel.getPointDiscountText();
                    }
                    updateLiveDataRegistration(4, viewModelPointDiscountText);


                    if (viewModelPointDiscountText != null) {
                        // read viewModel.pointDiscountText.getValue()
                        viewModelPointDiscountTextValue = viewModelPointDiscountText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentIdText
                        viewModelPaymentIdText = viewModel.getPaymentIdText();
                    }
                    updateLiveDataRegistration(5, viewModelPaymentIdText);


                    if (viewModelPaymentIdText != null) {
                        // read viewModel.paymentIdText.getValue()
                        viewModelPaymentIdTextValue = viewModelPaymentIdText.getValue();
                    }
            }
            // Slot 6 is skipped in this sequence because it belongs to an included binding, so
            // paidTimeText uses slot 7 and bit 0x80.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paidTimeText
                        viewModelPaidTimeText = viewModel.getPaidTimeText();
                    }
                    updateLiveDataRegistration(7, viewModelPaidTimeText);


                    if (viewModelPaidTimeText != null) {
                        // read viewModel.paidTimeText.getValue()
                        viewModelPaidTimeTextValue = viewModelPaidTimeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalAmountText
                        viewModelTotalAmountText = viewModel.getTotalAmountText();
                    }
                    updateLiveDataRegistration(8, viewModelTotalAmountText);


                    if (viewModelTotalAmountText != null) {
                        // read viewModel.totalAmountText.getValue()
                        viewModelTotalAmountTextValue = viewModelTotalAmountText.getValue();
                    }
            }
        }
        // Each write uses the same mask as its read block above. A view is touched only when its
        // own source changed, the view model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x3008L) != 0) {

            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewVISIBLEViewGONE);
            this.scrollView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingViewGONEViewVISIBLE);
        }
        // Labels and highlighting come from fixed string resources. They are applied only on a
        // full invalidate (0x2000), never on a value change.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.paidAmountItem.setLabel(getRoot().getContext().getString(R.string.payment_amount));
            // Only the paid amount row is highlighted, and the other three rows keep whatever
            // highlight state their binding defaults to.
            this.paidAmountItem.setHighlighted(true);
            this.pointDiscountItem.setLabel(getRoot().getContext().getString(R.string.common_point));
            this.giftDiscountItem.setLabel(getRoot().getContext().getString(R.string.wallet_ticket));
            this.totalAmountItem.setLabel(getRoot().getContext().getString(R.string.payment));
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.paidAmountItem.setValue(viewModelPaidAmountTextValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentIdText, viewModelPaymentIdTextValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            this.pointDiscountItem.setValue(viewModelPointDiscountTextValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // The logo string, which may be null, goes to BindingAdapters.loadImage along with the
            // fixed argument 28.
            jp.co.vellera.utils.BindingAdapters.loadImage(this.shopLogoImage, viewModelGetDetailLiveDataValueShopLogo, 28);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameText, viewModelGetDetailLiveDataValueShopName);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            this.giftDiscountItem.setValue(viewModelGiftDiscountTextValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paidTimeText, viewModelPaidTimeTextValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // The total amount feeds two views: the totalAmountText view and the total breakdown
            // row.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmountText, viewModelTotalAmountTextValue);
            this.totalAmountItem.setValue(viewModelTotalAmountTextValue);
        }
        // The included bindings are executed at the end of every pass regardless of flags, after
        // their labels and values have been set above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.totalAmountItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.giftDiscountItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.pointDiscountItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.paidAmountItem);
    }
}
