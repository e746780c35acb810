/*
 * Defines a hook that checks a type constructor's supertypes for cycles, using a neighbor function
 * and a callback for reporting each loop, and returns the supertypes to keep.
 */
package com.walletconnect

interface SupertypeLoopChecker {
    fun checkSupertypes(
        currentTypeConstructor: TypeConstructor,
        superTypes: Collection<Destination>,
        neighbors: Function1<TypeConstructor, Iterable<Destination>>,
        reportLoop: Function1<Destination, Unit>
    ): Collection<Destination>

    /**
     * Performs no check: it returns the supertypes unchanged and never calls neighbors or
     * reportLoop.
     */
    object Default : SupertypeLoopChecker {
        override fun checkSupertypes(
            currentTypeConstructor: TypeConstructor,
            superTypes: Collection<Destination>,
            neighbors: Function1<TypeConstructor, Iterable<Destination>>,
            reportLoop: Function1<Destination, Unit>
        ): Collection<Destination> =
            superTypes
    }
}
