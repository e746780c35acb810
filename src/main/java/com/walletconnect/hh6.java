/*
 * Holds the wallet home's nine views (eight WalletHomeActionButtons and the item-count TextView)
 * plus a WalletViewModel variable. The setter is abstract, so a subclass stores the model, and the
 * getter below returns whatever is in the field.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.membershopstatus.WalletHomeActionButton;
import jp.co.vellera.wallet.main.WalletViewModel;

/**
 * Binding base for the view_wallet_button_list layout (the wallet home's buttons), as the
 * data-binding compiler writes it.
 */
public abstract class hh6 extends ViewDataBinding {
    @NonNull
    public final WalletHomeActionButton pointHistoryButton;
    @NonNull
    public final WalletHomeActionButton rewardSelectButton;
    @NonNull
    public final WalletHomeActionButton synchroPayButton;
    @NonNull
    public final WalletHomeActionButton giftsButton;
    @NonNull
    public final WalletHomeActionButton myTicketsButton;
    @NonNull
    public final TextView myItemCountText;
    @NonNull
    public final WalletHomeActionButton memberShopCardsButton;
    @NonNull
    public final WalletHomeActionButton vipOffersButton;
    @NonNull
    public final WalletHomeActionButton metaMaskButton;

    @Bindable
    protected WalletViewModel mViewModel;

    /**
     * Eight parameters share the WalletHomeActionButton type, so swapping two of them in the
     * subclass's call would compile and attach the wrong button to a field.
     */
    protected hh6(Object _bindingComponent, View _root, int _localFieldCount, WalletHomeActionButton pointHistoryButton, WalletHomeActionButton rewardSelectButton, WalletHomeActionButton synchroPayButton, WalletHomeActionButton giftsButton, WalletHomeActionButton myTicketsButton, TextView myItemCountText, WalletHomeActionButton memberShopCardsButton, WalletHomeActionButton vipOffersButton, WalletHomeActionButton metaMaskButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pointHistoryButton = pointHistoryButton;
        this.rewardSelectButton = rewardSelectButton;
        this.synchroPayButton = synchroPayButton;
        this.giftsButton = giftsButton;
        this.myTicketsButton = myTicketsButton;
        this.myItemCountText = myItemCountText;
        this.memberShopCardsButton = memberShopCardsButton;
        this.vipOffersButton = vipOffersButton;
        this.metaMaskButton = metaMaskButton;
    }

    public abstract void setViewModel(@Nullable WalletViewModel viewModel);

    @Nullable
    public WalletViewModel getViewModel() {
        // Returns null until a model has been stored.
        return mViewModel;
    }
}
