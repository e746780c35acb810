/*
 * Drives the payment result screen. A progress bar follows the view model's isLoading LiveData,
 * and the register button is disabled while isRegistering is true. Two LiveData slots (bits 1 and
 * 2), a view-model bit (4) and an all bit (8) make up the dirty flags. Any of them causes both
 * LiveData to be read again. The click listeners for the register and complete buttons are set
 * once, on the full pass, and look up the view model only when clicked.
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
import jp.co.vellera.synchropay.SynchroPayPaymentResultViewModel;

/**
 * Impl of ec (layout activity_synchro_pay_payment_result).
 */
public class fc extends ec {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 8 hold views found by id, slots 1 to 3 hold the tagged buttons and progress
        // bar, and slot 0 is the root, which makes 9 slots.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.total_amount_text, 5);
        sViewsWithIds.put(R.id.paid_time_text, 6);
        sViewsWithIds.put(R.id.receive_points_text, 7);
        sViewsWithIds.put(R.id.customer_count_text_field, 8);
    }

    private long mDirtyFlags = -1;

    public fc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private fc(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for isLoading and
        // isRegistering.
        super(bindingComponent, root, 2, (androidx.appcompat.widget.Toolbar) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.EditText) bindings[8], (com.google.android.material.button.MaterialButton) bindings[1], (com.google.android.material.button.MaterialButton) bindings[2], (android.widget.ProgressBar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.registerButton.setTag(null);
        this.completeButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside the 15 mask, so the first pass reads both LiveData and also sets
            // the listeners.
            mDirtyFlags = 8L;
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
        if (variable == null || variable instanceof SynchroPayPaymentResultViewModel) {
            setViewModel((SynchroPayPaymentResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SynchroPayPaymentResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 marks a new view model. Its LiveData are registered in executeBindings.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized (this) {
                // The slot number also chooses the bit. For example, a change to isRegistering in
                // slot 1 sets 1L << 1 = 2. A slot outside 0 to 1, or any other field id, returns
                // false.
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
        SynchroPayPaymentResultViewModel vm = mViewModel;
        LiveData<?> isLoadingData = null;
        Object isLoading = null;
        LiveData<?> isRegisteringData = null;
        Object isRegistering = null;
        if ((dirtyFlags & 15L) != 0) {
            isLoadingData = vm != null ? vm.isLoading() : null;
            updateLiveDataRegistration(0, isLoadingData);
            isLoading = isLoadingData != null ? isLoadingData.getValue() : null;
            isRegisteringData = vm != null ? vm.isRegistering() : null;
            updateLiveDataRegistration(1, isRegisteringData);
            isRegistering = isRegisteringData != null ? isRegisteringData.getValue() : null;
            // Boolean.TRUE.equals treats null or a non-Boolean as false, so with no data the bar
            // is GONE and the button stays enabled.
            progressBar.setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
            registerButton.setEnabled(!Boolean.TRUE.equals(isRegistering));
        }
        if ((dirtyFlags & 8L) != 0) {
            // The lambdas read mViewModel when clicked, so they need to be set only once. A click
            // with no view model does nothing.
            registerButton.setOnClickListener(v -> {
                SynchroPayPaymentResultViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onRegisterCustomerButtonClicked();
                }
            });
            completeButton.setOnClickListener(v -> {
                SynchroPayPaymentResultViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.notifyCompleted();
                }
            });
        }
    }
}
