/*
 * Binds the two-factor settings screen. Two observed slots follow the verify code and secret key
 * LiveData and set bits 0x1 and 0x2, while setViewModel sets 0x4 and invalidateAll sets 0x8. Every
 * executeBindings pass re-registers both LiveData and rewrites the code field and helper text. The
 * text watcher and both click listeners are attached only on the full bind. Clicks go through
 * BindingClickListener, which calls back _internalCallbackOnClick with the source id it was given
 * here.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.wallet.preferense.WalletTwoFactorViewModel;

/**
 * Binds the two-factor screen: the code field is two-way bound to verifyCode, the helper text shows
 * the secret key, the confirm button requests the status change and the other button copies the
 * key.
 */
public class jd extends TwoFactorBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
        sViewsWithIds.put(R.id.code_label_text, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.error_text, 6);
        sViewsWithIds.put(R.id.helper_text, 7);
        sViewsWithIds.put(R.id.code_layout, 8);
        sViewsWithIds.put(R.id.resend_button, 9);
        sViewsWithIds.put(R.id.code_input_layout, 10);
        sViewsWithIds.put(R.id.code_input, 11);
    }

    /**
     * mCallback1 and mCallback2 carry source ids 1 and 2, which _internalCallbackOnClick uses to
     * choose the action.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * The inverse side of the two-way binding: it reads the current text of codeInput and writes
     * it into verifyCode. With no model, or no LiveData, the edit is dropped.
     */
    private final InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(codeInput);
            WalletTwoFactorViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> verifyCode = vm.getVerifyCode();
                if (verifyCode != null) {
                    verifyCode.setValue(text);
                }
            }
        }
    };

    // Flags: 0x1 verifyCode, 0x2 secretKey, 0x4 view model, 0x8 first full bind.
    private long mDirtyFlags = -1L;

    public jd(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root layout at 0 and the eleven id-only views at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private jd(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two LiveData slots registered in executeBindings.
        super(bindingComponent, root, 2
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (MaterialButton) bindings[3]
            , (MaterialTextView) bindings[4]
            , (Toolbar) bindings[5]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (MaterialButton) bindings[9]
            , (TextInputLayout) bindings[10]
            , (TextInputEditText) bindings[11]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Both listeners are created once and reused; executeBindings attaches them only when bit
        // 0x8 is set.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a non-null argument for id 44 that is not a
        // WalletTwoFactorViewModel throws ClassCastException.
        if (44 == variableId) {
            setViewModel((WalletTwoFactorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WalletTwoFactorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 with fieldId 0 count; for example, slot 1 sets 1 << 1 = 0x2 for a
        // secret key change.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletTwoFactorViewModel vm = viewModel;
        String verifyCode = null;
        String secretKey = null;
        MutableLiveData<String> vmVerifyCode = null;
        MutableLiveData<String> vmSecretKey = null;
        if (vm != null) {
            vmVerifyCode = vm.getVerifyCode();
            vmSecretKey = vm.getSecretKey();
        }
        // Both slots are re-registered on every pass, so a new model moves the observers and a
        // null model stops observing the old LiveData.
        updateLiveDataRegistration(0, vmVerifyCode);
        updateLiveDataRegistration(1, vmSecretKey);
        if (vmVerifyCode != null) {
            verifyCode = vmVerifyCode.getValue();
        }
        if (vmSecretKey != null) {
            secretKey = vmSecretKey.getValue();
        }
        // Text is written on every pass regardless of the mask. The adapter skips text equal to
        // what the view already shows, so the value the watcher just wrote back does not reset the
        // field or loop.
        TextViewBindingAdapter.setText(this.codeInput, verifyCode);
        TextViewBindingAdapter.setText(this.helperText, secretKey);
        if ((dirtyFlags & 0x8L) != 0) {
            // The null before, on and after arguments mean only the inverse listener is notified,
            // on each text change.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputandroidTextAttrChanged);
            this.confirmButton.setOnClickListener(mCallback1);
            this.resendButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        WalletTwoFactorViewModel vm = viewModel;
        if (vm != null) {
            // Source id 1 is the confirm button; every other id, here only 2 from the resend
            // button, copies the key. With no model a click does nothing.
            if (sourceId == 1) {
                vm.requestStatusChange();
            } else {
                vm.copySecretKey();
            }
        }
    }
}
