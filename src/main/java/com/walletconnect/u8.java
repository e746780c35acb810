package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for activity_member_shop_status_detail: the hand-written
 * ActivityMemberShopStatusDetailBinding.
 */
public class u8 extends ActivityMemberShopStatusDetailBinding {
    public u8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only forwards the component and root to ActivityMemberShopStatusDetailBinding.
        super(bindingComponent, root);
    }
}
