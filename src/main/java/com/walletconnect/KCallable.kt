package com.walletconnect

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVisibility

/**
 * Reflective view of a function or property; R is the result type returned by call and callBy.
 */
public interface KCallable<out R> : KAnnotatedElement {
    /**
     * Calls this callable with the given [args] and returns the result.
     */
    public abstract fun call(vararg args: Any?): R

    /**
     * Calls this callable with the arguments given per parameter in [args] and returns the result.
     */
    public abstract fun callBy(args: Map<KParameter, Any?>): R


    public abstract val name: String

    public abstract val parameters: List<KParameter>

    /**
     * Return type of this callable.
     */
    public abstract val returnType: KType

    public abstract val typeParameters: List<KTypeParameter>

    /**
     * Nullable, so readers must handle a callable that reports no visibility.
     */
    public abstract val visibility: KVisibility?

    public abstract val isFinal: Boolean
    public abstract val isOpen: Boolean
    public abstract val isAbstract: Boolean
    public abstract val isSuspend: Boolean
}
