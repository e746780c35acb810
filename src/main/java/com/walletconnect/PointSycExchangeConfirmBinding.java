/*
 * Binds a points-to-SYC exchange confirmation screen to PointSycExchangeConfirmViewModel, setting
 * texts and the enabled look of one cell and sending clicks on that cell to the view model's
 * confirm(). Three LiveData sources are observed in local slots 0 to 2 (points label, can-submit
 * flag, SYC label), while the address is read as a plain value. Observer callbacks, setViewModel
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock and updates just the views whose mask overlaps them. Bits 1, 2
 * and 4 are the LiveData slots, 8 a new view model and 16 a full refresh.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import jp.co.vellera.R;
import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeConfirmViewModel;

public class PointSycExchangeConfirmBinding extends ta implements BindingClickListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs without binding expressions to slots 5 to 25 of the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.connected_wallet_title, 7);
        sViewsWithIds.put(R.id.connected_wallet_cell, 8);
        sViewsWithIds.put(R.id.wallet_icon, 9);
        sViewsWithIds.put(R.id.wallet_name, 10);
        sViewsWithIds.put(R.id.exchange_points_cell, 11);
        sViewsWithIds.put(R.id.exchange_point_icon, 12);
        sViewsWithIds.put(R.id.exchange_points_label, 13);
        sViewsWithIds.put(R.id.exchange_points_bottom_separator, 14);
        sViewsWithIds.put(R.id.receive_syc_cell, 15);
        sViewsWithIds.put(R.id.receive_syc_icon, 16);
        sViewsWithIds.put(R.id.receive_syc_label, 17);
        sViewsWithIds.put(R.id.receive_network, 18);
        sViewsWithIds.put(R.id.receive_sycs_bottom_separator, 19);
        sViewsWithIds.put(R.id.barrier, 20);
        sViewsWithIds.put(R.id.arrow_down, 21);
        sViewsWithIds.put(R.id.arrow_up, 22);
        sViewsWithIds.put(R.id.horizontal_center_guideline, 23);
        sViewsWithIds.put(R.id.button_background, 24);
        sViewsWithIds.put(R.id.select_reward_button_top_space, 25);
    }

    /**
     * Click listener for exchangePointsCell, built with this binding and the id 1, which
     * onClickCallback does not use.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback;
    /**
     * Root layout from slot 0, kept here instead of passed to the superclass.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Pending bits, accessed under synchronized(this).
     */
    public long mDirtyFlags;

    public PointSycExchangeConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: 0 to 4 for the root and the views with expressions, 5 to 25 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public PointSycExchangeConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots; each bindings index is cast to the view type
        // the superclass takes.
        super(bindingComponent, root, 3, (TextView) bindings[1], (ImageView) bindings[21], (ImageView) bindings[22], (Barrier) bindings[20], (View) bindings[24], (ConstraintLayout) bindings[8], (TextView) bindings[7], (Button) bindings[4], (AppCompatImageView) bindings[12], (TextView) bindings[2], (View) bindings[14], (ConstraintLayout) bindings[11], (TextView) bindings[13], (Toolbar) bindings[5], (Guideline) bindings[23], (TextView) bindings[6], (TextView) bindings[18], (TextView) bindings[3], (ConstraintLayout) bindings[15], (AppCompatImageView) bindings[16], (TextView) bindings[17], (View) bindings[19], (View) bindings[25], (AppCompatImageView) bindings[9], (TextView) bindings[10]);
        // All bits for the moment; invalidateAll at the end leaves only bit 16.
        this.mDirtyFlags = -1L;
        this.messageView.setTag(null);
        this.exchangePointsCell.setTag(null);
        this.exchangeText.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Created before invalidateAll, so the first pass with bit 16 can attach it to
        // exchangePointsCell.
        this.mCallback = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClickCallback(int sourceId, View callbackArg) {

        PointSycExchangeConfirmViewModel viewModel = this.mViewModel;
        // A click before a view model is set does nothing.
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            viewModel.confirm();
        }

    }

    @Override
    public void setViewModel(@Nullable PointSycExchangeConfirmViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in masks 24, 25, 26 and 28, so every view-model value is re-read, but the
            // click listener, tied to bit 16 alone, isn't reattached.
            this.mDirtyFlags |= 8;
        }
        // Same id 44 that setVariable accepts.
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; changes during binding set new bits and another
            // pass follows.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelReceiveSycMessage = null;
        // Alpha for the exchange cell; it stays 0 only when mask 26 doesn't match, and then it
        // isn't applied.
        float androidXDatabindingViewDataBindingSafeUnboxMExchangeEnable = 0;
        String viewModelTitle = null;
        String viewModelSycReceivable = null;
        // 31 covers bits 1 to 16; otherwise every value stays null or 0 and every mask check below
        // fails too.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                PointSycExchangeConfirmViewModel viewModel = this.mViewModel;
                // Slot 0 observes getPointsLabel; its value goes to titleView.
                LiveData<String> viewModelTransactionTitle = viewModel != null ? viewModel.getPointsLabel() : null;

                this.updateLiveDataRegistration(0, viewModelTransactionTitle);
                viewModelTitle = viewModelTransactionTitle != null ? viewModelTransactionTitle.getValue() : null;
            }

            // 24 is view model (8) plus full refresh (16) only: the address isn't LiveData, so it
            // changes on screen only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 24) != 0) {
                PointSycExchangeConfirmViewModel viewModel = this.mViewModel;
                viewModelReceiveSycMessage = viewModel != null ? viewModel.getAddress() : null;
            }

            if ((dirtyFlags & 26) != 0) {
                PointSycExchangeConfirmViewModel viewModel = this.mViewModel;
                LiveData<Boolean> viewModelExchangeEnabled = viewModel != null ? viewModel.getCanSubmit() : null;

                // Slot 1 observes the can-submit flag; its changes set bit 2.
                this.updateLiveDataRegistration(1, viewModelExchangeEnabled);

                boolean mExchangeEnabledBoolean1 = ViewDataBinding.safeUnbox(viewModelExchangeEnabled != null ? viewModelExchangeEnabled.getValue() : null);
                if ((dirtyFlags & 26) != 0) {
                    if (mExchangeEnabledBoolean1) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // Enabled draws the cell fully opaque (1.0), otherwise at 0.25; a null value
                // counts as disabled through safeUnbox.
                androidXDatabindingViewDataBindingSafeUnboxMExchangeEnable = (mExchangeEnabledBoolean1) ? 1.0f : 0.25f;
            }

            if ((dirtyFlags & 28) != 0) {
                PointSycExchangeConfirmViewModel viewModel = this.mViewModel;
                LiveData<String> viewModelSycReceivableFormatted = viewModel != null ? viewModel.getSycLabel() : null;

                // Slot 2 observes the SYC label; its value goes to exchangeText.
                this.updateLiveDataRegistration(2, viewModelSycReceivableFormatted);
                viewModelSycReceivable = viewModelSycReceivableFormatted != null ? viewModelSycReceivableFormatted.getValue() : null;
            }
        }

        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.messageView, viewModelReceiveSycMessage);
        }
        // Bit 16 only: the listener is attached on a full refresh and stays the same afterward.
        if ((dirtyFlags & 16) != 0) {
            this.exchangePointsCell.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 26) != 0) {
            // setAlpha needs API level 11, hence the build check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.exchangePointsCell.setAlpha(androidXDatabindingViewDataBindingSafeUnboxMExchangeEnable);
            }
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.exchangeText, viewModelSycReceivable);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with bit 16, which every mask contains, so nothing pending is lost.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 points label, 1 can-submit, 2 SYC
        // label; the unchecked casts assume those types.
        return switch (localFieldId) {
            case 0 -> onChangeTitleData((LiveData<String>) object, fieldId);
            case 1 -> onChangeExchangeEnabledData((MutableLiveData<Boolean>) object, fieldId);
            case 2 -> onChangeMessageData((LiveData<String>) object, fieldId);
            default -> false;
        };
    }

    public final boolean onChangeTitleData(LiveData<String> object, int fieldId) {
        // Only field id 0 counts; it sets bit 1 and reports a change, other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeExchangeEnabledData(MutableLiveData<Boolean> object, int fieldId) {
        // Sets bit 2, so the next pass recomputes the alpha.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMessageData(LiveData<String> object, int fieldId) {
        // Slot 2 holds the SYC label, so this sets bit 4 for exchangeText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Only id 44 is handled; a value of the wrong type throws ClassCastException.
        return switch (variableId) {
            case 44 -> {
                setViewModel((PointSycExchangeConfirmViewModel) variable);
                yield true;
            }
            default -> false;
        };
    }
}
