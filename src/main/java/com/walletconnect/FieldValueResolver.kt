package com.walletconnect

interface FieldValueResolver {
  fun resolveValue(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>?

  object NoOpFieldValueResolver : FieldValueResolver {
    // Returns null for every field, meaning no field gets a constant value.
    override fun resolveValue(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>? = null
  }
}
