/*
 * Declares an empty abstract subclass of WalletBase that adds nothing.
 */
package com.walletconnect;

public abstract class AbstractWalletBase extends WalletBase {
}
