/*
 * Binds a code field, a verify button and a back button to an SMS verification view model. Typed
 * text goes into the view model's codeInput through an inverse listener. Changes to codeInput or
 * loading come back through onFieldChange, which sets dirty bits that executeBindings reads on the
 * next pass. Until setViewModel (or setVariable with id 44) runs, the field stays empty and the
 * button stays enabled.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import jp.co.vellera.R;
import jp.co.vellera.rewardselect.SmsVerifyFragmentViewModel;

/**
 * Generated-style binding for fragment_sms_verification: the code field is two-way bound to the
 * view model's codeInput, the verify button calls verify() and is disabled while loading.
 */
public class ur1 extends tr1 implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the back button is found by id, into slot 3; the root, the field and the button
        // fill slots 0 to 2 from their binding tags.
        sViewsWithIds.put(R.id.back_button, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    // 0x1 viewModel.codeInput, 0x2 viewModel.loading, 0x4 viewModel, 0x8 all
    private long mDirtyFlags = -1L;

    /**
     * Each edit of the field is pushed into codeInput; with no view model or no LiveData the text
     * stays only in the view.
     */
    private final InverseBindingListener codeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);
            SmsVerifyFragmentViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> codeInput = viewModel.getCodeInput();
                if (codeInput != null) {
                    // setValue makes the observed LiveData report a change, which sets 0x1 and
                    // schedules a pass that feeds the same text back through
                    // TextViewBindingAdapter.setText.
                    codeInput.setValue(callbackArg_0);
                }
            }
        }
    };

    public ur1(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ur1(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: slot 0 holds codeInput and slot 1 holds loading,
        // as updateLiveDataRegistration and onFieldChange use them.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[3]
            , (EditText) bindings[1]
            , (Button) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.codeEdit.setTag(null);
        this.verifyButton.setTag(null);
        setRootTag(root);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside both masks executeBindings tests (0xd and 0xe), so the next pass
            // re-reads both values and attaches the watcher and click listener.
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
        // 44 is the id setViewModel passes to notifyPropertyChanged; any other id returns false,
        // telling the caller this layout has no such variable.
        if (44 == variableId) {
            setViewModel((SmsVerifyFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SmsVerifyFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model moves both LiveData observers to it
            // and re-reads both values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Slot 0 (codeInput) sets 0x1; any other slot sets 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmsVerifyFragmentViewModel viewModel = mViewModel;
        String code = null;
        boolean loading = false;

        // 0xd is 0x1, 0x4 and 0x8 together. If only loading changed, the flags are 0x2, this block
        // is skipped and only the loading branches run.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> codeInput = viewModel != null ? viewModel.getCodeInput() : null;
            // This moves the slot 0 observer from any earlier LiveData to this one, or drops it
            // when codeInput is null.
            updateLiveDataRegistration(0, codeInput);
            code = codeInput != null ? codeInput.getValue() : null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
            updateLiveDataRegistration(1, viewModelLoading);
            // safeUnbox turns a null or unset value into false, so the button stays enabled until
            // loading is true.
            loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.codeEdit, code);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, codeEditandroidTextAttrChanged);
            this.verifyButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.verifyButton.setEnabled(!loading);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId goes unchecked because this class creates one callback only; without a view
        // model a tap does nothing.
        SmsVerifyFragmentViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.verify();
        }
    }
}
