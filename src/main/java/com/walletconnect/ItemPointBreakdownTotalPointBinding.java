/*
 * Holds the one text view that shows the total points in the point breakdown. No variable is
 * bound, so the caller writes the total straight onto tvTotalPoint.
 */
package com.walletconnect;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.R;

/**
 * Binding base for the item_point_breakdown_total_point layout, as the data-binding compiler writes it.
 */
public abstract class ItemPointBreakdownTotalPointBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTotalPoint;

    /**
     * Forwards root and field count to ViewDataBinding before storing the total text view.
     */
    protected ItemPointBreakdownTotalPointBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTotalPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTotalPoint = tvTotalPoint;
    }
}
