/*
 * Declares an empty interface with no methods.
 */
package com.walletconnect;

public interface Marker2 {}
