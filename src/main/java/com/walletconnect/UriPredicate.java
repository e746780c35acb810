/*
 * Adapts a Uri check to the androidx Predicate interface, delegating the and, or and negate
 * combinators to PredicateHelper.
 */
package com.walletconnect;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriPredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateHelper.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateHelper.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateHelper.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Casts the argument to Uri, so any other type throws ClassCastException.
        return IntentSanitizer.Builder.i((Uri) obj);
    }
}
