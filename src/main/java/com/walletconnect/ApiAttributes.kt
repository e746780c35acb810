/*
 * Declares one conversion from an annotations provider, with an optional target type constructor
 * and owning declaration, into a TypeAttributes value.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as dk
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

interface ApiAttributes {
    fun toAttributes(provider: dk, target: TypeConstructor? = null, owner: DeclarationDescriptor? = null): TypeAttributes
}
