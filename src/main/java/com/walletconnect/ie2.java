package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for item_my_synchro_life_gift_item_for_payment: the hand-written
 * GiftItemBinding.
 */
public class ie2 extends GiftItemBinding {
    /**
     * The views and their binding come from GiftItemBinding. This class only hands over the
     * component and the root.
     */
    public ie2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
