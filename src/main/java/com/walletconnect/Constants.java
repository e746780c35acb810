/*
 * Final class that declares no members at all.
 */
package com.walletconnect;

public final class Constants {
}
