/*
 * Extends TypeSystemContext with type-constructor and simple-type queries that implementers
 * supply.
 */
package com.walletconnect

interface TypeCheckerContext : TypeSystemContext {
    fun TypeConstructorMarker.getClassFqNameUnsafe(): FqNameUnsafe?

    fun SimpleType.getSubstitutedUnderlyingType(): SimpleType?

    fun TypeConstructorMarker.getPrimitiveArrayType(): PrimitiveType?

    fun TypeConstructorMarker.isInlineClass(): Boolean

    fun TypeConstructorMarker.isUnderKotlinPackage(): Boolean

    fun TypeConstructorMarker.getPrimitiveType(): PrimitiveType?

    fun SimpleType.hasAnnotation(fqName: FqName): Boolean

    fun TypeParameterMarker.getRepresentativeUpperBound(): SimpleType

    /**
     * Returns asSimpleType() made nullable, or the receiver itself when asSimpleType() gives null.
     */
    fun SimpleType.lowerIfFlexible(): SimpleType = asSimpleType()?.withNullability(true) ?: this
}
