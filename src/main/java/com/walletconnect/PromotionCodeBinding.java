/*
 * Holds the two views of the promotion code row, the code input field and the apply button. The
 * constructor passes them in once and keeps them in final fields, and the class declares no bound
 * variable.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout item_my_synchro_life_gift_item_for_payment_list_promotion_code (its Impl is me2).
 */
public abstract class PromotionCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText promotionCodeInput;
    @NonNull
    public final com.google.android.material.button.MaterialButton applyButton;

    protected PromotionCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText promotionCodeInput, com.google.android.material.button.MaterialButton applyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promotionCodeInput = promotionCodeInput;
        this.applyButton = applyButton;
    }
}
