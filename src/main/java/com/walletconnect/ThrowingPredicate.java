package com.walletconnect;

/**
 * A boolean-valued function of one argument that may throw a checked exception.
 *
 * @param <T> The type of the input to the operation.
 */
public interface ThrowingPredicate<T>
{
    /**
     * Unlike Predicate.test, checked exceptions propagate to the caller.
     */
    boolean test(T uastNode) throws Exception;
}
