/*
 * Holds the views of one exchange target row: its picture, name, rate text and a selection mark.
 * The constructor stores each one once in a final field. The binding declares no bindable
 * variable, so it has no setters and the views are reached only through these fields.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;

/**
 * Binding base for the item_exchange_target layout, as the data-binding compiler writes it.
 */
public abstract class ItemExchangeTargetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView targetImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final ImageView selectedIcon;

    /**
     * The two image views are the first and fourth parameters, with the two texts between them.
     * Keep this order when creating the binding.
     */
    protected ItemExchangeTargetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView targetImage, TextView nameText, TextView rateText, ImageView selectedIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.targetImage = targetImage;
        this.nameText = nameText;
        this.rateText = rateText;
        this.selectedIcon = selectedIcon;
    }
}
