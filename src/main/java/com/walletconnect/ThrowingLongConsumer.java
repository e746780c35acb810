/*
 * Callback taking a primitive long that may throw any exception.
 */
package com.walletconnect;

public interface ThrowingLongConsumer {
    void accept(long value) throws Exception;
}
