package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for item_mobile_order_list: the hand-written
 * ItemMobileOrderListBinding.
 */
public class ee2 extends ItemMobileOrderListBinding {
    /**
     * Adds no views or variables. Everything comes from ItemMobileOrderListBinding's constructor.
     */
    public ee2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
