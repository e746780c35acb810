/*
 * Describes a binary-field elliptic curve of field size 571 with coefficients a = 0 and b = 1, a
 * fixed order and cofactor 4. It creates points as Point571 and field elements as Field571Element.
 * createCacheSet packs a run of points into a flat long array and returns a table that rebuilds a
 * point either by scanning every entry or by reading one entry directly.
 */
package com.walletconnect;

import java.math.BigInteger;

public class BinaryCurve571 extends ECCurve2.AbstractBinary {
   /**
    * This single-element array is passed as the z coordinates of every point that the lookup
    * tables rebuild.
    */
   public static final FieldElement2[] PRECOMP_TABLES = new FieldElement2[]{new Field571Element(FieldFactory.ONE)};
   public Point571 infinity;

   public BinaryCurve571() {
      super(571, 2, 5, 10);
      this.infinity = new Point571(this, null, null);
      this.coefficientA = this.fromBigInteger(BigInteger.valueOf(0L));
      this.coefficientB = this.fromBigInteger(BigInteger.valueOf(1L));
      // The signum of 1 makes the decoded bytes read as a non-negative magnitude.
      this.order = new BigInteger(1, HexDecoder.decode("020000000000000000000000000000000000000000000000000000000000000000000000131850E1F19A63E4B391A8DB917F4138B630D84BE5D639381E91DEB45CFE778F637C1001"));
      this.cofactor = BigInteger.valueOf(4L);
      // Set to the only coordinate system that supportsCoordinate accepts.
      this.coordinateSystem = 6;
   }

   public static FieldElement2[] getPrecompTables() {
      return PRECOMP_TABLES;
   }

   @Override
   public boolean supportsCoordinate(int coordinateSystem) {
      return coordinateSystem == 6;
   }

   @Override
   public boolean isBinaryField() {
      return true;
   }

   @Override
   public ECCurve2 cloneCurve() {
      // Each clone builds its own infinity point and coefficients instead of sharing this
      // instance's.
      return new BinaryCurve571();
   }

   @Override
   public PointTable createCacheSet(final ECPoint2[] points, final int offset, final int length) {
      // each point is stored as 9 longs for x followed by 9 longs for y
      final long[] table = new long[length * 9 * 2];
      int position = 0;

      for (int i = 0; i < length; i++) {
         ECPoint2 point = points[offset + i];
         // Each point must carry Field571Element coordinates, or the cast fails with
         // ClassCastException.
         Field9Util.copyOffset(((Field571Element) point.getRawXCoord()).words, 0, table, position);
         position += 9;
         Field9Util.copyOffset(((Field571Element) point.getRawYCoord()).words, 0, table, position);
         position += 9;
      }

      return new PointLookupTable() {
         @Override
         public ECPoint2 lookup(int index) {
            long[] x = Field9Util.newElement();
            long[] y = Field9Util.newElement();
            int entryStart = 0;

            for (int entry = 0; entry < length; entry++) {
               // mask is all ones only for the requested entry, so every entry is read
               long mask = (entry ^ index) - 1 >> 31;

               for (int word = 0; word < 9; word++) {
                  x[word] ^= table[entryStart + word] & mask;
                  y[word] ^= table[entryStart + 9 + word] & mask;
               }

               entryStart += 18;
            }

            // x and y start at zero, so the XOR loop leaves exactly the words of the selected
            // entry.
            return createPoint(x, y);
         }

         @Override
         public ECPoint2 lookupVar(int index) {
            long[] x = Field9Util.newElement();
            long[] y = Field9Util.newElement();
            // Only the requested entry is read. There is no range check, so an index past the
            // table throws ArrayIndexOutOfBoundsException.
            int entryStart = index * 9 * 2;

            for (int word = 0; word < 9; word++) {
               x[word] = table[entryStart + word];
               y[word] = table[entryStart + 9 + word];
            }

            return createPoint(x, y);
         }

         public final ECPoint2 createPoint(long[] x, long[] y) {
            return BinaryCurve571.this.createRawPointWithZs(new Field571Element(x), new Field571Element(y), getPrecompTables());
         }

         @Override
         public int getSize() {
            return length;
         }
      };
   }

   @Override
   public CoordinateFactory createDefaultMultiplier() {
      return new ProjectiveCoordinates();
   }

   @Override
   public ECPoint2 createRawPoint(FieldElement2 x, FieldElement2 y) {
      return new Point571(this, x, y);
   }

   @Override
   public ECPoint2 createRawPointWithZs(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
      return new Point571(this, x, y, zs);
   }

   @Override
   public FieldElement2 fromBigInteger(BigInteger value) {
      return new Field571Element(value);
   }

   @Override
   public int getFieldSize() {
      return 571;
   }

   @Override
   public ECPoint2 getInfinity() {
      return this.infinity;
   }
}
