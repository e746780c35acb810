/*
 * Android Predicate over ComponentName values, parameterised by a package name fixed at
 * construction; testing hands both to IntentSanitizer.Builder.m, and the combinators delegate to
 * PredicateHelper.
 */
package com.walletconnect;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentPackagePredicate implements Predicate {

  public final String packageName;

  public ComponentPackagePredicate(String packageName) {
    this.packageName = packageName;
  }

    @Override
    public final boolean test(Object o) {
        // A non-ComponentName argument fails the cast with ClassCastException before m is reached.
        return IntentSanitizer.Builder.m(this.packageName, (ComponentName) o);
    }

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
}
