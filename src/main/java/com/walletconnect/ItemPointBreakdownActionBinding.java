/*
 * Holds the icon and label views of a point breakdown action row. Nothing is bound, so the owner
 * sets the image and text on these two fields directly.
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
 * Binding base for the item_point_breakdown_action layout, as the data-binding compiler writes it.
 */
public abstract class ItemPointBreakdownActionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvLabel;

    /**
     * Runs the ViewDataBinding constructor first, as Java requires, and then stores the icon and
     * the label in that order.
     */
    protected ItemPointBreakdownActionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }
}
