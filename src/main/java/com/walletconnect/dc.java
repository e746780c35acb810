/*
 * Binds the synchro pay confirm screen to its view model. The model's store name, payment label
 * and processing LiveData fill the two texts and the confirm button's enabled state. Each is
 * registered as a local field, so a value change marks the binding dirty. Bits 1, 2 and 4 track
 * those fields, 8 the model and 16 a full invalidation.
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
import jp.co.vellera.synchropay.SynchroPayPaymentConfirmViewModel;

/**
 * Impl of cc_2 (layout activity_synchro_pay_payment_confirm).
 */
public class dc extends cc_2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id'd views take slots 4 to 6. Slots 1 to 3 hold the store name, payment label and
        // confirm button, found by their layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.amount_text, 5);
        sViewsWithIds.put(R.id.confirm_background, 6);
    }

    private long mDirtyFlags = -1;

    public dc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private dc(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData: slot 0 store name, 1 payment label, 2
        // processing.
        super(bindingComponent, root, 3, (androidx.appcompat.widget.Toolbar) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5], (android.view.View) bindings[6], (com.google.android.material.button.MaterialButton) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.storeName.setTag(null);
        this.paymentLabel.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set, which both passes the 31 mask and attaches the click listener.
            mDirtyFlags = 16L;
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
        // Any variable id is accepted as long as the value is null or this view model type; other
        // types return false.
        if (variable == null || variable instanceof SynchroPayPaymentConfirmViewModel) {
            setViewModel((SynchroPayPaymentConfirmViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SynchroPayPaymentConfirmViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the whole value (fieldId 0) counts. For example, processing at slot 2
        // sets bit 1L << 2 = 4.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SynchroPayPaymentConfirmViewModel vm = mViewModel;
        LiveData<?> storeNameValueData = null;
        Object storeNameValue = null;
        LiveData<?> paymentLabelValueData = null;
        Object paymentLabelValue = null;
        LiveData<?> processingData = null;
        Object processing = null;
        // Mask 31 covers every bit, so any dirty bit re-reads all three LiveData and redraws the
        // texts and the button.
        if ((dirtyFlags & 31L) != 0) {
            storeNameValueData = vm != null ? vm.getStoreName() : null;
            // Moves the observer to the current LiveData; with a null model the slot gets null and
            // stops observing.
            updateLiveDataRegistration(0, storeNameValueData);
            storeNameValue = storeNameValueData != null ? storeNameValueData.getValue() : null;
            paymentLabelValueData = vm != null ? vm.getPaymentLabel() : null;
            updateLiveDataRegistration(1, paymentLabelValueData);
            paymentLabelValue = paymentLabelValueData != null ? paymentLabelValueData.getValue() : null;
            processingData = vm != null ? vm.getProcessing() : null;
            updateLiveDataRegistration(2, processingData);
            processing = processingData != null ? processingData.getValue() : null;
            storeName.setText((String) storeNameValue);
            paymentLabel.setText((String) paymentLabelValue);
            // Null or false processing leaves the button enabled; only Boolean true disables it.
            confirmButton.setEnabled(!Boolean.TRUE.equals(processing));
        }
        if ((dirtyFlags & 16L) != 0) {
            // Set only on a full invalidation. The listener reads mViewModel at click time, so a
            // later model is used without reattaching it, and a null model makes the click do
            // nothing.
            confirmButton.setOnClickListener(v -> {
                SynchroPayPaymentConfirmViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onConfirmPaymentClicked();
                }
            });
        }
    }
}
