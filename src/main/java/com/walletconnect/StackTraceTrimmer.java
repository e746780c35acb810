/*
 * Caps a stack trace at maxLength frames by keeping its first and last frames and dropping the
 * middle; traces that already fit are returned as the same array.
 */
package com.walletconnect;

/**
 * StackTraceFilter that limits the stack trace to a maximum length,
 * keeping its beginning and its end
 */
public class StackTraceTrimmer implements StackTraceFilter {

    public final int maxLength;

    public StackTraceTrimmer(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public StackTraceElement[] trim(final StackTraceElement[] elements) {
        if (elements.length <= maxLength) {
            return elements;
        }

        // For maxLength 5 and 10 elements, secondLength is 2 and firstLength is 3, so elements 0
        // to 2 and 8 to 9 are kept; an odd extra frame goes to the front.
        final int secondLength = maxLength / 2;
        final int firstLength = maxLength - secondLength;
        final StackTraceElement[] newElements = new StackTraceElement[maxLength];
        System.arraycopy(elements, 0, newElements, 0, firstLength);
        System.arraycopy(elements, elements.length - secondLength, newElements, firstLength, secondLength);
        return newElements;
    }

}
