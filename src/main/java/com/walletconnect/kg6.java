package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


/**
 * Impl of layout view_shop_detail_bottom_sheet that DataBinderMapperImpl creates: the tree's hand-written ViewShopDetailBottomSheetBinding.
 */
public class kg6 extends ViewShopDetailBottomSheetBinding {

    /**
     * Adds nothing of its own; all views and behaviour come from ViewShopDetailBottomSheetBinding.
     */
    public kg6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
