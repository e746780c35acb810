/*
 * Holds an integer rounding helper.
 */
package com.walletconnect;

public final class MathUtils {
    public static int nextPowerOfTwo(int i) {
        // Rounds up to a power of two. Example: 5 gives 1 << (32 - 29) = 8, 8 gives 8, and 1 gives
        // 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
    }
}
