/*
 * Holds the icon and the title, time, amount and status texts of one point history entry. No
 * variable is bound, so the list code writes each field itself.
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
 * Binding base for the item_point_history layout, as the data-binding compiler writes it.
 */
public abstract class ItemPointHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvStatus;

    /**
     * The four TextView parameters are positional (title, time, amount, status), so a wrong order
     * still compiles and puts the texts in the wrong views.
     */
    protected ItemPointHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvTitle, TextView tvTime, TextView tvAmount, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.tvAmount = tvAmount;
        this.tvStatus = tvStatus;
    }
}
