/*
 * Runs a two-way text binding between the view model's verificationCode LiveData and the EditText,
 * plus a click callback on the button. Model to view: setViewModel, a LiveData change or
 * invalidateAll OR bits into mDirtyFlags. executeBindings then clears them under the lock, reads
 * the code again and writes it to the field. View to model: the text watcher installed on a full
 * bind calls mboundView2androidTextAttrChanged on each edit, which writes the text back into the
 * LiveData. Button taps reach _internalCallbackOnClick through mCallback1.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import android.widget.TextView;

import jp.co.vellera.R;

/**
 * Binds the SMS verification screen: the code field is two-way bound to verificationCode and the
 * submit button calls submitVerification().
 */
public class qb extends SmsVerificationBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the toolbar is found by id. The root, code field and button come from tagged slots
        // 0, 2 and 3 of the 5 that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final MaterialButton mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Runs on each text change once the watcher is set. With no view model or a null LiveData the
     * edit is dropped, so the field and the view model can differ until the next bind.
     */
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView2);
            SmsVerifyViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> verificationCode = viewModel.getVerificationCode();
                if (verificationCode != null) {
                    verificationCode.setValue(text);
                }
            }
        }
    };

    // Flags: 0x2 verification code, 0x4 view model, 0x8 first full bind.
    private long mDirtyFlags = -1L;

    public qb(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private qb(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observer slots are reserved, and executeBindings registers verificationCode in
        // slot 1.
        super(bindingComponent, root, 2
            , (Toolbar) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source id 1. The click handler below does not branch on it.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone triggers every block in executeBindings, since each mask includes it.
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
        // Only id 44 is handled. A non-null value of another type under that id fails the cast.
        if (44 == variableId) {
            setViewModel((SmsVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SmsVerifyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 map to bits 0x1 and 0x2. A change in slot 1, the verificationCode
        // LiveData, sets 0x2 (1 << 1).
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
        SmsVerifyViewModel viewModel = mViewModel;
        String phoneNumber = null;
        if ((dirtyFlags & 0xfL) != 0) {
            MutableLiveData<String> viewModelPhoneNumber = null;
            if (viewModel != null) {
                viewModelPhoneNumber = viewModel.getVerificationCode();
            }
            // Registering rebinds the observer to the current view model's LiveData, or drops it
            // when that is null.
            updateLiveDataRegistration(1, viewModelPhoneNumber);
            if (viewModelPhoneNumber != null) {
                phoneNumber = viewModelPhoneNumber.getValue();
            }
        }
        // 0xe covers code, view model and full bind. When the user types, the inverse listener
        // sets the LiveData, and the same text comes back here. TextViewBindingAdapter.setText
        // leaves the field alone when the text is unchanged, so the cursor does not jump.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, phoneNumber);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the after-change callback is supplied. The three nulls leave the before-change
            // and on-change hooks unset.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mViewModel at tap time. With none set, the tap does nothing.
        SmsVerifyViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.submitVerification();
        }
    }
}
