package com.walletconnect;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the item_point_detail_header layout (the section header of the point detail list), as the data-binding compiler writes it.
 */
public abstract class nf2 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    /**
     * The header has no variables. Only titleText is held, for the caller to set.
     */
    protected nf2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
