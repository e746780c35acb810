/*
 * Declares a final class with no members; it cannot be subclassed and carries no state.
 */
package com.walletconnect;

public final class EmptyHolder3
{
}
