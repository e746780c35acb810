/*
 * Data binding for a credit-card purchase screen. It maps 52 views out of the layout, watches four
 * LiveData values on the view model and pushes them into views, and routes four click listeners
 * back to view-model actions. The long W5 is a dirty-bit mask shared by the field-change
 * callbacks, the view-model setter and executeBindings. Callbacks and d() set bits and request a
 * rebind. executeBindings then takes and clears the mask under the lock and touches only the views
 * whose bits are set.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import jp.co.vellera.R;
import jp.co.vellera.utils.BindingAdapters;
import jp.co.vellera.vipOffers.VipOffersPurchaseByCreditCardViewModel;
import jp.co.vellera.webapi.appApi.VipOffersApi;

public class zc extends yc implements BindingClickListener.ClickListener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts X5;
    /**
     * Maps each unbound view id to its slot in the bindings array. Only slots 10 to 51 are listed;
     * slots 0 to 9 are the views with binding expressions, which are located separately.
     */
    @Nullable
    public static final SparseIntArray Y5;

    static {
        X5 = null;
        Y5 = new SparseIntArray();
        Y5.put(R.id.header, 10);
        Y5.put(R.id.item_base_info_card, 11);
        Y5.put(R.id.item_image_card, 12);
        Y5.put(R.id.item_price_info_card, 13);
        Y5.put(R.id.item_price_layout, 14);
        Y5.put(R.id.item_price_label_text, 15);
        Y5.put(R.id.item_price_text, 16);
        Y5.put(R.id.item_number_layout, 17);
        Y5.put(R.id.item_number_label_text, 18);
        Y5.put(R.id.item_number_text, 19);
        Y5.put(R.id.my_point_layout, 20);
        Y5.put(R.id.my_point_label_text, 21);
        Y5.put(R.id.my_point_decimal_text, 22);
        Y5.put(R.id.my_point_integer_text, 23);
        Y5.put(R.id.point_unit_text, 24);
        Y5.put(R.id.use_point_label, 25);
        Y5.put(R.id.use_point_card, 26);
        Y5.put(R.id.item_purchase_select_layout, 27);
        Y5.put(R.id.use_no_point_radio_button, 28);
        Y5.put(R.id.use_no_point_text, 29);
        Y5.put(R.id.use_some_point_layout, 30);
        Y5.put(R.id.use_some_point_radio_button, 31);
        Y5.put(R.id.use_some_point_text, 32);
        Y5.put(R.id.use_some_point_input, 33);
        Y5.put(R.id.use_some_point_yen_label, 34);
        Y5.put(R.id.credit_card_title, 35);
        Y5.put(R.id.credit_card_label, 36);
        Y5.put(R.id.credit_card_brand_logo_image, 37);
        Y5.put(R.id.credit_card_number_text, 38);
        Y5.put(R.id.credit_card_expiry_text, 39);
        Y5.put(R.id.chevron, 40);
        Y5.put(R.id.purchase_price_card, 41);
        Y5.put(R.id.purchase_point_price_layout, 42);
        Y5.put(R.id.purchase_point_layout, 43);
        Y5.put(R.id.purchase_point_label, 44);
        Y5.put(R.id.purchase_point_decimal_text, 45);
        Y5.put(R.id.purchase_point_integer_text, 46);
        Y5.put(R.id.purchase_point_unit_text, 47);
        Y5.put(R.id.purchase_price_layout, 48);
        Y5.put(R.id.purchase_price_label, 49);
        Y5.put(R.id.purchase_price_text, 50);
        Y5.put(R.id.purchase_confirm_layout, 51);
    }

    /**
     * Root container, taken from slot 0.
     */
    @NonNull
    public final ConstraintLayout Q5;

    /**
     * Image view in slot 1, which executeBindings fills with the detail image through loadImage.
     */
    @NonNull
    public final AppCompatImageView R5;

    /**
     * Listener with id 2, attached to J5; a click calls emitLoadingStart on the bound view model.
     */
    @Nullable
    public final android.view.View.OnClickListener S5;

    /**
     * Listener with id 1, attached to E5; a click calls clearSelectedCard.
     */
    @Nullable
    public final android.view.View.OnClickListener T5;

    /**
     * Listener with id 3, attached to d; a click calls emitCardEvent.
     */
    @Nullable
    public final android.view.View.OnClickListener U5;

    /**
     * Listener with id 4, attached to n; a click calls emitPurchaseStart.
     */
    @Nullable
    public final android.view.View.OnClickListener V5;

    /**
     * Bits: 0x1 loading, 0x2 button text, 0x4 enabled, 0x8 detail, 0x10 view model replaced, 0x20
     * full refresh. It starts at -1 (all bits set) until the constructor's invalidateAll replaces
     * it with 0x20. Bits above 0x3f are set only on the local copy inside executeBindings.
     */
    public long W5 = -1L;

    public zc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 52 is the number of view slots, one more than the highest index (51) in Y5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, X5, Y5));
    }

    public zc(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to the base class is the number of observed LiveData slots, matching cases
        // 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4, (androidx.appcompat.widget.AppCompatImageView) bindings[40], (androidx.appcompat.widget.AppCompatImageView) bindings[37], (com.google.android.material.card.MaterialCardView) bindings[6], (android.widget.TextView) bindings[39], (androidx.constraintlayout.widget.Group) bindings[8], (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[38], (com.google.android.material.textview.MaterialTextView) bindings[35], (android.widget.TextView) bindings[7], (com.google.android.material.button.MaterialButton) bindings[9], (androidx.appcompat.widget.Toolbar) bindings[10], (com.google.android.material.card.MaterialCardView) bindings[11], (com.google.android.material.textview.MaterialTextView) bindings[3], (com.google.android.material.card.MaterialCardView) bindings[12], (com.google.android.material.textview.MaterialTextView) bindings[18], (androidx.constraintlayout.widget.ConstraintLayout) bindings[17], (com.google.android.material.textview.MaterialTextView) bindings[19], (com.google.android.material.card.MaterialCardView) bindings[13], (com.google.android.material.textview.MaterialTextView) bindings[15], (androidx.constraintlayout.widget.ConstraintLayout) bindings[14], (com.google.android.material.textview.MaterialTextView) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[27], (com.google.android.material.textview.MaterialTextView) bindings[2], (com.google.android.material.textview.MaterialTextView) bindings[22], (com.google.android.material.textview.MaterialTextView) bindings[23], (com.google.android.material.textview.MaterialTextView) bindings[21], (androidx.constraintlayout.widget.ConstraintLayout) bindings[20], (com.google.android.material.textview.MaterialTextView) bindings[24], (androidx.constraintlayout.widget.ConstraintLayout) bindings[51], (com.google.android.material.textview.MaterialTextView) bindings[45], (com.google.android.material.textview.MaterialTextView) bindings[46], (com.google.android.material.textview.MaterialTextView) bindings[44], (androidx.constraintlayout.widget.ConstraintLayout) bindings[43], (androidx.constraintlayout.widget.ConstraintLayout) bindings[42], (com.google.android.material.textview.MaterialTextView) bindings[47], (com.google.android.material.card.MaterialCardView) bindings[41], (com.google.android.material.textview.MaterialTextView) bindings[49], (androidx.constraintlayout.widget.ConstraintLayout) bindings[48], (com.google.android.material.textview.MaterialTextView) bindings[50], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[28], (com.google.android.material.textview.MaterialTextView) bindings[29], (com.google.android.material.card.MaterialCardView) bindings[26], (com.google.android.material.textview.MaterialTextView) bindings[25], (android.view.View) bindings[5], (com.google.android.material.textfield.TextInputEditText) bindings[33], (androidx.constraintlayout.widget.ConstraintLayout) bindings[30], (androidx.appcompat.widget.AppCompatImageView) bindings[31], (com.google.android.material.textview.MaterialTextView) bindings[32], (com.google.android.material.textview.MaterialTextView) bindings[34]);
        // Clears the tags by which mapBindings located these bound views.
        this.d.setTag(null);
        this.g.setTag(null);
        this.m.setTag(null);
        this.n.setTag(null);
        this.s.setTag(null);
        this.S.setTag(null);
        this.Q5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.Q5.setTag(null);
        this.R5 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.R5.setTag(null);
        this.E5.setTag(null);
        this.J5.setTag(null);
        setRootTag(root);
        // The ids given to BindingClickListener are the sourceId values routed through
        // _internalCallbackOnClick(). 1 = no points, 2 = point input, 3 = card, 4 = purchase.
        S5 = new BindingClickListener(this, 2);
        T5 = new BindingClickListener(this, 1);
        U5 = new BindingClickListener(this, 3);
        V5 = new BindingClickListener(this, 4);
        // Schedules the first pass, which binds every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized (this) {
            if (W5 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask rather than OR-ing into it. 0x20 falls inside every group mask
            // (0x31, 0x32, 0x34, 0x38), so the next pass refreshes all views.
            W5 = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 44 is the id of the view-model variable. Any other id returns false, telling the caller
        // this layout does not use it.
        if (44 == variableId) {
            d((VipOffersPurchaseByCreditCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void d(@Nullable VipOffersPurchaseByCreditCardViewModel ViewModel) {
        // Setting 0x10 also falls inside all four group masks. As a result, each LiveData is read
        // again and re-registered from the new model, not from the old one.
        this.P5 = ViewModel;
        synchronized (this) {
            W5 |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings:
        // 0 loading, 1 button text, 2 enabled, 3 detail. Unknown slots return false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0:
                return e((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return h((MediatorLiveData<String>) object, fieldId);
            case 2:
                return f((MediatorLiveData<Boolean>) object, fieldId);
            case 3:
                return g((MutableLiveData<zf4>) object, fieldId);
        }
        return false;
    }

    /**
     * For fieldId 0 (the whole value changed) it marks bit 0x1 and returns true, which lets the
     * base class request a rebind. Other field ids are ignored.
     */
    public final boolean e(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                W5 |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as e(), marking bit 0x2 for the button-text LiveData.
     */
    public final boolean h(MediatorLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                W5 |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as e(), marking bit 0x4 for the purchase-enabled LiveData.
     */
    public final boolean f(MediatorLiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                W5 |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as e(), marking bit 0x8 for the detail LiveData.
     */
    public final boolean g(MutableLiveData<zf4> ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                W5 |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change that arrives mid-pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = W5;
            W5 = 0;
        }
        // P5 is read once, so a concurrent d() cannot mix two view models within one pass.
        VipOffersPurchaseByCreditCardViewModel viewModel = P5;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingGetValueUnboxBooleanBooleanTrue = false;
        float viewModelLoadingGetValueUnboxBooleanBooleanTrueFloat12525 = 0f;
        LiveData<String> viewModelButtonText1 = null;
        String viewModelButtonText = null;
        boolean viewModelButtonTextGetValueNullGetValueNullBooleanFalseBooleanTrue = false;
        int viewModelButtonTextGetValueNullViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelEnabled = null;
        boolean viewModelEnabledGetValueUnboxBooleanBooleanTrue = false;
        LiveData<zf4> viewModelDetail1 = null;
        zf4 viewModelDetailGetValue = null;
        wm0 itemInfo = null;
        boolean infoNull = false;
        int infoNullableViewVISIBLEViewGONE = 0;
        VipOffersApi.VipOffersItemDetail viewModelDetail = null;
        VipOffersApi.VipOffersItemDetailShop viewModelShop = null;
        String name = null;
        String shopName = null;
        String iamge = null;

        // 0x3f covers every source bit. With none set, only the later listener check can still
        // act.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is loading (0x1) plus view model (0x10) plus full refresh (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getPurchaseInProgress();
                }
                // Registers slot 0 against the current LiveData, so later value changes come back
                // through e().
                updateLiveDataRegistration(0, viewModelLoading);


                // With no view model the value stays false. safeUnbox likewise turns a null
                // Boolean into false.
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValueUnboxBooleanBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading.getValue());
                }
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelLoadingGetValueUnboxBooleanBooleanTrue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                    // dim the card while loading
                    viewModelLoadingGetValueUnboxBooleanBooleanTrueFloat12525 = ((viewModelLoadingGetValueUnboxBooleanBooleanTrue) ? (0.25f) : (1.0f));
            }
            if((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText1 = viewModel.getButtonText();
                    }
                    // Registers slot 1, so text changes return through h().
                    updateLiveDataRegistration(1, viewModelButtonText1);


                    if (viewModelButtonText1 != null) {
                        // read viewModel.buttonText.getValue()
                        viewModelButtonText = viewModelButtonText1.getValue();
                    }
                    // Only null hides the text. An empty string still leaves the view VISIBLE with
                    // blank text.
                    viewModelButtonTextGetValueNullGetValueNullBooleanFalseBooleanTrue = viewModelButtonText == null;
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelButtonTextGetValueNullGetValueNullBooleanFalseBooleanTrue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                        // read (viewModel.buttonText.getValue()) == null ? View.GONE : View.VISIBLE
                        viewModelButtonTextGetValueNullViewVISIBLEViewGONE = ((viewModelButtonTextGetValueNullGetValueNullBooleanFalseBooleanTrue) ? (androidx.constraintlayout.widget.ConstraintLayout.GONE) : (androidx.constraintlayout.widget.ConstraintLayout.VISIBLE));
            }
            // 0x34 is enabled (0x4) plus the view-model and full-refresh bits.
            if((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getCanPurchase();
                    }
                    updateLiveDataRegistration(2, viewModelEnabled);


                    // A missing view model or a null value leaves this false, which disables n.
                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabledGetValueUnboxBooleanBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabled.getValue());
                    }
            }
            // 0x38 is detail (0x8) plus the view-model and full-refresh bits.
            if((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail1 = viewModel.getPurchaseState();
                    }
                    updateLiveDataRegistration(3, viewModelDetail1);


                    if (viewModelDetail1 != null) {
                        // read viewModel.detail.getValue()
                        viewModelDetailGetValue = viewModelDetail1.getValue();
                    }
                    // c() and d() are read only from a non-null value. Otherwise both stay null, g
                    // becomes GONE and every detail text and the image get null.
                    if (viewModelDetailGetValue != null) {
                        itemInfo = viewModelDetailGetValue.c();
                        // read viewModel.detail.getValue().detail
                        viewModelDetail = viewModelDetailGetValue.d();
                    }


                        infoNull = itemInfo == null;
                if((dirtyFlags & 0x38L) != 0) {
                    if(infoNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // Only whether c() returned null is used, to show or hide g. Its contents
                        // are not bound.
                        infoNullableViewVISIBLEViewGONE = ((infoNull) ? (androidx.constraintlayout.widget.ConstraintLayout.GONE) : (androidx.constraintlayout.widget.ConstraintLayout.VISIBLE));

                        if (viewModelDetail != null) {
                            // read viewModel.detail.getValue().detail.shop
                            viewModelShop = viewModelDetail.getShop();
                            // read viewModel.detail.getValue().detail.name
                            name = viewModelDetail.getName();
                            // read viewModel.detail.getValue().detail.image
                            iamge = viewModelDetail.getImage();
                        }
                        // The shop name needs both the detail and its shop to be non-null.
                        // Otherwise the text on s is set to null.
                        if (viewModelShop != null) {
                            // read viewModel.detail.getValue().detail.shop.name
                            shopName = viewModelShop.getName();
                        }
            }
        }
        // Listeners are attached only when bit 0x20 is set, which happens on invalidateAll. BindingClickListener
        // reads P5 at click time, so a later change of view model does not require re-attaching.
        if ((dirtyFlags & 0x20L) != 0) {

            this.d.setOnClickListener(U5);
            this.n.setOnClickListener(V5);
            this.E5.setOnClickListener(T5);
            this.J5.setOnClickListener(S5);
        }
        // Example: loading true sets d to alpha 0.25. The SDK check keeps setAlpha off platforms
        // below API 11.
        if ((dirtyFlags & 0x31L) != 0) {
            if(getBuildSdkInt() >= 11) {
                this.d.setAlpha(viewModelLoadingGetValueUnboxBooleanBooleanTrueFloat12525);
            }
        }
        // Detail refresh: g visibility, shop name into s, item name into S, and the image into R5.
        if ((dirtyFlags & 0x38L) != 0) {

            this.g.setVisibility(infoNullableViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.s, shopName);
            TextViewBindingAdapter.setText(this.S, name);
            BindingAdapters.loadImage(this.R5, iamge);
        }
        // The button text and its visibility always change together, so a null text hides m.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.m, viewModelButtonText);
            this.m.setVisibility(viewModelButtonTextGetValueNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // n also carries V5, so a disabled n does not deliver purchase clicks.
            this.n.setEnabled(viewModelEnabledGetValueUnboxBooleanBooleanTrue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        VipOffersPurchaseByCreditCardViewModel viewModel = P5;
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.clearSelectedCard();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.emitLoadingStart();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.emitCardEvent();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.emitPurchaseStart();
                }
                break;
            }
        }
    }
}
