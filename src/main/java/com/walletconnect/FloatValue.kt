/*
 * Wraps a Float as a constant whose type resolves to the module's built-in float type.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class FloatValue(value: Float): ConstantValue<Float>(value) {
    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.floatType

    /**
     * Renders as source text, e.g. 1.5 becomes 1.5.toFloat().
     */
    override fun toString() = "${value}.toFloat()"
}
