/*
 * Maps four error correction levels to two-bit codes and back.
 */
package com.walletconnect;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);
    /**
     * Ordered by bits, so forBits(0) is M, forBits(1) is L, forBits(2) is H and forBits(3) is Q.
     */
    public static final ErrorCorrectionLevel[] VALUES = {M, L, H, Q};
    public final int bits;

    ErrorCorrectionLevel(int i) {
        this.bits = i;
    }

    public int getBits() {
        return this.bits;
    }

    public static ErrorCorrectionLevel forBits(int i) {
        if (i >= 0) {
            ErrorCorrectionLevel[] values = VALUES;
            if (i < values.length) {
                return values[i];
            }
        }
        // Thrown for any code below 0 or above 3.
        throw new IllegalArgumentException();
    }
}
