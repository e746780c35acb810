/*
 * Presents a type parameter as an out-variant, denotable projection whose type is created on first
 * access and then reused.
 */
package com.walletconnect

import kotlin.LazyThreadSafetyMode.PUBLICATION

class TypeParameterType(
    private val typeParameter: TypeParameter
) : TypeProjectionBase() {
    /**
     * In PUBLICATION mode, concurrent first reads may each run createTypeFor, but only one result
     * is stored and returned afterwards.
     */
    private val typeLazy: Lazy<Destination> = lazy(PUBLICATION) {
        typeParameter.let(TypeProjections::createTypeFor)
    }

    override val projectionKind: Variance
        get() = Variance.OUT_VARIANCE

    fun resolveType(): Destination = typeLazy.value

    override val type: Destination
        get() = resolveType()

    override fun isDenotable() = true

    /**
     * Returns the same instance regardless of the refiner.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner) = this
}
