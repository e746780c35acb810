/*
 * Wraps a single BigInteger as a field of dimension 1, with equality and hashing taken from the
 * wrapped value, so two instances holding equal numbers compare equal.
 */
package com.walletconnect;

import java.math.BigInteger;

public class BigIntegerValue implements BigIntegerField {

    public final BigInteger value;

    public BigIntegerValue(BigInteger value) {
        this.value = value;
    }

    @Override
    public int getDimension() {
        return 1;
    }

    @Override
    public BigInteger getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null.
        if (!(o instanceof BigIntegerValue)) {
            return false;
        }

        BigIntegerValue that = (BigIntegerValue) o;

        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
