/*
 * Declares a final class with no members, usable only as a type or a bare instance.
 */
package com.walletconnect;

public final class EmptyMarker
{
}
