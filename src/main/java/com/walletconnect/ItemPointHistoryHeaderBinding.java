/*
 * Holds the header of the point history list: a LinearLayout that sits behind the total, the total
 * point text and a label text. Nothing is bound, so the caller fills these fields directly.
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
 * Binding base for the item_point_history_header layout, as the data-binding compiler writes it.
 */
public abstract class ItemPointHistoryHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout totalPointBackground;
    @NonNull
    public final TextView tvTotalPoint;
    @NonNull
    public final TextView tvLabel;

    /**
     * The layout comes first, then two TextViews. Because those two share a type, tvTotalPoint
     * must precede tvLabel, and a swap is not caught.
     */
    protected ItemPointHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout totalPointBackground, TextView tvTotalPoint, TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.totalPointBackground = totalPointBackground;
        this.tvTotalPoint = tvTotalPoint;
        this.tvLabel = tvLabel;
    }
}
