/*
 * Treats a long[9] as one 576-bit value in nine 64-bit limbs, least significant at index 0, with
 * helpers to allocate, copy, compare and convert it; newDoubleElement gives 18 limbs. Nothing
 * checks array length, so short arrays throw ArrayIndexOutOfBoundsException.
 */
package com.walletconnect;

import java.math.BigInteger;

import org.spongycastle.util.Pack;

public abstract class Field9Util
{
    /**
     * Offsets let a value sit inside a larger array, for example the upper half of an 18-limb
     * element at offset 9.
     */
    public static void copyOffset(long[] source, int sourceOffset, long[] result, int resultOffset)
    {
        result[resultOffset + 0] = source[sourceOffset + 0];
        result[resultOffset + 1] = source[sourceOffset + 1];
        result[resultOffset + 2] = source[sourceOffset + 2];
        result[resultOffset + 3] = source[sourceOffset + 3];
        result[resultOffset + 4] = source[sourceOffset + 4];
        result[resultOffset + 5] = source[sourceOffset + 5];
        result[resultOffset + 6] = source[sourceOffset + 6];
        result[resultOffset + 7] = source[sourceOffset + 7];
        result[resultOffset + 8] = source[sourceOffset + 8];
    }

    public static void copy(long[] source, long[] result)
    {
        result[0] = source[0];
        result[1] = source[1];
        result[2] = source[2];
        result[3] = source[3];
        result[4] = source[4];
        result[5] = source[5];
        result[6] = source[6];
        result[7] = source[7];
        result[8] = source[8];
    }

    public static long[] newElement()
    {
        return new long[9];
    }

    public static long[] newDoubleElement()
    {
        return new long[18];
    }

    public static boolean isEqual(long[] left, long[] right)
    {
        // Scans from the most significant limb down, returning false at the first difference.
        for (int i = 8; i >= 0; --i)
        {
            if (left[i] != right[i])
            {
                return false;
            }
        }
        return true;
    }

    public static boolean isOne(long[] x)
    {
        if (x[0] != 1L)
        {
            return false;
        }
        for (int i = 1; i < 9; ++i)
        {
            if (x[i] != 0L)
            {
                return false;
            }
        }
        return true;
    }

    public static boolean isZero(long[] x)
    {
        for (int i = 0; i < 9; ++i)
        {
            if (x[i] != 0L)
            {
                return false;
            }
        }
        return true;
    }

    public static BigInteger toBigInteger(long[] x)
    {
        byte[] bs = new byte[72];
        for (int i = 0; i < 9; ++i)
        {
            long x_i = x[i];
            if (x_i != 0L)
            {
                // Shift binds looser than minus, so the offset is (8 - i) * 8: limb 0 fills bytes
                // 64–71, limb 8 bytes 0–7; zero limbs stay as allocated.
                Pack.longToBigEndian(x_i, bs, 8 - i << 3);
            }
        }
        // Signum 1 reads the bytes as a magnitude, so a set top bit in limb 8 still gives a
        // positive number.
        return new BigInteger(1, bs);
    }
}
