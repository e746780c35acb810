/*
 * Holds a list of constant values whose type function always returns the given type.
 */
package com.walletconnect

class TypedListValue(
    value: List<ConstantValue<*>>,
    val type: KotlinType
) : ListValue(value, { type })
