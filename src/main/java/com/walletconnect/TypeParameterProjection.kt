/*
 * Pairs a type parameter with in and out projections and compares them using TypeChecker.DEFAULT.
 */
package com.walletconnect

class TypeParameterProjection(
    val typeParameter: TypeParameter,
    val inProjection: Destination,
    val outProjection: Destination
) {
    fun hasEqualProjections(): Boolean {
        return TypeChecker.DEFAULT.equalTypes(inProjection, outProjection)
    }
}
