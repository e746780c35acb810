package com.walletconnect

class FloatValue(value: Float): ConstantValue<Float>(value) {
    override fun getType(module: mf3): wk5 = module.builtIns.floatType

    /**
     * Prints as a Kotlin expression, e.g. 1.5 becomes "1.5.toFloat()".
     */
    override fun toString() = "${value}.toFloat()"
}
