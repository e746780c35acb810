/*
 * Defines a singleton annotation descriptor that serves only as a tag. Its type, source and
 * arguments all throw through failUnsupported, and only toString returns a value, so callers may
 * test for its presence but must never read it.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

// Marker descriptor: only its presence carries meaning
object EnhancedType : AnnotationDescriptor {
    override val type: KotlinType get() = failUnsupported()
    override val source: SourceElement get() = failUnsupported()
    override val allValueArguments: Map<Name, ConstantValue<*>> get() = failUnsupported()
    fun failUnsupported(): Nothing {
        error("No methods should be called on this descriptor. Only its presence matters")
    }

    override fun toString(): String = "[EnhancedType]"
}
