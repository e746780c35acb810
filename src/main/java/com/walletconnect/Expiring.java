/*
 * Interface with one method that returns an object's expiry as a long value.
 */
package com.walletconnect;

public interface Expiring {

    long getExpiryMillis();

}
