/*
 * Binds the MetaMask connect introduction screen to its view model. The connect button shows the
 * button title and follows buttonEnabled, the settings button follows secondaryButtonEnabled, and
 * the two clicks call onConnectClick and requestOpenSettings. Clicks go through two
 * BindingClickListener instances, numbered 1 and 2, which call _internalCallbackOnClick with that
 * number. executeBindings re-registers and re-reads all three LiveData on every pass, whatever
 * bits are set; only the click listeners wait for full invalidation.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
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
import jp.co.vellera.metamaskconnect.MetaMaskConnectIntroductionViewModel;

/**
 * Generated-style binding for activity_metamask_connect_introduction: the views by id, and the bound variables.
 */
public class c9 extends b9 implements BindingClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 1 to 5, and slot 0 is the LinearLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.intro_title, 2);
        sViewsWithIds.put(R.id.start_date_text, 3);
        sViewsWithIds.put(R.id.connect_button, 4);
        sViewsWithIds.put(R.id.settings_button, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bits are 1 for a view model set, 2 for full invalidation and 4 for a change in any observed
     * LiveData. The constructor turns the initial -1 into 2.
     */
    private long mDirtyFlags = -1L;

    public c9(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private c9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observed LiveData slots are 0 for the button title, 1 for button enabled and 2 for
        // secondary button enabled.
        super(bindingComponent, root, 3
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the sourceId values that the click switch tests.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 44 is the same id that d() passes to notifyPropertyChanged.
        if (44 == variableId) {
            d((MetaMaskConnectIntroductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void d(@Nullable MetaMaskConnectIntroductionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // All three slots set the same bit 4, because executeBindings reads every LiveData anyway.
        // Returning true is what schedules the rebind, so the bit only has to make the flags
        // nonzero.
        if ((localFieldId == 0 || localFieldId == 1 || localFieldId == 2) && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        MetaMaskConnectIntroductionViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<String> source = viewModel != null ? viewModel.getButtonTitle() : null;
        // Registering on every pass swaps the observer when the view model changes and keeps it
        // when the LiveData is the same. A null view model unregisters slot 0.
        updateLiveDataRegistration(0, source);
        String buttonTitle = source != null ? source.getValue() : null;
        this.connectButton.setText(buttonTitle != null ? buttonTitle : null);
        if ((dirtyFlags & 0x2L) != 0) {
            this.connectButton.setOnClickListener(mCallback1);
            this.settingsButton.setOnClickListener(mCallback2);
        }
        androidx.lifecycle.LiveData<Boolean> enabledSource = viewModel != null ? viewModel.getButtonEnabled() : null;
        updateLiveDataRegistration(1, enabledSource);
        androidx.lifecycle.LiveData<Boolean> secondarySource = viewModel != null ? viewModel.getSecondaryButtonEnabled() : null;
        updateLiveDataRegistration(2, secondarySource);
        Boolean enabled = enabledSource != null ? enabledSource.getValue() : null;
        Boolean secondaryEnabled = secondarySource != null ? secondarySource.getValue() : null;
        // safeUnbox turns a null value into false, so the buttons stay disabled until the view
        // model holds true.
        this.connectButton.setEnabled(ViewDataBinding.safeUnbox(enabled));
        this.settingsButton.setEnabled(ViewDataBinding.safeUnbox(secondaryEnabled));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MetaMaskConnectIntroductionViewModel viewModel = mViewModel;
        String buttonTitle = null;
        if (viewModel != null && viewModel.getButtonTitle() != null) {
            buttonTitle = viewModel.getButtonTitle().getValue();
        }
        // Clicks that arrive before a view model is set do nothing.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onConnectClick();
                break;
            case 2:
                viewModel.requestOpenSettings();
                break;
        }
    }

}
