/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.walletconnect;

public final class EmptyPlaceholder {}
