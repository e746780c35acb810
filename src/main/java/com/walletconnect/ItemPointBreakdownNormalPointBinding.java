/*
 * Holds the name, point and expiry text views of a normal point entry in the point breakdown.
 * Callers fill these fields directly because the class binds no variable.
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
 * Binding base for the item_point_breakdown_normal_point layout, as the data-binding compiler writes it.
 */
public abstract class ItemPointBreakdownNormalPointBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPointName;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvExpire;

    /**
     * All three parameters are TextViews, so only their position (name, point, expire) ties each
     * one to its field. A swap is not caught at compile time.
     */
    protected ItemPointBreakdownNormalPointBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvPointName, TextView tvPoint, TextView tvExpire) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPointName = tvPointName;
        this.tvPoint = tvPoint;
        this.tvExpire = tvExpire;
    }
}
