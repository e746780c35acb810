/*
 * Declares an empty final class with no members.
 */
package com.walletconnect;

public final class EmptyMarker2 {}
