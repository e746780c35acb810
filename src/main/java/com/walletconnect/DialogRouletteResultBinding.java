/*
 * Holds the image, message, detail text, action and close buttons, and one bindable RouletteReview
 * item. A generated subclass passes the views through the constructor and implements setItem, and
 * getItem returns mItem as that subclass stored it.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_roulette_result: the prize of a roulette (item) with its image, message, detail and buttons.
 */
public abstract class DialogRouletteResultBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvDetail;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnAction;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnClose;
    @Bindable
    protected jp.co.vellera.entity.campaign.RouletteReview mItem;

    /**
     * This constructor is public, unlike most of the bindings here, and the two MaterialButtons
     * are told apart only by their order: action first, close second.
     */
    public DialogRouletteResultBinding(Object obj, View view, int localFieldCount, android.widget.ImageView ivImage, android.widget.TextView tvMessage, android.widget.TextView tvDetail, com.google.android.material.button.MaterialButton btnAction, com.google.android.material.button.MaterialButton btnClose) {
        super(obj, view, localFieldCount);
        this.ivImage = ivImage;
        this.tvMessage = tvMessage;
        this.tvDetail = tvDetail;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
    }

    public abstract void setItem(@Nullable jp.co.vellera.entity.campaign.RouletteReview viewModel);

    @Nullable
    public jp.co.vellera.entity.campaign.RouletteReview getItem() {
        return mItem;
    }
}
