/*
 * Holds immutable type flags plus optional bound variants that withVariance selects by variance.
 * withVariance only ever returns this or a stored bound, while makeReified builds a modified copy.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * inBound and outBound default to lowerBound, so giving only lowerBound makes it the result for
 * every variance.
 */
class TypeFlags(
    private val reified: Boolean = true,
    private val definitelyNotNull: Boolean = true,
    private val nothingable: Boolean = false,
    private val star: Boolean = false,
    private val flexible: Boolean = false,
    private val lowerBound: TypeFlags? = null,
    private val markedNullable: Boolean = true,
    private val inBound: TypeFlags? = lowerBound,
    private val outBound: TypeFlags? = lowerBound,
    private val definitelyNotNullFlag: Boolean = false
) {
    fun isMarkedNullable(): Boolean {
        return markedNullable
    }

    fun isDefinitelyNotNull(): Boolean {
        return definitelyNotNullFlag
    }

    fun isReified(): Boolean {
        return definitelyNotNull
    }

    fun isStar(): Boolean {
        return reified
    }

    fun isFlexible(): Boolean {
        return nothingable
    }

    fun withVariance(effectiveVariance: Variance, const: Boolean): TypeFlags {
        // A const request on a nothingable instance returns it unchanged, as with OUT_DEFAULT.
        if (const && nothingable) {
            return this
        }
        // IN_VARIANCE picks inBound, INVARIANT picks outBound and anything else picks lowerBound.
        // A null pick falls back to this, so DEFAULT returns itself.
        val h = when (effectiveVariance) {
            Variance.IN_VARIANCE -> inBound
            Variance.INVARIANT -> outBound
            else -> lowerBound
        }

        return h ?: this
    }

    /**
     * Forces definitelyNotNull to true and definitelyNotNullFlag to false, and copies the rest,
     * including the bounds as stored.
     */
    fun makeReified(): TypeFlags {
        return TypeFlags(
            reified = reified,
            definitelyNotNull = true,
            nothingable = nothingable,
            star = star,
            flexible = flexible,
            lowerBound = lowerBound,
            markedNullable = markedNullable,
            inBound = inBound,
            outBound = outBound,
            definitelyNotNullFlag = false
        )
    }

    companion object {

        /**
         * Presets initialize top to bottom, so DEFAULT and DEFAULT_NOT_NULL must precede the
         * presets that use them as lowerBound; otherwise those presets would get null.
         */
        val DEFAULT = TypeFlags()
        val DEFAULT_NOT_NULL = TypeFlags(definitelyNotNullFlag = true)
        val FLEXIBLE = TypeFlags(definitelyNotNull = true)
        val INVARIANT_DEFAULT = TypeFlags(reified = false, definitelyNotNull = false, lowerBound = DEFAULT)
        val INVARIANT_NOT_NULL = TypeFlags(reified = false, definitelyNotNull = false, lowerBound = DEFAULT_NOT_NULL, definitelyNotNullFlag = true)
        val INVARIANT_FLEXIBLE = TypeFlags(reified = false, lowerBound = DEFAULT)
        val IN_DEFAULT = TypeFlags(star = true, lowerBound = DEFAULT)
        val IN_NOT_NULL = TypeFlags(star = true, markedNullable = false, lowerBound = DEFAULT)
        val OUT_DEFAULT = TypeFlags(reified = false, definitelyNotNull = false, nothingable = true, lowerBound = DEFAULT)
    }
}
