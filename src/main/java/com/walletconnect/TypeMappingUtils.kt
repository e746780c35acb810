package com.walletconnect

/** The [FqName] of `java.lang.Class`. */
val javaLangClassFqName = FqName("java.lang.Class")

/**
 * Creates a [TypeProjection] for a given [TypeParameter] using attributes.
 *
 * @return A [SimpleTypeProjection] for [TypeUsage.SUPERTYPE] usage; a [TypeParameterType] for any other usage.
 */
fun createProjection(typeParameter: TypeParameter, attr: TypeAttributes): TypeProjection =
    if (attr.usage == TypeUsage.SUPERTYPE) SimpleTypeProjection(TypeParameterTypes.projectionType(typeParameter))
    else TypeParameterType(typeParameter)

/**
 * Creates type attributes for this usage.
 *
 * @param typeParameter An optional [TypeParameter] to associate with the attributes.
 */
fun TypeUsage.createAttributes(isMarkedNullable: Boolean = false, typeParameter: TypeParameter? = null) = TypeAttributes(
    variance = this,
    isMarkedNullable = isMarkedNullable,
    typeParameters = typeParameter?.let { potentialTypeParameters -> setOf(potentialTypeParameters) }
)
