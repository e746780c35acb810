/*
 * Binds a PointSycExchangeViewModel to a 37-view exchange layout: it observes eight LiveData
 * sources from the view model and pushes their values into texts, the amount field's colour and
 * background, the error label's visibility and the submit button's alpha. Each observed source,
 * the view model variable and a full invalidation own bits in mDirtyFlags. Change callbacks and
 * setters set those bits under the instance lock and request a rebind. executeBindings then takes
 * and clears the bits and refreshes only the views they cover. Edits in the amount field flow back
 * into the view model's amount LiveData, and the two buttons route clicks through onClick to view
 * model actions. The constructor's invalidateAll pass is what attaches the text watcher and click
 * listeners.
 */
package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import jp.co.vellera.R;
import jp.co.vellera.metamaskconnect.pointsycexchange.PointSycExchangeViewModel;

public class PointSycExchangeBindingImpl extends ra implements BindingClickListener.ClickListener {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout ids of views that only need to be found, not bound, to binding slots 9 to 36;
     * slot 0 is the root and slots 1 to 8 are the bound views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.header, 9);
        VIEW_ID_MAP.put(R.id.connected_wallet_title, 10);
        VIEW_ID_MAP.put(R.id.connected_wallet_cell, 11);
        VIEW_ID_MAP.put(R.id.wallet_icon, 12);
        VIEW_ID_MAP.put(R.id.wallet_name, 13);
        VIEW_ID_MAP.put(R.id.available_points_cell, 14);
        VIEW_ID_MAP.put(R.id.available_point_label, 15);
        VIEW_ID_MAP.put(R.id.available_points_bottom_separator, 16);
        VIEW_ID_MAP.put(R.id.exchange_points_cell, 17);
        VIEW_ID_MAP.put(R.id.exchange_point_icon, 18);
        VIEW_ID_MAP.put(R.id.exchange_points_label, 19);
        VIEW_ID_MAP.put(R.id.exchange_points_bottom_separator, 20);
        VIEW_ID_MAP.put(R.id.receive_syc_cell, 21);
        VIEW_ID_MAP.put(R.id.receive_syc_icon, 22);
        VIEW_ID_MAP.put(R.id.receive_syc_label, 23);
        VIEW_ID_MAP.put(R.id.receive_network, 24);
        VIEW_ID_MAP.put(R.id.receive_sycs_bottom_separator, 25);
        VIEW_ID_MAP.put(R.id.barrier, 26);
        VIEW_ID_MAP.put(R.id.arrow_down, 27);
        VIEW_ID_MAP.put(R.id.arrow_up, 28);
        VIEW_ID_MAP.put(R.id.horizontal_center_guideline, 29);
        VIEW_ID_MAP.put(R.id.expected_receive_date_cell, 30);
        VIEW_ID_MAP.put(R.id.expected_receive_date_label, 31);
        VIEW_ID_MAP.put(R.id.expected_receive_date, 32);
        VIEW_ID_MAP.put(R.id.expected_receive_date_bottom_separator, 33);
        VIEW_ID_MAP.put(R.id.notes, 34);
        VIEW_ID_MAP.put(R.id.button_background, 35);
        VIEW_ID_MAP.put(R.id.select_reward_button_top_space, 36);
    }

    /**
     * Slot 0 of the mapped views, cast to the root layout.
     */
    @NonNull
    public final ConstraintLayout mRootView;
    /**
     * Bits 0x1 to 0x80 mark the observed LiveData sources with local field ids 0 to 7, 0x100 marks
     * a new view model and 0x200 a full invalidation; higher bits are only ever set on
     * executeBindings' local copy. The field starts as all ones until the constructor's
     * invalidateAll replaces it with 0x200.
     */
    public long mDirtyFlags = -1L;
    /**
     * Wired to submitButton and dispatches to onClick case 2.
     */
    @Nullable
    public final View.OnClickListener mOnClickListener2;
    /**
     * Wired to dismissButton and dispatches to onClick case 1.
     */
    @Nullable
    public final View.OnClickListener mOnClickListener1;
    /**
     * Inverse half of the two-way binding on amountInput: it runs when the field's text changes
     * and copies that text back into the view model.
     */
    public InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(amountInput);
            PointSycExchangeViewModel item = mViewModel;
            // The edit is dropped when the view model or its amount LiveData is null; otherwise
            // setValue notifies the observer registered in slot 7, which marks bit 0x80 and
            // schedules the field to be rebound from the LiveData.
            if (item != null) {
                MutableLiveData<String> inputText = item.getAmountInput();
                if (inputText != null) {
                    inputText.setValue(textString);
                }
            }
        }
    };

    /**
     * The index is the id the matching BindingClickListener was built with. mViewModel is read
     * when the click happens, so a view model swapped in later is used without re-wiring the
     * listeners.
     */
    @Override
    public final void onClick(int _internalCallbackViewIndex, android.view.View _internalCallbackView) {
        switch (_internalCallbackViewIndex) {
            // Dismiss button: with no view model bound, the click does nothing.
            case 1: {
                PointSycExchangeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.postDismissEvent();
                }
                break;
            }
            // Submit button: like the dismiss case, it is ignored while no view model is set.
            case 2: {
                PointSycExchangeViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openExchange();
                }
                break;
            }
        }
    }

    /**
     * 37 is the number of binding slots, indices 0 to 36, that mapBindings fills from the root
     * view.
     */
    public PointSycExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, INCLUDES, VIEW_ID_MAP));
    }

    public PointSycExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 tells the base class how many observable fields this binding tracks, matching
        // local field ids 0 to 7 in onFieldChange. The views are cast from their slots in the
        // order the base constructor takes them.
        super(bindingComponent, root, 8
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.Barrier) bindings[26]
                , (android.view.View) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (android.view.View) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[32]
                , (android.view.View) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (androidx.appcompat.widget.Toolbar) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[29]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[34]
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.view.View) bindings[25]
                , (android.view.View) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (android.widget.TextView) bindings[13]
        );
        // Each bound view and the root had its tag cleared once it was captured into a slot.
        this.walletAddressText.setTag(null);
        this.balanceText.setTag(null);
        this.amountInput.setTag(null);
        this.unitText.setTag(null);
        this.errorText.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.dismissButton.setTag(null);
        this.submitButton.setTag(null);
        this.sycLabelText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mOnClickListener2 = new BindingClickListener(this, 2);
        mOnClickListener1 = new BindingClickListener(this, 1);
        // Runs the first full pass, the only pass that carries bit 0x200 and so attaches the text
        // watcher and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x200 is set, but every mask in executeBindings contains it (for example 0x302,
            // 0x311, 0x380). A full pass therefore recomputes and rebinds every value.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones initial value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 44 is the id of the view model variable; any other id is rejected with false so the
        // caller knows it was not handled.
        if (44 == variableId) {
            setViewModel((PointSycExchangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PointSycExchangeViewModel ViewModel) {
        // The field is written before the flag. Bit 0x100 appears in every view model mask (0x300
        // to 0x380), so the next pass re-reads each LiveData from the new view model and moves
        // each slot's registration to it, or to nothing if it is null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActiveState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeValueLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeSecondaryText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeAlphaState((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeValidationState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeTitleText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change a LiveData reports; returning true makes the caller
     * request a rebind. Bit 0x1 is part of mask 0x311, so a change here re-runs the input-error
     * block and, when there is no error, the background choice.
     */
    public final boolean onChangeActiveState(MutableLiveData<Boolean> activeState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is part of mask 0x302, which refreshes only balanceText.
     */
    public final boolean onChangeValueLabel(LiveData<String> valueLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is part of mask 0x304, which refreshes only unitText.
     */
    public final boolean onChangeSecondaryText(LiveData<String> secondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is part of mask 0x308, which recomputes the submit button's alpha.
     */
    public final boolean onChangeAlphaState(MediatorLiveData<Boolean> alphaState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is part of masks 0x310 and 0x311, so it refreshes the amount field's text colour,
     * the error label's visibility and the field's background.
     */
    public final boolean onChangeValidationState(LiveData<Boolean> validationState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is part of mask 0x320, which refreshes sycLabelText.
     */
    public final boolean onChangeTitleText(LiveData<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is part of mask 0x340, which refreshes errorText's message.
     */
    public final boolean onChangeDateText(LiveData<String> dateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is part of mask 0x380, which pushes the amount LiveData back into amountInput.
     */
    public final boolean onChangeInputText(MutableLiveData<String> inputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change arriving while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PointSycExchangeViewModel viewModel = mViewModel;
        // These defaults stand when a block is skipped or the view model is null: null text,
        // false, colour 0, visibility VISIBLE (0), alpha 0 and no drawable.
        String walletAddress = null;
        String balanceTextValue = null;
        String unitTextValue = null;
        String sycLabelTextValue = null;
        String errorTextValue = null;
        String inputTextValue = null;
        boolean inputError = false;
        int inputTextColor = 0;
        int errorTextVisibility = 0;
        float submitAlpha = 0f;
        Drawable inputBackground = null;

        // 0x3ff covers every bit from 0x1 to 0x200, that is, any source or variable change.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData<String> balanceTextData = null;
                if (viewModel != null) {
                    balanceTextData = viewModel.getBalanceText();
                }
                // Registration also runs with null, so slot 1 stops observing the old source when
                // the view model or its LiveData goes away.
                updateLiveDataRegistration(1, balanceTextData);
                if (balanceTextData != null) {
                    balanceTextValue = balanceTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<String> unitTextData = null;
                if (viewModel != null) {
                    unitTextData = viewModel.getUnitText();
                }
                updateLiveDataRegistration(2, unitTextData);
                if (unitTextData != null) {
                    unitTextValue = unitTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<Boolean> submitEnabledData = null;
                if (viewModel != null) {
                    submitEnabledData = viewModel.getValidity();
                }
                updateLiveDataRegistration(3, submitEnabledData);
                // safeUnbox turns a null value or a null source into false. The button therefore
                // stays at alpha 0.25 until the validity LiveData holds true.
                boolean submitEnabled = ViewDataBinding.safeUnbox(submitEnabledData != null ? submitEnabledData.getValue() : null);
                if ((dirtyFlags & 0x308L) != 0) {
                    if (submitEnabled) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // the submit button is dimmed while disabled
                submitAlpha = submitEnabled ? 1.0f : 0.25f;
            }
            // The address is a plain getter, not observed. It is only re-read when the view model
            // is replaced (0x100) or on a full pass (0x200).
            if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    walletAddress = viewModel.getAddress();
                }
            }
            // The mask includes 0x1, the active-state bit, because the background below depends on
            // both this error flag and the active state.
            if ((dirtyFlags & 0x311L) != 0) {
                LiveData<Boolean> inputErrorData = null;
                if (viewModel != null) {
                    inputErrorData = viewModel.isValid();
                }
                updateLiveDataRegistration(4, inputErrorData);
                inputError = ViewDataBinding.safeUnbox(inputErrorData != null ? inputErrorData.getValue() : null);
                if ((dirtyFlags & 0x310L) != 0) {
                    if (inputError) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Example: with no input error on a full pass, dirtyFlags becomes
                // 0x200|0x1000|0x4000|0x40000 and the active-state block runs. With an error,
                // 0x80000 is set instead and that block is skipped.
                if ((dirtyFlags & 0x311L) != 0) {
                    if (inputError) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Colour and visibility depend only on the error flag (0x310), not on the
                // active-state bit. INVISIBLE keeps the error label's space in the layout.
                if ((dirtyFlags & 0x310L) != 0) {
                    inputTextColor = inputError
                            ? ViewDataBinding.getColorFromResource(amountInput, R.color.colorPrimary)
                            : ViewDataBinding.getColorFromResource(amountInput, R.color.black);
                    errorTextVisibility = inputError ? View.VISIBLE : View.INVISIBLE;
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<String> sycLabelTextData = null;
                if (viewModel != null) {
                    sycLabelTextData = viewModel.getSycLabel();
                }
                // Slot 5; like the others, it is re-registered even when null so the previous
                // source is dropped.
                updateLiveDataRegistration(5, sycLabelTextData);
                if (sycLabelTextData != null) {
                    sycLabelTextValue = sycLabelTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<String> errorTextData = null;
                if (viewModel != null) {
                    errorTextData = viewModel.getErrorMessage();
                }
                // Slot 6 carries the error message text, separately from whether the label is
                // shown.
                updateLiveDataRegistration(6, errorTextData);
                if (errorTextData != null) {
                    errorTextValue = errorTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> inputTextData = null;
                if (viewModel != null) {
                    inputTextData = viewModel.getAmountInput();
                }
                // Slot 7 is the same amount LiveData that textChangedListener writes into, so user
                // edits and view model updates share one source.
                updateLiveDataRegistration(7, inputTextData);
                if (inputTextData != null) {
                    inputTextValue = inputTextData.getValue();
                }
            }
        }
        // Reached only when the 0x311 block ran and found no input error. Only then is slot 0
        // re-registered and the active or inactive background chosen.
        if ((dirtyFlags & 0x40000L) != 0) {
            LiveData<Boolean> inputActiveData = null;
            if (viewModel != null) {
                inputActiveData = viewModel.getSubmitEnabled();
            }
            updateLiveDataRegistration(0, inputActiveData);
            // A null value or source counts as inactive.
            boolean inputActive = ViewDataBinding.safeUnbox(inputActiveData != null ? inputActiveData.getValue() : null);
            if ((dirtyFlags & 0x40000L) != 0) {
                if (inputActive) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            inputBackground = inputActive
                    ? AppCompatResources.getDrawable(amountInput.getContext(), R.drawable.background_edit_text_active)
                    : AppCompatResources.getDrawable(amountInput.getContext(), R.drawable.background_edit_text_inactive);
        }
        // an input error replaces the active/inactive background
        if ((dirtyFlags & 0x311L) != 0) {
            // With an error, the validation-error drawable replaces whatever was chosen. Without
            // one, the active/inactive drawable from the block above is kept.
            if (inputError) {
                inputBackground = AppCompatResources.getDrawable(amountInput.getContext(), R.drawable.background_edit_text_validation_error);
            }
        } else {
            // Outside the 0x311 case no background was computed, and setBackground below is
            // guarded by the same mask, so nothing is applied.
            inputBackground = null;
        }
        if ((dirtyFlags & 0x300L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.walletAddressText, walletAddress);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balanceTextValue);
        }
        if ((dirtyFlags & 0x311L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.amountInput, inputBackground);
        }
        // This runs after the background step; the watcher's inverse listener is only attached on
        // the 0x200 pass further down.
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, inputTextValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.amountInput.setTextColor(inputTextColor);
            this.errorText.setVisibility(errorTextVisibility);
        }
        // Only a full invalidation attaches these. A new view model (0x100) does not need them
        // again because both the inverse listener and onClick read mViewModel when they fire.
        if ((dirtyFlags & 0x200L) != 0) {
            // Only the inverse listener is passed; the before, on and after text-change hooks are
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangedListener);
            this.dismissButton.setOnClickListener(mOnClickListener1);
            this.submitButton.setOnClickListener(mOnClickListener2);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, unitTextValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, errorTextValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // View.setAlpha exists only from API 11, so older build targets skip the dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.submitButton.setAlpha(submitAlpha);
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.sycLabelText.setText(sycLabelTextValue);
        }
    }
}
