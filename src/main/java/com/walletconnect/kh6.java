package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Impl that DataBinderMapperImpl creates for view_web_page_preview: the hand-written
 * ViewWebPagePreviewBinding.
 */
public class kh6 extends ViewWebPagePreviewBinding {
    /**
     * Passes both arguments straight to ViewWebPagePreviewBinding and adds nothing else.
     */
    public kh6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
