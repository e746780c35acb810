/*
 * Binds activity_exchange_target_detail to an ExchangeTargetDetailViewModel. The constructor
 * collects 25 views by id, passes them to the parent binding and creates the action button's click
 * callback. The view model's button text and enabled LiveData are observed as local fields 0 and
 * 1; a change in either sets a dirty bit, and executeBindings rewrites the button. The dirty bits
 * are 0x1 (view model set), 0x2 (full invalidation), 0x4 (text changed) and 0x8 (enabled changed).
 * A click with source id 1 in _internalCallbackOnClick calls onExchangeClicked.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import jp.co.vellera.R;
import jp.co.vellera.rewardselect.ExchangeTargetDetailViewModel;

/**
 * Generated-style binding for activity_exchange_target_detail: the views by id, and the bound variables.
 */
public class p7 extends ActivityExchangeTargetDetailBinding implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.target_image, 2);
        sViewsWithIds.put(R.id.code_text, 3);
        sViewsWithIds.put(R.id.grant_method_layout, 4);
        sViewsWithIds.put(R.id.grant_method_label, 5);
        sViewsWithIds.put(R.id.grant_method_text, 6);
        sViewsWithIds.put(R.id.grant_rate_layout, 7);
        sViewsWithIds.put(R.id.grant_rate_label, 8);
        sViewsWithIds.put(R.id.grant_rate_text, 9);
        sViewsWithIds.put(R.id.min_grant_unit_layout, 10);
        sViewsWithIds.put(R.id.min_grant_unit_label, 11);
        sViewsWithIds.put(R.id.min_grant_unit_text, 12);
        sViewsWithIds.put(R.id.grant_timing_layout, 13);
        sViewsWithIds.put(R.id.grant_timing_label, 14);
        sViewsWithIds.put(R.id.grant_timing_text, 15);
        sViewsWithIds.put(R.id.grant_target_layout, 16);
        sViewsWithIds.put(R.id.grant_target_label, 17);
        sViewsWithIds.put(R.id.grant_target_text, 18);
        sViewsWithIds.put(R.id.receipt_method_layout, 19);
        sViewsWithIds.put(R.id.receipt_method_label, 20);
        sViewsWithIds.put(R.id.receipt_method_text, 21);
        sViewsWithIds.put(R.id.notes_layout, 22);
        sViewsWithIds.put(R.id.notes_label, 23);
        sViewsWithIds.put(R.id.notes_text, 24);
        sViewsWithIds.put(R.id.action_button, 25);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public p7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 26 slots: slot 0 is the root and slots 1 to 25 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private p7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData observer slots used in
        // executeBindings. The views follow in slot order, 1 to 25.
        super(bindingComponent, root, 2
            , (Toolbar) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (MaterialButton) bindings[25]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is the value _internalCallbackOnClick switches on.
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a full invalidation replaces any pending bits with 0x2
            // alone. That is the only bit executeBindings tests.
            mDirtyFlags = 0x2L;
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
        // Only variable id 44 is accepted, the same id that setViewModel notifies. Any other id
        // returns false.
        if (44 == variableId) {
            setViewModel((ExchangeTargetDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExchangeTargetDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks the view model bit and requests a rebind. The button is rewritten on the next
            // pass, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A fieldId of 0 means the LiveData value itself changed. Local field 0 is the button text
        // source and 1 is the enabled source, as registered in executeBindings.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (localFieldId == 1 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives during the pass
            // then sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExchangeTargetDetailViewModel viewModel = mViewModel;
        // The text and enabled values are read on every pass, whatever bits are set. With no view
        // model, both sources are null.
        androidx.lifecycle.LiveData<String> source = viewModel != null ? viewModel.getButtonText() : null;
        // Observes the current text LiveData under local field 0, replacing an earlier source if
        // the view model changed. The library observes LiveData only once a lifecycle owner is set
        // on the binding.
        updateLiveDataRegistration(0, source);
        String buttonText = source != null ? source.getValue() : null;
        this.actionButton.setText(buttonText != null ? buttonText : null);
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on passes after a full invalidation (bit 0x2), such as
            // the first pass after construction. Setting a new view model (bit 0x1) does not
            // reattach it.
            this.actionButton.setOnClickListener(mCallback1);
        }
        androidx.lifecycle.LiveData<Boolean> enabledSource = viewModel != null ? viewModel.getButtonEnabled() : null;
        updateLiveDataRegistration(1, enabledSource);
        Boolean enabled = enabledSource != null ? enabledSource.getValue() : null;
        // safeUnbox turns null into false, so the button stays disabled when there is no view
        // model or no value yet.
        this.actionButton.setEnabled(ViewDataBinding.safeUnbox(enabled));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ExchangeTargetDetailViewModel viewModel = mViewModel;
        String buttonText = null;
        if (viewModel != null && viewModel.getButtonText() != null) {
            buttonText = viewModel.getButtonText().getValue();
        }
        // With no view model, the click is ignored.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            // Source id 1 is mCallback1, the action button's callback.
            case 1:
                viewModel.onExchangeClicked();
                break;
        }
    }

}
