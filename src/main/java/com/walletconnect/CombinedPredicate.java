/*
 * Holds two predicates. test passes both of them, together with the input, to
 * PredicateHelper.test, which decides the result.
 */
package com.walletconnect;

import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;

    public CombinedPredicate(Predicate first,
                      Predicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(Object t) {
        return PredicateHelper.test(first, second, t);
    }

}
