/*
 * Abstract binding whose only state is the rateText view, handed in by the subclass constructor.
 * It declares no bindable variables, so it exposes nothing but that view.
 */
package com.walletconnect;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_shop_detail_synchro_pay_reward_rate: the shop's SynchroPay reward rate (rateText).
 */
public abstract class SynchroPayRewardRateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView rateText;

    public SynchroPayRewardRateBinding(Object obj, View view, int localFieldCount, android.widget.TextView rateText) {
        super(obj, view, localFieldCount);
        this.rateText = rateText;
    }
}
