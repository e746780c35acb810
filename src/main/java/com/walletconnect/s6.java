/*
 * Binds activity_account_delete to an AccountDeleteViewModel and keeps the back and delete buttons
 * disabled while its isLoading LiveData holds true. setViewModel, or a change of the observed
 * LiveData, sets a dirty bit and asks for a rebind. executeBindings then swaps the flags for zero
 * under the lock, registers the current view model's LiveData in slot 0, and sets the enabled
 * state of both buttons. The toolbar is located by id and never bound.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import jp.co.vellera.R;
import jp.co.vellera.databinding.ActivityAccountDeleteBinding;
import jp.co.vellera.settings.AccountDeleteViewModel;

/**
 * Binding of activity_account_delete: the delete button is disabled while the request runs.
 * Dirty bits: 1 the loading LiveData, 2 the view model, 4 full invalidation.
 */
public class s6 extends ActivityAccountDeleteBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // 3 is the bindings slot for the toolbar, matching the Toolbar cast of bindings[3]. The
        // two buttons are found by tag in slots 1 and 2.
        viewsWithIds.put(R.id.toolbar, 3);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    public s6(@Nullable DataBindingComponent component, @NonNull View view) {
        // 4 is the bindings array length: the root plus slots 1 to 3.
        this(component, view, mapBindings(component, view, 4, includedLayouts, viewsWithIds));
    }

    private s6(DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount 1 reserves the single observation slot used by
        // updateLiveDataRegistration(0, ...).
        super(component, view, 1, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (Toolbar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.backButton.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit. It falls within mask 7, so the next pass recomputes
            // the buttons.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 44 is the "viewModel" variable id.
        if (44 == variableId) {
            setViewModel((AccountDeleteViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountDeleteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the view model as replaced, so the next pass registers the new model's
            // LiveData.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the isLoading LiveData, and a LiveData change arrives with fieldId 0. This is
        // therefore the only path that sets bit 1.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountDeleteViewModel viewModel = this.mViewModel;
        // Mask 7 covers all three bits, so any change redoes the whole block. For example, flags 1
        // (a LiveData change only) still reads the view model again.
        if ((flags & 7) != 0) {
            MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.isLoading() : null;
            // Passing null when there is no view model drops any earlier observation held in slot
            // 0.
            updateLiveDataRegistration(0, isLoading);
            Boolean loading = isLoading != null ? isLoading.getValue() : null;
            // Only an explicit true disables the buttons. Null (no view model, or no value yet)
            // and false both leave them enabled.
            boolean enabled = !Boolean.TRUE.equals(loading);
            this.backButton.setEnabled(enabled);
            this.deleteButton.setEnabled(enabled);
        }
    }
}
