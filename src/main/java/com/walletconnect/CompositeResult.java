/*
 * Immutable holder of a start endpoint, an optional end endpoint, a step marker and an active
 * flag. Equality and hashing use only start, end and step through the null-tolerant helpers, so
 * two results that differ only in active compare equal and share a hash.
 */
package com.walletconnect;

public final class CompositeResult
{
    public final Endpoint start;
    public final Endpoint end;
    public final StepMarker step;
    public final boolean active;
    
    public CompositeResult(final Endpoint start, final Endpoint end, final StepMarker step, final boolean active) {
        this.start = start;
        this.end = end;
        this.step = step;
        this.active = active;
    }
    
    /**
     * A null end is how an open-ended result is represented, and the constructor accepts it
     * without a check.
     */
    public boolean isEndUnbounded() {
        return this.end == null;
    }
    
    /**
     * Null equals only null; otherwise the first argument's equals decides, so o2 may be null.
     */
    public static boolean safeEquals(final Object o, final Object o2) {
        if (o == null) {
            return o2 == null;
        }
        return o.equals(o2);
    }
    
    /**
     * Null hashes to 0, consistent with safeEquals treating two nulls as equal.
     */
    public static int safeHash(final Object o) {
        int hashCode;
        if (o != null) {
            hashCode = o.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }
    
    @Override
    public boolean equals(final Object o) {
        boolean b = false;
        if (!(o instanceof CompositeResult)) {
            return false;
        }
        final CompositeResult compositeResult = (CompositeResult)o;
        // active is left out here, as it is in hashCode, which keeps the equals/hashCode contract
        // intact.
        if (safeEquals(this.start, compositeResult.start) && safeEquals(this.end, compositeResult.end) && safeEquals(this.step, compositeResult.step)) {
            b = true;
        }
        return b;
    }
    
    @Override
    public int hashCode() {
        return safeHash(this.start) ^ safeHash(this.end) ^ safeHash(this.step);
    }
    
    public Endpoint getEnd() {
        return this.end;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(this.start);
        sb.append(" , ");
        sb.append(this.end);
        sb.append(" : ");
        // The step prints as its getValue result or as the text null, e.g. [ a , b : 5 ]; null
        // endpoints also print as null.
        final StepMarker step = this.step;
        Object value;
        if (step == null) {
            value = "null";
        }
        else {
            value = step.getValue();
        }
        sb.append(value);
        sb.append(" ]");
        return sb.toString();
    }
    
    public StepMarker getStep() {
        return this.step;
    }
    
    public Endpoint getStart() {
        return this.start;
    }
}
