/*
 * Declares the beginner card's title, guide button and close button, plus a WalletViewModel
 * variable. Subclasses implement setViewModel, and getViewModel returns the stored mViewModel.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.vellera.wallet.main.WalletViewModel;

/**
 * Binding base for the view_wallet_beginner_card layout (the wallet home's beginner card), as the
 * data-binding compiler writes it.
 */
public abstract class fh6 extends ViewDataBinding {
    @NonNull
    public final TextView beginnerCardTitle;
    @NonNull
    public final Button openBeginnerGuideButton;
    @NonNull
    public final ImageButton closeBeginnerCardButton;

    @Bindable
    protected WalletViewModel mViewModel;

    /**
     * Stores three views that a subclass has already found in the layout. localFieldCount sets how
     * many observables the binding can track.
     */
    protected fh6(Object _bindingComponent, View _root, int _localFieldCount, TextView beginnerCardTitle, Button openBeginnerGuideButton, ImageButton closeBeginnerCardButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beginnerCardTitle = beginnerCardTitle;
        this.openBeginnerGuideButton = openBeginnerGuideButton;
        this.closeBeginnerCardButton = closeBeginnerCardButton;
    }

    public abstract void setViewModel(@Nullable WalletViewModel viewModel);

    @Nullable
    public WalletViewModel getViewModel() {
        return mViewModel;
    }
}
