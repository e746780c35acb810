/*
 * Declares a marker interface whose type parameter must be a SelfBound of itself.
 */
package com.walletconnect;

public interface SelfBound<T extends SelfBound<T>> {
}
