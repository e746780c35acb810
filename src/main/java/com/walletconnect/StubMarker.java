/*
 * Empty final class with no members, state or behavior.
 */
package com.walletconnect;

public final class StubMarker {}
