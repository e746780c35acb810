/*
 * Wraps a ClipData test as a Predicate. test casts its argument to ClipData and returns
 * IntentSanitizer.Builder.q for it, while and, negate and or build composites through
 * PredicateHelper, with this instance as one operand.
 */
package com.walletconnect;

import android.content.ClipData;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClipDataPredicate implements Predicate {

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
        public final boolean test(Object o) {
            return IntentSanitizer.Builder.q((ClipData) o);
        }
}
