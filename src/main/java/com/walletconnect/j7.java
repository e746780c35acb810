/*
 * Mirrors six LiveData values from CreditCardAddViewModel into four input fields, the register
 * button's enabled state and the progress bar. Each LiveData holds its own observed slot, 0 to 5,
 * whose changes set the matching low bit; setVm sets 64 and a full invalidate sets 128.
 * executeBindings re-registers and rewrites all six values whenever any bit is set. Only on the
 * full bind does it install text watchers that write edits back into the model, and the register
 * click handler. Edits thus flow from view to watcher, LiveData, observer, executeBindings and
 * back to the view, and equality checks on both sides stop the loop.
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
import jp.co.vellera.synchropay.CreditCardAddViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

/**
 * Impl of ActivityCreditCardAddBinding (layout activity_credit_card_add).
 */
public class j7 extends ActivityCreditCardAddBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.one_time_use_credit_card_toolbar, 7);
        sViewsWithIds.put(R.id.card_number_error_message, 8);
        sViewsWithIds.put(R.id.expired_at_error_message, 9);
        sViewsWithIds.put(R.id.security_code_help_button, 10);
        sViewsWithIds.put(R.id.security_code_error_message, 11);
        sViewsWithIds.put(R.id.holder_name_error_message, 12);
    }

    private long mDirtyFlags = -1;

    public j7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 to 6 are the bound views, and 7 to 12 are the id-only views, 13 in
        // all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private j7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, one for each LiveData getter used in
        // executeBindings.
        super(bindingComponent, root, 6, (androidx.appcompat.widget.Toolbar) bindings[7], (android.widget.EditText) bindings[1], (android.widget.TextView) bindings[8], (android.widget.EditText) bindings[2], (android.widget.TextView) bindings[9], (android.widget.EditText) bindings[3], (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.EditText) bindings[4], (android.widget.TextView) bindings[12], (com.google.android.material.button.MaterialButton) bindings[5], (android.widget.ProgressBar) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.creditCardNumberValue.setTag(null);
        this.expireAtValue.setTag(null);
        this.securityCodeValue.setTag(null);
        this.cardHolderNameValue.setTag(null);
        this.registerButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is the full-bind bit and the only one that attaches listeners, so input handling
            // is wired up only through this path, including the call from the constructor.
            mDirtyFlags = 128L;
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
        // The variable id is not checked: any null or CreditCardAddViewModel argument becomes the
        // vm whatever id it comes with, and anything else returns false.
        if (variable == null || variable instanceof CreditCardAddViewModel) {
            setVm((CreditCardAddViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable CreditCardAddViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 map to bits by shifting; for example, a holder name change on slot 3 sets 1
        // << 3 = 8. fieldId 0 is the whole-value change that LiveData reports.
        if (localFieldId >= 0 && localFieldId < 6 && fieldId == 0) {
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
        CreditCardAddViewModel vm = mVm;
        LiveData<?> cardNumberData = null;
        Object cardNumber = null;
        LiveData<?> expiryDateData = null;
        Object expiryDate = null;
        LiveData<?> securityCodeData = null;
        Object securityCode = null;
        LiveData<?> cardHolderNameData = null;
        Object cardHolderName = null;
        LiveData<?> completeButtonEnabledData = null;
        Object completeButtonEnabled = null;
        LiveData<?> loadingData = null;
        Object loading = null;
        // 255 covers bits 0 to 7, so any single change rebinds every value, not only the one that
        // changed.
        if ((dirtyFlags & 255L) != 0) {
            cardNumberData = vm != null ? vm.getCardNumber() : null;
            // Registration runs before the value is read, so a swapped or null model detaches the
            // old observer; with no model each slot gets null and the fields are cleared.
            updateLiveDataRegistration(0, cardNumberData);
            cardNumber = cardNumberData != null ? cardNumberData.getValue() : null;
            expiryDateData = vm != null ? vm.getExpiryDate() : null;
            updateLiveDataRegistration(1, expiryDateData);
            expiryDate = expiryDateData != null ? expiryDateData.getValue() : null;
            securityCodeData = vm != null ? vm.getSecurityCode() : null;
            updateLiveDataRegistration(2, securityCodeData);
            securityCode = securityCodeData != null ? securityCodeData.getValue() : null;
            cardHolderNameData = vm != null ? vm.getCardHolderName() : null;
            updateLiveDataRegistration(3, cardHolderNameData);
            cardHolderName = cardHolderNameData != null ? cardHolderNameData.getValue() : null;
            completeButtonEnabledData = vm != null ? vm.getCompleteButtonEnabled() : null;
            updateLiveDataRegistration(4, completeButtonEnabledData);
            completeButtonEnabled = completeButtonEnabledData != null ? completeButtonEnabledData.getValue() : null;
            loadingData = vm != null ? vm.getLoading() : null;
            updateLiveDataRegistration(5, loadingData);
            loading = loadingData != null ? loadingData.getValue() : null;
            TextViewBindingAdapter.setText(creditCardNumberValue, (String) cardNumber);
            TextViewBindingAdapter.setText(expireAtValue, (String) expiryDate);
            TextViewBindingAdapter.setText(securityCodeValue, (String) securityCode);
            TextViewBindingAdapter.setText(cardHolderNameValue, (String) cardHolderName);
            // Only an explicit TRUE enables the button or shows the bar. Null or false disables
            // the button and hides the bar with GONE, which also frees its layout space.
            registerButton.setEnabled(Boolean.TRUE.equals(completeButtonEnabled));
            progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 128L) != 0) {
            watch(creditCardNumberValue, 0);
            watch(expireAtValue, 1);
            watch(securityCodeValue, 2);
            watch(cardHolderNameValue, 3);
            // The listener reads mVm at click time rather than at bind time, so it follows later
            // setVm calls and does nothing without a model.
            registerButton.setOnClickListener(v -> {
                CreditCardAddViewModel viewModel = mVm;
                if (viewModel != null) {
                    viewModel.onCompleteButtonClicked();
                }
            });
        }
    }

    /**
     * Two-way binding of an input: each edit is written back into the view model's LiveData.
     */
    private void watch(android.widget.TextView view, int field) {
        view.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                CreditCardAddViewModel viewModel = mVm;
                if (viewModel == null) {
                    return;
                }
                // Field values 0 to 2 pick card number, expiry date and security code; any other
                // value, here 3, falls through to the holder name.
                MutableLiveData<String> target = field == 0 ? viewModel.getCardNumber() : field == 1 ? viewModel.getExpiryDate() : field == 2 ? viewModel.getSecurityCode() : viewModel.getCardHolderName();
                String text = s.toString();
                // Skipping equal values stops a loop: setValue would notify the observer, trigger
                // a rebind and set the same text again. A null current value never equals the
                // text, so it is replaced.
                if (!text.equals(target.getValue())) {
                    target.setValue(text);
                }
            }
        });
    }
}
