/*
 * Holds the views of a point breakdown entry for points waiting for exchange: an image, title,
 * subtitle, point and expiry texts, and a choose-gift LinearLayout with its own text. No variable
 * is bound, so every value and any interaction is set up on these fields by the owning code.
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
 * Binding base for the item_point_breakdown_point_waiting_for_exchange layout, as the data-binding compiler writes it.
 */
public abstract class ItemPointBreakdownPointWaitingForExchangeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvExpire;
    @NonNull
    public final LinearLayout llChooseGift;
    @NonNull
    public final TextView tvChooseGift;

    /**
     * Seven views follow the ViewDataBinding arguments. The four adjacent TextViews (title,
     * subtitle, point, expire) share a type, so the compiler cannot check their order.
     * tvChooseGift, also a TextView, comes last after the LinearLayout.
     */
    protected ItemPointBreakdownPointWaitingForExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, TextView tvTitle, TextView tvSubtitle, TextView tvPoint, TextView tvExpire, LinearLayout llChooseGift, TextView tvChooseGift) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvPoint = tvPoint;
        this.tvExpire = tvExpire;
        this.llChooseGift = llChooseGift;
        this.tvChooseGift = tvChooseGift;
    }
}
