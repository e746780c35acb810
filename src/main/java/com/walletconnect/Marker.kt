/*
 * Declares no members; implementing it only tags a type.
 */
package com.walletconnect

public interface Marker
