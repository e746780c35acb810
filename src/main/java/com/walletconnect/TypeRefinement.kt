/*
 * Extension shortcuts that pass a class descriptor's type refinement, with or without
 * substitution, to RefinableClassDescriptor.
 */
package com.walletconnect

public fun ClassDescriptor.refineType(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType =
        RefinableClassDescriptor.refineType(this, kotlinTypeRefiner)

public fun ClassDescriptor.refineWithSubstitution(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): SimpleType =
        RefinableClassDescriptor.refineWithSubstitution(this, typeSubstitution, kotlinTypeRefiner)
