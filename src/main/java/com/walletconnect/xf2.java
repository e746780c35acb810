package com.walletconnect;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the item_point_detail_total_point layout (the total point card of the point detail list), as the data-binding compiler writes it.
 */
public abstract class xf2 extends ViewDataBinding {
    @NonNull
    public final TextView totalPointText;

    /**
     * The total point text is the only view this layout exposes. localFieldCount comes from the
     * Impl.
     */
    protected xf2(Object _bindingComponent, View _root, int _localFieldCount, TextView totalPointText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.totalPointText = totalPointText;
    }
}
