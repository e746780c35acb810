package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/**
 * Impl of layout view_shop_detail_member_top that DataBinderMapperImpl creates: the tree's hand-written ViewShopDetailMemberTopBinding.
 */
public class mg6 extends ViewShopDetailMemberTopBinding {

    public mg6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The base binding does all the work. This class only gives the mapper a concrete type.
        super(bindingComponent, root);
    }
}
