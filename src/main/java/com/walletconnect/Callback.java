/*
 * Declares an empty interface; implementing it requires no methods.
 */
package com.walletconnect;

public interface Callback {
}
