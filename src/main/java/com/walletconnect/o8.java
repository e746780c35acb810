/*
 * Binds the mail send screen to a MailSendViewModel in both directions. Setting the view model
 * raises a dirty bit and requests a rebind. executeBindings observes the email and emailValid
 * LiveData in slots 0 and 1, copies the email into the input, and uses the validity to enable the
 * submit button. On the first full pass it attaches a text watcher that writes typed text back
 * into the email LiveData. It also attaches a click callback that reaches
 * _internalCallbackOnClick, which calls sendEmail2 on the view model.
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
import jp.co.vellera.wallet.mail.MailSendViewModel;

/**
 * Binds the mail send screen: the email field is two-way bound to email, the submit button is
 * enabled while emailValid is true and calls sendEmail2().
 */
public class o8 extends MailSendBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, which the superclass receives as rootLayout; the ids map to
        // slots 1 to 8, hence 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.subtitle_view, 2);
        sViewsWithIds.put(R.id.description_view, 3);
        sViewsWithIds.put(R.id.caption_view, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
        sViewsWithIds.put(R.id.email_input, 7);
        sViewsWithIds.put(R.id.email_layout, 8);
    }

    /**
     * Created once in the constructor and attached to the submit button on the first full pass.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Runs when the input's text changes and writes the text into the view model's email LiveData,
     * so what the user types flows back to the model. With no view model or no email LiveData, the
     * text goes nowhere.
     */
    private final InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            MailSendViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> email = vm.getEmail();
                if (email != null) {
                    email.setValue(text);
                }
            }
        }
    };

    // Flags: 0x1 email, 0x2 emailValid, 0x4 view model, 0x8 first full bind.
    private long mDirtyFlags = -1L;

    public o8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private o8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observer slots, one for email and one for emailValid.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[4]
            , (Toolbar) bindings[5]
            , (MaterialButton) bindings[6]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[8]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must be created before invalidateAll, because the pass it schedules installs mCallback1
        // on the button.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the bit that installs the text watcher and click listener, so invalidateAll
            // attaches them again as well.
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
        // Only variableId 44 is accepted; other ids leave viewModel unchanged and return false.
        if (44 == variableId) {
            setViewModel((MailSendViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MailSendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // fieldId 0 means the LiveData emitted. Shifting by the slot maps slot 0 to bit 0x1 and
        // slot 1 to 0x2; for example, emailValid emitting sets 0x2.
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
        MailSendViewModel vm = viewModel;
        String email = null;
        boolean emailValid = false;
        // The view model can also be set as a plain field, so every pass reads it again.
        MutableLiveData<String> vmEmail = null;
        MutableLiveData<Boolean> vmEmailValid = null;
        if (vm != null) {
            vmEmail = vm.getEmail();
            vmEmailValid = vm.getEmailValid();
        }
        // Registering again on every pass moves the observers to the current view model's
        // LiveData, and null releases the old one.
        updateLiveDataRegistration(0, vmEmail);
        updateLiveDataRegistration(1, vmEmailValid);
        if (vmEmail != null) {
            email = vmEmail.getValue();
        }
        if (vmEmailValid != null) {
            // safeUnbox turns a missing or null value into false, so the button stays disabled
            // until emailValid holds true.
            emailValid = ViewDataBinding.safeUnbox(vmEmailValid.getValue());
        }
        // setText skips the view when its text already matches, so a value the watcher just pushed
        // into email does not rewrite the field.
        TextViewBindingAdapter.setText(this.emailInput, email);
        this.submitButton.setEnabled(emailValid);
        // The listeners are attached only on a pass carrying 0x8, not on every view model or
        // LiveData change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, so any click routed here calls sendEmail2; nothing happens
        // while no view model is set.
        MailSendViewModel vm = viewModel;
        if (vm != null) {
            vm.sendEmail2();
        }
    }
}
