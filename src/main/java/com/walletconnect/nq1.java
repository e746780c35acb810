/*
 * Abstract binding that holds the back-to-wallet and connect buttons. The constructor only stores
 * the two views a subclass hands in, and no variable is declared.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the fragment_metamask_connect layout (its Impl is oq1).
 */
public abstract class nq1 extends ViewDataBinding {
    @NonNull
    public final Button backToWalletButton;
    @NonNull
    public final Button connectButton;

    protected nq1(Object _bindingComponent, View _root, int _localFieldCount, Button backToWalletButton,
            Button connectButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backToWalletButton = backToWalletButton;
        this.connectButton = connectButton;
    }
}
