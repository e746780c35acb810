/*
 * Abstract binding holding one prize's ImageView and its name TextView, both set once by the
 * subclass constructor. It declares no bindable variables, so these two views are all it exposes.
 */
package com.walletconnect;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;


/**
 * Binding of layout view_multiple_prizes_dialog_prize (its Impl is uf6).
 */
public abstract class ViewMultiplePrizesDialogPrizeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView prizeImage;
    @NonNull
    public final android.widget.TextView prizeName;

    /**
     * The two views have different types, so passing them in swapped order fails to compile.
     */
    protected ViewMultiplePrizesDialogPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView prizeImage, android.widget.TextView prizeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prizeImage = prizeImage;
        this.prizeName = prizeName;
    }
}
