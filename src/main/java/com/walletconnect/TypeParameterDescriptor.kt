/*
 * A declaration descriptor for a type parameter that exposes its upper-bound types.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeParameterDescriptor : DeclarationDescriptor {
    val upperBounds: Collection<KotlinType>
}
