/*
 * Keeps the change-mail-address form and its view model in step in both directions. Inverse
 * listeners copy typed text into the view model's LiveData. executeBindings pushes LiveData values
 * back into the fields, sets whether the submit button is enabled, and wires its click.
 * onFieldChange marks a LiveData slot dirty and setViewModel marks the model bit; each leads to a
 * rebind, in which the flags are taken and cleared under the object lock. Text watchers are
 * attached only on a full invalidation.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import jp.co.vellera.R;
import jp.co.vellera.settings.ChangeMailAddressViewModel;

/**
 * Binding of activity_change_mail_address: the text fields are bound both ways to the view model's LiveData, the
 * button's enabled state follows submitEnabled and a click calls onSendClicked().
 * Dirty bits: one per LiveData slot in order (newMailAddress, confirmMailAddress, submitEnabled), then the view model, then full invalidation.
 */
public class a7 extends ActivityChangeMailAddressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Gives each layout id its index in the bindings array (1 to 6) so that mapBindings finds
        // those views by id. Index 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.confirm_mail_address_edit_text, 1);
        viewsWithIds.put(R.id.mailAddressInputLayout, 2);
        viewsWithIds.put(R.id.mailSecretInputLayout, 3);
        viewsWithIds.put(R.id.new_mail_address_edit_text, 4);
        viewsWithIds.put(R.id.submit_button, 5);
        viewsWithIds.put(R.id.toolbar, 6);
    }

    /**
     * All bits are set until the constructor's invalidateAll sets the value to 16.
     */
    public long dirtyFlags = -1;
    private final InverseBindingListener newMailAddressEditTextAttrChanged;
    private final InverseBindingListener confirmMailAddressEditTextAttrChanged;

    public a7(@Nullable DataBindingComponent component, @NonNull View view) {
        // Seven slots hold the root plus the six id-mapped views.
        this(component, view, mapBindings(component, view, 7, includedLayouts, viewsWithIds));
    }

    private a7(DataBindingComponent component, View view, Object[] bindings) {
        // The 3 is the count of observed LiveData slots. It matches registration indexes 0 to 2
        // and the range check in onFieldChange.
        super(component, view, 3, (com.google.android.material.textfield.TextInputEditText) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[2], (com.google.android.material.textfield.TextInputLayout) bindings[3], (com.google.android.material.textfield.TextInputEditText) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5], (androidx.appcompat.widget.Toolbar) bindings[6]);
        // Runs on every text change in the new-address field. If no view model, or no LiveData, is
        // set yet, the typed text is not stored anywhere.
        this.newMailAddressEditTextAttrChanged = () -> {
            String text = TextViewBindingAdapter.getTextString(a7.this.newMailAddressEditText);
            ChangeMailAddressViewModel viewModel = a7.this.mViewModel;
            if (viewModel != null && viewModel.getNewMailAddress() != null) {
                viewModel.getNewMailAddress().setValue(text);
            }
        };
        // Does the same for the confirmation field, writing into confirmMailAddress.
        this.confirmMailAddressEditTextAttrChanged = () -> {
            String text = TextViewBindingAdapter.getTextString(a7.this.confirmMailAddressEditText);
            ChangeMailAddressViewModel viewModel = a7.this.mViewModel;
            if (viewModel != null && viewModel.getConfirmMailAddress() != null) {
                viewModel.getConfirmMailAddress().setValue(text);
            }
        };
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4. It matches each mask in executeBindings (25, 26, 28, 16, 24), so a full
            // invalidation runs every block.
            this.dirtyFlags = 16;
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
            // A null value is accepted. A value of any other type throws ClassCastException at
            // this cast.
            setViewModel((ChangeMailAddressViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChangeMailAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 triggers every block except the one that attaches the text watchers.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) in slots 0 to 2 counts. Returning false means no
        // rebind is scheduled.
        if (fieldId != 0 || localFieldId < 0 || localFieldId >= 3) {
            return false;
        }
        synchronized (this) {
            // Sets the bit for the slot that changed. For example, slot 2 (submitEnabled) sets 1
            // << 2 = 4, which only mask 28 picks up.
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ChangeMailAddressViewModel viewModel = this.mViewModel;
        // 25 = 16 | 8 | 1: full invalidation, a new view model, or a change to newMailAddress.
        if ((flags & 25) != 0) {
            MutableLiveData<String> newMailAddressLive = viewModel != null ? viewModel.getNewMailAddress() : null;
            // Moves observation in slot 0 to the current model's LiveData, so that after
            // setViewModel the old model's data is no longer tracked.
            updateLiveDataRegistration(0, newMailAddressLive);
            String newMailAddressValue = newMailAddressLive != null ? newMailAddressLive.getValue() : null;
            // TextViewBindingAdapter.setText skips text equal to what is already shown. This keeps
            // the inverse listener's own writes from looping back into the field.
            TextViewBindingAdapter.setText(this.newMailAddressEditText, newMailAddressValue);
        }
        // 26 = 16 | 8 | 2 covers changes to confirmMailAddress.
        if ((flags & 26) != 0) {
            MutableLiveData<String> confirmMailAddressLive = viewModel != null ? viewModel.getConfirmMailAddress() : null;
            updateLiveDataRegistration(1, confirmMailAddressLive);
            String confirmMailAddressValue = confirmMailAddressLive != null ? confirmMailAddressLive.getValue() : null;
            TextViewBindingAdapter.setText(this.confirmMailAddressEditText, confirmMailAddressValue);
        }
        // 28 = 16 | 8 | 4 covers changes to submitEnabled.
        if ((flags & 28) != 0) {
            MutableLiveData<Boolean> submitEnabledLive = viewModel != null ? viewModel.getSubmitEnabled() : null;
            updateLiveDataRegistration(2, submitEnabledLive);
            Boolean submitEnabledValue = submitEnabledLive != null ? submitEnabledLive.getValue() : null;
            // A null value, from a missing model, LiveData or value, leaves the button disabled.
            this.submitButton.setEnabled(Boolean.TRUE.equals(submitEnabledValue));
        }
        // Runs only on a full invalidation, so each field gets its watcher on the first pass and
        // not on every text change.
        if ((flags & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.newMailAddressEditText, null, null, null, this.newMailAddressEditTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmMailAddressEditText, null, null, null, this.confirmMailAddressEditTextAttrChanged);
        }
        // 24 = 16 | 8. The lambda captures the final local viewModel, so a click goes to the model
        // that was set at bind time, and a null model removes the listener.
        if ((flags & 24) != 0) {
            this.submitButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSendClicked());
        }
    }
}
