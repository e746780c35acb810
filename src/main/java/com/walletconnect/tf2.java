package com.walletconnect;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the item_point_detail_review_point layout (the normal (review) point row of the point detail list), as the data-binding compiler writes it.
 */
public abstract class tf2 extends ViewDataBinding {
    @NonNull
    public final TextView reviewPointText;
    @NonNull
    public final TextView reviewPointExpiryText;

    protected tf2(Object _bindingComponent, View _root, int _localFieldCount, TextView reviewPointText, TextView reviewPointExpiryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewPointText = reviewPointText;
        this.reviewPointExpiryText = reviewPointExpiryText;
    }
}
