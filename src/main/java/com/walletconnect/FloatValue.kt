package com.walletconnect

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as mf3
import kotlin.reflect.jvm.internal.impl.types.SimpleType as wk5

class FloatValue(value: Float): ConstantValue<Float>(value) {
    override fun getType(module: mf3): wk5 = module.builtIns.floatType

    /**
     * Prints as a Kotlin expression, e.g. 1.5 becomes "1.5.toFloat()".
     */
    override fun toString() = "${value}.toFloat()"
}
