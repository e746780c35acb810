/*
 * Declares an empty final class with no members; it cannot be subclassed.
 */
package com.walletconnect;

public final class ConstantsHolderAlt {
}
