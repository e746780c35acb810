/*
 * Binds the synchro pay steps screen to SynchroPayStepsViewModel: its completed and started
 * LiveData dim the two step texts, and its onStartClick handles the start button. Flags 0x1 and
 * 0x2 mark changes in those LiveData, 0x4 marks a new view model and 0x8 the full invalidate; any
 * of them rebinds everything.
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
import jp.co.vellera.synchropay.SynchroPayStepsViewModel;

/**
 * Impl of FragmentSynchroPayStepsBinding (layout fragment_synchro_pay_steps).
 */
public class yr1 extends FragmentSynchroPayStepsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public yr1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, then the toolbar, sign-in text, card text and start button at 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private yr1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observer slots 0 and 1 for the completed and started
        // LiveData.
        super(bindingComponent, root, 2, (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        this.signInStepText.setTag(null);
        this.creditCardStepText.setTag(null);
        this.startButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Takes the value whatever the variableId; it returns false only for a non-null object
        // that is not the view model.
        if (variable == null || variable instanceof SynchroPayStepsViewModel) {
            setViewModel((SynchroPayStepsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SynchroPayStepsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x1 and slot 1 sets 0x2 (1 shifted by the slot); fieldId 0 is a change to
        // the whole LiveData value. Other slots return false.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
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
        SynchroPayStepsViewModel vm = mViewModel;
        LiveData<?> completedData = null;
        Object completed = null;
        LiveData<?> startedData = null;
        Object started = null;
        // 15 masks all four flags, so any one of them redoes every step below.
        if ((dirtyFlags & 15L) != 0) {
            completedData = vm != null ? vm.getCompleted() : null;
            // Registering again replaces the observer on slot 0, and a null LiveData removes it,
            // so a swapped view model stops driving the text.
            updateLiveDataRegistration(0, completedData);
            completed = completedData != null ? completedData.getValue() : null;
            startedData = vm != null ? vm.getStarted() : null;
            updateLiveDataRegistration(1, startedData);
            started = startedData != null ? startedData.getValue() : null;
            // Alpha is 0.5 only when the value is Boolean true; null, false or a non-Boolean value
            // keeps it at 1.
            signInStepText.setAlpha(Boolean.TRUE.equals(completed) ? 0.5f : 1f);
            creditCardStepText.setAlpha(Boolean.TRUE.equals(started) ? 0.5f : 1f);
            // With no view model the click listener is removed; the lambda keeps the vm captured
            // for this pass.
            startButton.setOnClickListener(vm != null ? v -> vm.onStartClick() : null);
        }
    }
}
