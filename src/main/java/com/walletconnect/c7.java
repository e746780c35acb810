/*
 * Wires the screen's views to its view model in both directions. setViewModel and LiveData changes
 * set dirty bits, and executeBindings then pushes the new values to the two edit texts and the
 * submit button. Typing flows the other way through the two inverse listeners, which write the
 * field text back into the view model's LiveData. The text watchers are attached once, on full
 * invalidation, while the click listener is replaced whenever the view model changes.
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
import jp.co.vellera.settings.ChangeMailAddressValidateViewModel;

/**
 * Binding of activity_change_mail_address_validate: the text fields are bound both ways to the view model's LiveData, the
 * button's enabled state follows submitEnabled and a click calls onSubmitClicked().
 * Dirty bits: one per LiveData slot in order (mailAddress, password, submitEnabled), then the view model, then full invalidation.
 */
public class c7 extends ActivityChangeMailAddressValidateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // These map the layout's view ids to slots in the bindings array. Slot 0 is the root, and
        // 6 slots are mapped in all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mail_address_edit_text, 1);
        viewsWithIds.put(R.id.password_edit_text, 2);
        viewsWithIds.put(R.id.submit_button, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.validateInputLayout, 5);
    }

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll sets it to 16 before any
     * binding runs.
     */
    public long dirtyFlags = -1;
    private final InverseBindingListener mailAddressEditTextAttrChanged;
    private final InverseBindingListener passwordEditTextAttrChanged;

    public c7(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, includedLayouts, viewsWithIds));
    }

    private c7(DataBindingComponent component, View view, Object[] bindings) {
        // The 3 is the count of observed LiveData slots, matching the three
        // updateLiveDataRegistration indices below.
        super(component, view, 3, (com.google.android.material.textfield.TextInputEditText) bindings[1], (com.google.android.material.textfield.TextInputEditText) bindings[2], (com.google.android.material.button.MaterialButton) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[4], (com.google.android.material.textfield.TextInputLayout) bindings[5]);
        this.mailAddressEditTextAttrChanged = () -> {
            String text = TextViewBindingAdapter.getTextString(c7.this.mailAddressEditText);
            ChangeMailAddressValidateViewModel viewModel = c7.this.mViewModel;
            // Without a view model or its LiveData, the typed text is dropped rather than stored.
            if (viewModel != null && viewModel.getMailAddress() != null) {
                viewModel.getMailAddress().setValue(text);
            }
        };
        this.passwordEditTextAttrChanged = () -> {
            String text = TextViewBindingAdapter.getTextString(c7.this.passwordEditText);
            ChangeMailAddressValidateViewModel viewModel = c7.this.mViewModel;
            if (viewModel != null && viewModel.getPassword() != null) {
                viewModel.getPassword().setValue(text);
            }
        };
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((ChangeMailAddressValidateViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChangeMailAddressValidateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of slots 0 to 2 count, and each slot maps to its
        // own bit. For example, slot 2 (submitEnabled) sets 1 << 2 = 4.
        if (fieldId != 0 || localFieldId < 0 || localFieldId >= 3) {
            return false;
        }
        synchronized (this) {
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
        final ChangeMailAddressValidateViewModel viewModel = this.mViewModel;
        // 25 is 16 + 8 + 1: full invalidation, a new view model, or a change of mailAddress.
        // Registration follows the view model's current LiveData, so replacing the view model
        // moves the observer to the new LiveData.
        if ((flags & 25) != 0) {
            MutableLiveData<String> mailAddressLive = viewModel != null ? viewModel.getMailAddress() : null;
            updateLiveDataRegistration(0, mailAddressLive);
            String mailAddressValue = mailAddressLive != null ? mailAddressLive.getValue() : null;
            TextViewBindingAdapter.setText(this.mailAddressEditText, mailAddressValue);
        }
        // 26 is 16 + 8 + 2, the same rule applied to password.
        if ((flags & 26) != 0) {
            MutableLiveData<String> passwordLive = viewModel != null ? viewModel.getPassword() : null;
            updateLiveDataRegistration(1, passwordLive);
            String passwordValue = passwordLive != null ? passwordLive.getValue() : null;
            TextViewBindingAdapter.setText(this.passwordEditText, passwordValue);
        }
        // 28 is 16 + 8 + 4. A null view model or a null value leaves the button disabled.
        if ((flags & 28) != 0) {
            MutableLiveData<Boolean> submitEnabledLive = viewModel != null ? viewModel.getSubmitEnabled() : null;
            updateLiveDataRegistration(2, submitEnabledLive);
            Boolean submitEnabledValue = submitEnabledLive != null ? submitEnabledLive.getValue() : null;
            this.submitButton.setEnabled(Boolean.TRUE.equals(submitEnabledValue));
        }
        // The watchers are attached only on full invalidation, so they are not stacked on each
        // rebind. They read mViewModel at the moment they fire, so a view model set later still
        // receives the text.
        if ((flags & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mailAddressEditText, null, null, null, this.mailAddressEditTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, this.passwordEditTextAttrChanged);
        }
        if ((flags & 24) != 0) {
            // The lambda captures the view model current at this pass. With no view model set, the
            // button has no click listener.
            this.submitButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSubmitClicked());
        }
    }
}
