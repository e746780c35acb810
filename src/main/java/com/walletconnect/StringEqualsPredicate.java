/*
 * Matches inputs against a fixed string. test casts the value to String and compares it with
 * expectedValue using equals.
 */
package com.walletconnect;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {
    public final String expectedValue;

    public StringEqualsPredicate(String expectedValue) {
        this.expectedValue = expectedValue;
    }

    @Override
    public final boolean test(Object value) {
        return expectedValue.equals((String) value);
    }

}
