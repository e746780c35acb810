/*
 * Binds a credit-card edit layout to a CreditCardEditViewModel using the androidx data binding
 * pattern. Setting the view model, or a change in one of its five LiveData values, sets bits in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values into the text inputs and the submit button. LiveData change callbacks
 * arrive through onFieldChange, keyed by the local field id given at registration, and submit
 * button clicks come back through _internalCallbackOnClick. The constructor ends with
 * invalidateAll, so the first pass binds every view.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import jp.co.vellera.R;
import jp.co.vellera.synchropay.CreditCardEditViewModel;

public class ActivityCreditCardEditBinding extends k7 implements BindingClickListener.ClickHandler {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
  /**
   * Maps view ids to slots 6 to 20 of the bindings array. Slots 0 to 5 are the tagged views whose
   * tags the constructor clears, which is why mapBindings is asked for 21 slots.
   */
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  /**
   * Created once in the constructor with source id 1. It is attached to submitButton only when bit
   * 0x40 is set, so later view model or LiveData changes do not reattach it.
   */
  @Nullable
  public final View.OnClickListener completeClickListener;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bit set of pending updates, laid out in the flag mapping at the end of the class. It starts
   * with every bit set, and every method that reads or writes it does so inside
   * synchronized(this).
   */
  public long dirtyFlags = -1;
  static {
      VIEW_ID_MAP.put(R.id.header, 6);
      VIEW_ID_MAP.put(R.id.item_base_card, 7);
      VIEW_ID_MAP.put(R.id.card_number_label, 8);
      VIEW_ID_MAP.put(R.id.card_number_error_message, 9);
      VIEW_ID_MAP.put(R.id.expire_at_layout, 10);
      VIEW_ID_MAP.put(R.id.expire_at_label, 11);
      VIEW_ID_MAP.put(R.id.expired_at_error_message, 12);
      VIEW_ID_MAP.put(R.id.security_code_layout, 13);
      VIEW_ID_MAP.put(R.id.security_code_label, 14);
      VIEW_ID_MAP.put(R.id.security_code_help, 15);
      VIEW_ID_MAP.put(R.id.security_code_error_message, 16);
      VIEW_ID_MAP.put(R.id.card_holder_name_label, 17);
      VIEW_ID_MAP.put(R.id.holder_name_error_message, 18);
      VIEW_ID_MAP.put(R.id.purchase_confirm_layout, 19);
      VIEW_ID_MAP.put(R.id.complete_button, 20);
  }
  /**
   * Lets mapBindings collect the 21 views, then hands the array to the three-argument constructor.
   */
  public ActivityCreditCardEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }

  @Override
  public void executeBindings() {
      // The pending bits are copied and cleared in one locked step, so a change flagged while this
      // method runs stays set for the next pass instead of being lost.
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
      }
      CreditCardEditViewModel viewModel = mViewModel;
      java.lang.String viewModelGetCardNumberValue = null;
      boolean viewModelEnabledValueNot = false;
      java.lang.String viewModelGetHolderNameValue = null;
      java.lang.String viewModelGetExpireAtValue = null;
      androidx.lifecycle.LiveData<java.lang.String> viewModelCardNumber = null;
      androidx.lifecycle.LiveData<java.lang.String> viewModelHolderName = null;
      androidx.lifecycle.LiveData<java.lang.String> viewModelExpireAt = null;
      androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
      androidx.lifecycle.LiveData<java.lang.String> viewModelMaskedCardNumber = null;
      java.lang.String viewModelMaskedCardNumberValue = null;

      // Each mask below pairs one LiveData bit with 0x20 (view model replaced) and 0x40
      // (invalidateAll). For example, setViewModel sets only 0x20, so all five LiveData are
      // re-read and re-registered, but 0x40 is not hit and the click listener is left alone. A
      // holder name change sets only 0x2, so only the 0x62 block runs.
      if ((dirtyFlags & 0x7fL) != 0) {


              if ((dirtyFlags & 0x61L) != 0) {
                      // read viewModel != null ? viewModel.getCardNumber() : null
                      viewModelCardNumber = (viewModel != null) ? viewModel.getCardNumber() : null;
                      // Registers this LiveData under local field id 0, which onFieldChange routes
                      // to onDataChanged0.
                      updateLiveDataRegistration(0, viewModelCardNumber);


                      // With no view model or a null LiveData, the value stays null and the
                      // setText below receives null.
                      if (viewModelCardNumber != null) {
                          // read viewModel.getCardNumber().getValue()
                          viewModelGetCardNumberValue = viewModelCardNumber.getValue();
                      }
              }
              if ((dirtyFlags & 0x62L) != 0) {
                      // read viewModel != null ? viewModel.getHolderName() : null
                      viewModelHolderName = (viewModel != null) ? viewModel.getHolderName() : null;
                      // Local field id 1 routes to onDataChanged1; ids 2 and 4 below follow the
                      // same pattern.
                      updateLiveDataRegistration(1, viewModelHolderName);


                      if (viewModelHolderName != null) {
                          // read viewModel.getHolderName().getValue()
                          viewModelGetHolderNameValue = viewModelHolderName.getValue();
                      }
              }
              if ((dirtyFlags & 0x64L) != 0) {
                      // read viewModel != null ? viewModel.getExpire() : null
                      viewModelExpireAt = (viewModel != null) ? viewModel.getExpire() : null;
                      updateLiveDataRegistration(2, viewModelExpireAt);


                      if (viewModelExpireAt != null) {
                          // read viewModel.getExpire().getValue()
                          viewModelGetExpireAtValue = viewModelExpireAt.getValue();
                      }
              }
              if ((dirtyFlags & 0x68L) != 0) {
                      // read viewModel != null ? viewModel.getLoading() : null
                      viewModelEnabled = (viewModel != null) ? viewModel.getLoading() : null;
                      // The submit button's enabled state is the negation of getLoading's value.
                      // safeUnbox turns a missing LiveData or a null value into false, so with no
                      // view model the button ends up enabled, and while loading is true it is
                      // disabled.
                      updateLiveDataRegistration(3, viewModelEnabled);

                      // read !(viewModel.getLoading().getValue())
                      viewModelEnabledValueNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null)));
              }
              if ((dirtyFlags & 0x70L) != 0) {
                      // read viewModel != null ? viewModel.getMaskedCardNumber() : null
                      viewModelMaskedCardNumber = (viewModel != null) ? viewModel.getMaskedCardNumber() : null;
                      updateLiveDataRegistration(4, viewModelMaskedCardNumber);


                      if (viewModelMaskedCardNumber != null) {
                          // read viewModel.getMaskedCardNumber().getValue()
                          viewModelMaskedCardNumberValue = viewModelMaskedCardNumber.getValue();
                      }
              }
      }
      // Views are written only after all values are read, each under the same mask that read its
      // value. A view is left untouched when neither its LiveData, the view model nor
      // invalidateAll changed.
      if ((dirtyFlags & 0x62L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.holderNameInput, viewModelGetHolderNameValue);
      }
      if ((dirtyFlags & 0x61L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberInput, viewModelGetCardNumberValue);
      }
      // Only invalidateAll sets 0x40, so the listener is attached on the constructor's first pass
      // and again only after another invalidateAll.
      if ((dirtyFlags & 0x40L) != 0) {

          this.submitButton.setOnClickListener(completeClickListener);
      }
      if ((dirtyFlags & 0x68L) != 0) {

          this.submitButton.setEnabled(viewModelEnabledValueNot);
      }
      if ((dirtyFlags & 0x64L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireAtInput, viewModelGetExpireAtValue);
      }
      if ((dirtyFlags & 0x70L) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maskedCardNumberInput, viewModelMaskedCardNumberValue);
      }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
      // Both arguments are ignored. Every click routed here, which in this class comes only from
      // the id-1 listener on the submit button, calls requestDelete on the current view model, and
      // nothing happens when none is set.
      CreditCardEditViewModel viewModel = mViewModel;
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




          viewModel.requestDelete();
      }
  }
  @Override
  public boolean hasPendingBindings() {
      // True while any bit awaits executeBindings, including bits set by invalidateAll or
      // setViewModel.
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Assigning here rather than OR-ing loses nothing, because 0x40 is part of every mask in
          // executeBindings, so the next pass refreshes every view and the listener anyway.
          dirtyFlags = 0x40L;
      }
      requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
        // Variable id 44 is the only one accepted, and any other id returns false. A value of
        // another type fails the cast with ClassCastException.
        if (44 == variableId) {
            setViewModel((CreditCardEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
          return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CreditCardEditViewModel ViewModel) {
    this.mViewModel = ViewModel;
      // Marking 0x20 makes the next pass re-read and re-register all five LiveData from the new
      // model. The property notification with id 44 and the rebind request follow the flag update.
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(44);
      super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Dispatches by the local field id used in updateLiveDataRegistration; ids outside 0 to 4
      // return false.
      switch (localFieldId) {
        case 0 :
            return onDataChanged0((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onDataChanged1((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 2 :
            return onDataChanged2((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 4 :
            return onDataChanged4((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        default:
            return false;
      }
  }
  /**
   * Only field id 0 sets the card number bit and returns true; other ids leave dirtyFlags
   * unchanged and return false. The four handlers below apply the same rule for bits 0x2, 0x4, 0x8
   * and 0x10.
   */
  public final boolean onDataChanged0(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized(this) {
                      dirtyFlags |= 0x1L;
              }
              return true;
          }
      }
      return false;
  }
  public final boolean onDataChanged1(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized(this) {
                      dirtyFlags |= 0x2L;
              }
              return true;
          }
      }
      return false;
  }
  public final boolean onDataChanged2(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized(this) {
                      dirtyFlags |= 0x4L;
              }
              return true;
          }
      }
      return false;
  }
  public final boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized(this) {
                      dirtyFlags |= 0x8L;
              }
              return true;
          }
      }
      return false;
  }
  public final boolean onDataChanged4(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized(this) {
                      dirtyFlags |= 0x10L;
              }
              return true;
          }
      }
      return false;
  }

    /**
     * The 5 passed up matches the five local field ids 0 to 4. Each slot cast here must line up
     * with VIEW_ID_MAP and the layout's tagged views, or the casts fail.
     */
    public ActivityCreditCardEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5, (MaterialTextView) bindings[17], (TextInputEditText) bindings[4],
            (MaterialTextView) bindings[9], (MaterialTextView) bindings[8], (MaterialButton) bindings[20],
            (TextInputEditText) bindings[1], (MaterialButton) bindings[5], (MaterialTextView) bindings[11],
            (ConstraintLayout) bindings[10], (TextInputEditText) bindings[2], (MaterialTextView) bindings[12],
            (Toolbar) bindings[6], (MaterialTextView) bindings[18], (MaterialCardView) bindings[7],
            (ConstraintLayout) bindings[19], (MaterialTextView) bindings[16], (AppCompatImageView) bindings[15],
            (MaterialTextView) bindings[14], (ConstraintLayout) bindings[13], (TextInputEditText) bindings[3]);
        // Clears the tags that marked these bound views in the layout.
        this.holderNameInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.submitButton.setTag(null);
        this.expireAtInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.maskedCardNumberInput.setTag(null);
        setRootTag(root);
        // listeners
        completeClickListener = new BindingClickListener(this, 1);
        // Runs after completeClickListener exists, so the first executeBindings can attach it
        // under bit 0x40.
        invalidateAll();
    }

	/* flag mapping
        flag 0 (0x1L): viewModel.cardNumber
        flag 1 (0x2L): viewModel.holderName
        flag 2 (0x4L): viewModel.expireAt
        flag 3 (0x8L): viewModel.enabled
        flag 4 (0x10L): viewModel.maskedCardNumber
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

}
