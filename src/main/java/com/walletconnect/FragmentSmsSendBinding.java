/*
 * Binds a view model's phone-number, country and submit-enabled LiveData to a form with a phone
 * field, a country-code button and a submit button. Changes arrive through onFieldChange or
 * setViewModel, which set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * then takes and clears those bits, rereads only the values whose bits are set, and pushes them
 * into the views. Typed text flows back to the view model through phoneNumberChangeListener, and a
 * submit click calls sendSms. The constructor must end with invalidateAll so that the first pass
 * fills every view and attaches the listeners.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.bean.CountryDetailBean;
import jp.co.vellera.rewardselect.SmsSendFragmentViewModel;

public class FragmentSmsSendBinding extends DataBindingBase2
        implements BindingClickListener.ClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get slots 4 to 6 in the bindings array.
        // Slots 0 to 3 hold the root and the three views the constructor casts from bindings[1] to
        // bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.verification_code_edit_text, 5);
        sViewsWithIds.put(R.id.materialTextView, 6);
    }

    // values
    public InverseBindingListener phoneNumberChangeListener = new InverseBindingListener() {
        // Attached as the phone field's change listener on the first binding pass. If the view
        // model or its phone LiveData is null, the typed text is dropped. A successful setValue
        // comes back through onChangePhoneNumber as bit 0x1.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getPhoneNumber()
            String phoneNumberGet = TextViewBindingAdapter.getTextString(phoneNumberEditText);
            // viewModel != null
            SmsSendFragmentViewModel viewModelJavaLangObjectNull =
                    mViewModel;
            // viewModel.getPhoneNumber()
            MutableLiveData<String> viewModelPhoneNumber = null;
            // viewModel
            if (viewModelJavaLangObjectNull != null) {
                // read viewModel.getPhoneNumber()
                viewModelPhoneNumber =
                        viewModelJavaLangObjectNull.getPhoneNumber();

                // viewModel.getPhoneNumber() != null
                boolean viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber != null);
                if (viewModelPhoneNumberJavaLangObjectNull) {


                    viewModelPhoneNumber.setValue(((String) phoneNumberGet));
                }
            }
        }
    };

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10. It is
     * only read or written under synchronized(this) because the change callbacks, setViewModel and
     * executeBindings all share it.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootView;
    // listener callbacks
    @Nullable
    public final View.OnClickListener clickCallback;

    public FragmentSmsSendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the total number of view slots, one more than the highest index, 6, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentSmsSendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange
        // and in updateLiveDataRegistration.
        super(bindingComponent, root, 3
                // header
                , (Toolbar) bindings[4]
                // submit button
                , (MaterialButton) bindings[2]
                // materialTextView
                , (MaterialTextView) bindings[6]
                // phone number input
                , (TextInputEditText) bindings[3]
                // country code button
                , (MaterialButton) bindings[1]
                // verification_code_edit_text
                , (TextInputLayout) bindings[5]
        );
        // initialize
        this.submitButton.setTag(null);

        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);

        this.phoneNumberEditText.setTag(null);

        this.countryCodeButton.setTag(null);

        setRootTag(root);
        // listeners
        clickCallback = new BindingClickListener(this, 1);
        // Forces the first executeBindings pass to fill every view and attach both listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by setViewModel before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 is in every mask executeBindings tests, so this bit
            // alone makes every text, enabled-state and listener step run, and older bits add
            // nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the phone number, 1
        // the country and 2 submitEnabled. Returning true reports that a rebind is needed, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangePhoneNumber((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeCountry((MutableLiveData<CountryDetailBean>) object, fieldId);
            case 2:
                return onChangeSubmitEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangePhoneNumber(MutableLiveData<String> phoneNumber, int fieldId) {
        // Only fieldId 0, the whole-value change reported for a LiveData, sets a bit; any other id
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCountry(MutableLiveData<CountryDetailBean> country, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubmitEnabled(MutableLiveData<Boolean> submitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // executeBindings groups bit 0x4 with the phone-number mask 0x1d because the
                // button state depends on both values.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        SmsSendFragmentViewModel viewModel = mViewModel;
        String viewModelPhoneNumberGetValue;
        boolean viewModelPhoneNumberNotEmpty;
        String viewModelCountryEmojiViewModelCountryDial;

        // 0x1f covers bits 0 to 4; bits 0x20 and 0x40 are only set further down, inside this pass.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d is phoneNumber, submitEnabled, viewModel and the initial bit. A change to
            // submitEnabled alone (0x4) still rereads the phone number, because the button state
            // needs the empty check below.
            long phoneNumberDirtyFlags = dirtyFlags & 0x1dL;
            if (phoneNumberDirtyFlags != 0) {
                LiveData viewModelPhoneNumber = null;
                if (viewModel != null) {
                    // read viewModel.getPhoneNumber()
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                }
                // Moves observation slot 0 to the current LiveData, so after a new view model is
                // set the old one's changes stop arriving; a null argument clears the slot.
                updateLiveDataRegistration(0, viewModelPhoneNumber);
                viewModelPhoneNumberGetValue = null;
                if (viewModelPhoneNumber != null) {
                    // read viewModel.getPhoneNumber().getValue()
                    viewModelPhoneNumberGetValue = (String) viewModelPhoneNumber.getValue();
                }

                // a null phone number counts as not empty
                viewModelPhoneNumberNotEmpty = !(viewModelPhoneNumberGetValue != null ? viewModelPhoneNumberGetValue.isEmpty() : false);
                if (phoneNumberDirtyFlags != 0) {
                    if (viewModelPhoneNumberNotEmpty) {
                        // Bit 0x40 gates the submitEnabled read below. With the phone "080" it is
                        // set, and that LiveData is read and observed. With "" bit 0x20 is set
                        // instead, and submitEnabled is neither read nor re-registered in this
                        // pass.
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                viewModelPhoneNumberNotEmpty = false;
                viewModelPhoneNumberGetValue = null;
            }
            // 0x1a is country, viewModel and the initial bit, so a change to the phone number or
            // submitEnabled skips the country reread.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelCountry = null;
                if (viewModel != null) {
                    // read viewModel.getCountry()
                    viewModelCountry = viewModel.getCountry();
                }
                updateLiveDataRegistration(1, viewModelCountry);
                CountryDetailBean viewModelCountryGetValue = null;
                if (viewModelCountry != null) {
                    // read viewModel.getCountry().getValue()
                    viewModelCountryGetValue = (CountryDetailBean) viewModelCountry.getValue();
                }
                String emoji = null;
                String viewModelCountryDial = null;
                if (viewModelCountryGetValue != null) {
                    // read viewModel.getCountry().getValue().getEmoji()
                    emoji = viewModelCountryGetValue.getEmoji();
                    // read viewModel.getCountry().getValue().getDial_code()
                    viewModelCountryDial = viewModelCountryGetValue.getDial_code();
                }

                // read viewModel.getCountry().getValue().getEmoji() + viewModel.getCountry().getValue().getDial_code()
                viewModelCountryEmojiViewModelCountryDial = (emoji) + (viewModelCountryDial);
            } else {
                viewModelCountryEmojiViewModelCountryDial = null;
            }
        } else {
            viewModelCountryEmojiViewModelCountryDial = null;
            viewModelPhoneNumberGetValue = null;
            viewModelPhoneNumberNotEmpty = false;
        }
        boolean viewModelSubmitEnabledGetValue1;
        if ((dirtyFlags & 0x40L) != 0) {
            LiveData viewModelSubmitEnabled = null;
            if (viewModel != null) {
                // read viewModel.getSubmitEnabled()
                viewModelSubmitEnabled = viewModel.getSubmitEnabled();
            }
            // safeUnbox below turns a null LiveData or a null value into false.
            updateLiveDataRegistration(2, viewModelSubmitEnabled);
            // read unbox(viewModel.getSubmitEnabled().getValue())
            viewModelSubmitEnabledGetValue1 = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.getValue() : null);
        } else {
            viewModelSubmitEnabledGetValue1 = false;
        }

        // Uses the same mask as the phone block. Because && binds tighter than ?:, the button is
        // enabled only when the mask matched, the number is non-empty and submitEnabled holds
        // true. For example, an empty number gives false whatever submitEnabled says.
        long submitEnabledDirtyFlags = dirtyFlags & 0x1dL;
        // phone number not empty ? unbox(viewModel.getSubmitEnabled().getValue()) : false
        boolean submitButtonEnabled = submitEnabledDirtyFlags != 0 && viewModelPhoneNumberNotEmpty ? viewModelSubmitEnabledGetValue1 : false;
        // batch finished
        if (submitEnabledDirtyFlags != 0) {
            submitButton.setEnabled(submitButtonEnabled);
        }
        // 0x10 is set only by invalidateAll, so the click listener and the inverse text listener
        // are attached on the first pass and after any later full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setOnClickListener(clickCallback);
            TextViewBindingAdapter.setTextWatcher(this.phoneNumberEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null,
                                    (TextViewBindingAdapter.AfterTextChanged)null, phoneNumberChangeListener);
        }
        // 0x19 is phoneNumber, viewModel and the initial bit, so a change to submitEnabled alone
        // does not rewrite the field text.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.phoneNumberEditText, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.countryCodeButton, viewModelCountryEmojiViewModelCountryDial);
        }
    }

    // Listener Stub Implementations


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SmsSendFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId is not consulted; if no view model is set, a click does nothing.
        viewModelJavaLangObjectNull= (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.sendSms();
        }
    }

    @Override
    public void setViewModel(@Nullable SmsSendFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of the 0x1d, 0x1a and 0x19 masks. A new view model therefore rereads all
            // three LiveData values and re-registers their observers, but leaves the listeners
            // attached by the 0x10 pass in place.
            mDirtyFlags |= 0x8L;
        }
        // 44 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            setViewModel((SmsSendFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): phoneNumber
        flag 1 (0x2L): country
        flag 2 (0x4L): submitEnabled
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): phoneNumber empty
        flag 6 (0x40L): phoneNumber not empty
    flag mapping end*/
    //end
}
