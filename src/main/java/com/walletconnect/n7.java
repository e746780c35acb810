package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for activity_credit_card_list: the hand-written
 * ActivityCreditCardListBinding.
 */
public class n7 extends ActivityCreditCardListBinding {
    public n7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The base binding does all the work. This class only gives the mapper a concrete type.
        super(bindingComponent, root);
    }
}
