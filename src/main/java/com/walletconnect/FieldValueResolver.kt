/*
 * Contract for producing a constant value from a Java field and its property descriptor. The
 * nested no-op implementation returns null for every field, so callers using it get no constant.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

interface FieldValueResolver {
  fun resolveValue(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>?

  object NoOpFieldValueResolver : FieldValueResolver {
    override fun resolveValue(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>? = null
  }
}
