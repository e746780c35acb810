package com.walletconnect;

import java.math.BigInteger;

/**
 * Arithmetic on elements of GF(2^571) with reduction polynomial x^571 + x^10 + x^5 + x^2 + 1,
 * each element held in nine longs (products in eighteen).
 */
public class BinaryField571
{
    /**
     * Used only by sqrt as the multiplier for the odd-bit half, so it must stay a reduced
     * nine-word element.
     */
    public static final long[] CONSTANTS = new long[]{3161836309350906777L, -7642453882179322845L, -3821226941089661423L, 7312758566309945096L, -556661012383879292L, 8945041530681231562L, -4750851271514160027L, 6847946401097695794L, 541669439031730457L};

    public static void addOne(long[] x, long[] z)
    {
        // XOR with 1 flips the constant term, which adds one in characteristic 2.
        z[0] = x[0] ^ 1L;
        for (int i = 1; i < 9; ++i)
        {
            z[i] = x[i];
        }
    }

    public static void addTo(long[] x, long[] y, long[] z)
    {
        for (int i = 0; i < 9; ++i)
        {
            // Accumulates into z instead of overwriting it, unlike xor.
            z[i] ^= x[i] ^ y[i];
        }
    }

    public static void xorExt(long[] xx, long[] yy, long[] zz)
    {
        for (int i = 0; i < 18; ++i)
        {
            zz[i] = xx[i] ^ yy[i];
        }
    }

    public static long[] fromBigInteger(BigInteger x)
    {
        long[] z = LongNat.fromBigInteger(x);
        // Only bits 571..575 of word 8 are folded; nothing above word 8 is reduced.
        reduceTop(z, 0);
        return z;
    }

    public static void inv(long[] x, long[] z)
    {
        // Zero has no inverse.
        if (LongNat.isZero(x))
        {
            throw new IllegalStateException();
        }
        long[] t1 = LongNat.create();
        long[] t2 = LongNat.create();
        long[] t0 = LongNat.create();
        // The inverse is computed as a fixed power of x by squarings and multiplications. Later
        // steps reuse earlier partial powers, so the temporaries must keep this order.
        square(x, t0);
        square(t0, t1);
        square(t1, t2);
        mul(t1, t2, t1);
        squareN(t1, 2, t2);
        mul(t1, t2, t1);
        mul(t1, t0, t1);
        squareN(t1, 5, t2);
        mul(t1, t2, t1);
        squareN(t2, 5, t2);
        mul(t1, t2, t1);
        squareN(t1, 15, t2);
        mul(t1, t2, t0);
        squareN(t0, 30, t1);
        squareN(t1, 30, t2);
        mul(t1, t2, t1);
        squareN(t1, 60, t2);
        mul(t1, t2, t1);
        squareN(t2, 60, t2);
        mul(t1, t2, t1);
        squareN(t1, 180, t2);
        mul(t1, t2, t1);
        squareN(t2, 180, t2);
        mul(t1, t2, t1);
        mul(t1, t0, z);
    }

    public static void mul(long[] x, long[] y, long[] z)
    {
        long[] tt = LongNat.createExt();
        implMultiply(x, y, tt);
        reduce(tt, z);
    }

    public static void mulAddTo(long[] x, long[] y, long[] zz)
    {
        long[] tt = LongNat.createExt();
        // The 18-word sum stays unreduced; the caller reduces zz once after accumulating.
        implMultiply(x, y, tt);
        xorExt(zz, tt, zz);
    }

    public static void mulPrepared(long[] x, long[] yExpanded, long[] z)
    {
        long[] tt = LongNat.createExt();
        multiplyPrepared(x, yExpanded, tt);
        reduce(tt, z);
    }

    public static void mulPreparedAddTo(long[] x, long[] yExpanded, long[] zz)
    {
        long[] tt = LongNat.createExt();
        multiplyPrepared(x, yExpanded, tt);
        xorExt(zz, tt, zz);
    }

    public static void implMultiply(long[] x, long[] y, long[] zz)
    {
        long[] yExpanded = expand(y);
        multiplyPrepared(x, yExpanded, zz);
    }

    /**
     * Multiplies x by the table built by {@link #expand} for y, accumulating the unreduced
     * 18-word product into zz.
     *
     * <p>Each step consumes 4 bits of x per table lookup.
     */
    public static void multiplyPrepared(long[] x, long[] yExpanded, long[] zz) {
        // Each lookup pair handles one byte of x. The low nibble indexes entries 0..15 and the
        // high nibble entries 16..31, which are already shifted up four bits. Results are XORed
        // in, so zz must start zeroed for a plain product.
        int j = 56;
        do
        {
            // Odd words land at offset i-1. The eight 8-bit shifts here plus the seven in the even
            // pass move byte j of word i to bit 64*i + j.
            for (int i = 1; i < 9; i += 2)
            {
                int u = (int)(x[i] >>> j);
                xorAccumulateRange(yExpanded, (u & 15) * 9, yExpanded, (16 + (u >>> 4 & 15)) * 9, zz, i - 1);
            }
            // Sixteen words cover offset 6, nine table words and one carry word.
            LongArrays.shiftUpBits(16, zz, 0, 8, 0L);
            j -= 8;
        }
        while (j >= 0);

        j = 56;
        do
        {
            for (int i = 0; i < 9; i += 2)
            {
                int u = (int)(x[i] >>> j);
                xorAccumulateRange(yExpanded, (u & 15) * 9, yExpanded, (16 + (u >>> 4 & 15)) * 9, zz, i);
            }
            // The last byte is already in place.
            if (j > 0)
            {
                LongArrays.shiftUpBits(18, zz, 0, 8, 0L);
            }
            j -= 8;
        }
        while (j >= 0);
    }

    /**
     * Spreads the 64-bit value of each element of <code>x</code> to form an expanded 128-bit value.
     */
     public static void spread(long[] x, long[] zz) {
        for (int i = 0; i < 9; ++i) {
            // Squaring in GF(2) only inserts a zero between bits, so spreading and then reducing
            // gives x squared.
            BitInterleave.expandInto(x[i], zz, i << 1);
        }
    }

    // Reduces an 18-word product modulo x^571 + x^10 + x^5 + x^2 + 1.
    public static void reduce(long[] xx, long[] z)
    {
        long x9 = xx[9];
        long x17 = xx[17];
        // Since 9*64 = 576 = 571 + 5, word 9 folds back multiplied by x^5(1 + x^2 + x^5 + x^10).
        // That gives left shifts 5, 7, 10, 15 and right shifts 59, 57, 54, 49.
        long u = x9 ^ x17 >>> 59 ^ x17 >>> 57 ^ x17 >>> 54 ^ x17 >>> 49;
        long v = x17 << 15 ^ (xx[8] ^ x17 << 5 ^ x17 << 7 ^ x17 << 10);
        // Folding runs top-down, so word 17's spill into word 9 is already in u before u is
        // folded.
        for (int i = 16; i >= 10; --i)
        {
            long xi = xx[i];
            z[i - 8] = v ^ xi >>> 59 ^ xi >>> 57 ^ xi >>> 54 ^ xi >>> 49;
            v = xx[i - 9] ^ xi << 5 ^ xi << 7 ^ xi << 10 ^ xi << 15;
        }
        z[1] = v ^ u >>> 59 ^ u >>> 57 ^ u >>> 54 ^ u >>> 49;
        long z0 = u << 15 ^ (xx[0] ^ u << 5 ^ u << 7 ^ u << 10);
        long z8 = z[8];
        // The loop can leave up to five bits above 571 in z[8], and they are folded as in
        // reduceTop.
        long top = z8 >>> 59;
        z[0] = z0 ^ top ^ top << 2 ^ top << 5 ^ top << 10;
        z[8] = z8 & 0x07FFFFFFFFFFFFFFL;
    }

    // Folds the bits above position 571 of the element at zOff back into its lowest word.
    public static void reduceTop(long[] z, int zOff)
    {
        int topOff = zOff + 8;
        long top = z[topOff];
        // These are bits 571..575. x^571 = x^10 + x^5 + x^2 + 1 sends them to shifts 0, 2, 5, 10
        // of word 0.
        top >>>= 59;
        long z0 = z[zOff];
        z0 ^= top;
        z0 ^= top << 2;
        z0 ^= top << 5;
        z0 ^= top << 10;
        z[zOff] = z0;
        // Keeps the 59 valid bits: 8*64 + 59 = 571.
        z[topOff] &= 0x07FFFFFFFFFFFFFFL;
    }

    // Square root: even bits stay, odd bits are multiplied by CONSTANTS.
    public static void sqrt(long[] x, long[] z)
    {
        long[] even = LongNat.create();
        long[] odd = LongNat.create();
        int pos = 0;
        for (int i = 0; i < 4; ++i)
        {
            // unshuffle puts even-indexed bits in the low half and odd-indexed bits in the high
            // half. Word 8 holds at most 59 bits, so its halves fill only word 4.
            long u0 = BitInterleave.unshuffle(x[pos++]);
            long u1 = BitInterleave.unshuffle(x[pos++]);
            even[i] = (u0 & 0xFFFFFFFFL) | (u1 << 32);
            odd[i] = (u0 >>> 32) | (u1 & 0xFFFFFFFF00000000L);
        }
        long last = BitInterleave.unshuffle(x[pos]);
        even[4] = last & 0xFFFFFFFFL;
        odd[4] = last >>> 32;
        mul(odd, CONSTANTS, z);
        xor(z, even, z);
    }

    /**
     * Builds the multiplication table for <code>x</code>: 16 entries of nine words holding
     * every 4-bit multiple of x, followed by the same 16 entries shifted up four bits.
     */
    public static long[] expand(long[] x) {
        // 32 entries of nine words.
        long[] t = new long[18 * 16];

        // Entry 1 is x and entry 0 stays zero. x must be reduced so that every entry's word 8
        // stays below bit 59. That way the single 144-word shift by four carries nothing from one
        // entry into the next.
        System.arraycopy(x, 0, t, 9, 9);
        int t_i = 0;

        int i = 7;
        do {
            // t_i = 18k is entry 2k for k = 1..7, and t_i >>> 1 is entry k. For example, t_i = 36
            // builds entries 4 and 5 from entry 2.
            t_i += 9 + 9;

            // entry 2k = entry k shifted up one bit, then reduced
            LongArrays.shiftUpBitInto(9, t, t_i >>> 1, 0L, t, t_i);
            // Doubling can set bit 571, and it is folded back here.
            reduceTop(t, t_i);

            // entry 2k + 1 = entry 2k ^ entry 1
            xorRange(t, (9), t, t_i, t, t_i + 9);
        } while (--i > 0);

        // entries 16..31 = entries 0..15 shifted up four bits
        LongArrays.shiftUpBitsInto(144, t, 0, 4, 0L, t, 144);

        return t;
    }

    public static void xorRange(long[] x, int xOff, long[] y, int yOff, long[] z, int zOff) {
        for (int i = 0; i < 9; ++i) {
            z[zOff + i] = x[xOff + i] ^ y[yOff + i];
        }
    }

    public static void xor(long[] x, long[] y, long[] z) {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];

        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
        z[7] = x[7] ^ y[7];

        z[8] = x[8] ^ y[8];
    }

    /**
     * XORs nine words from each of two inputs into <code>z</code> starting at <code>zOff</code>.
     */
    public static void xorAccumulateRange(long[] x1, int x1Off, long[] x2, int x2Off, long[] z, int zOff)
    {
        for (int i = 0; i < 9; ++i)
        {
            z[zOff + i] ^= x1[x1Off + i] ^ x2[x2Off + i];
        }
    }

    public static void square(long[] x, long[] z) {
        long[] tt = LongNat.createExt();
        BinaryField571.spread(x, tt);
        BinaryField571.reduce(tt, z);
    }

    public static void squareAddTo(long[] x, long[] zz)
    {
        long[] tt = LongNat.createExt();
        spread(x, tt);
        xorExt(zz, tt, zz);
    }

    public static void squareN(long[] x, int n, long[] z)
    {
        long[] tt = LongNat.createExt();
        spread(x, tt);
        reduce(tt, z);
        // The first squaring always runs, so n <= 1 squares once. x is read into tt before z is
        // written, so z may be x, as in inv.
        while (--n > 0)
        {
            spread(z, tt);
            reduce(tt, z);
        }
    }

}
