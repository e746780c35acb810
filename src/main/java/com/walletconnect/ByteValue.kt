package com.walletconnect

import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant as w92
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as mf3
import kotlin.reflect.jvm.internal.impl.types.SimpleType as wk5

class ByteValue(value: Byte) : w92<Byte>(value) {
    override fun getType(module: mf3): wk5 = module.builtIns.byteType

    /**
     * The output reads as a Kotlin literal, for example 5 prints as "5.toByte()".
     */
    override fun toString() = "${value.toInt()}.toByte()"
}
