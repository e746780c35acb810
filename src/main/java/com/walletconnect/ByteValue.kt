/*
 * Wraps a Byte as an integer constant whose type is the module's built-in byte type.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class ByteValue(value: Byte) : IntegerValueConstant<Byte>(value) {
    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.byteType

    /**
     * Renders as Kotlin source, so 5 becomes 5.toByte().
     */
    override fun toString() = "${value.toInt()}.toByte()"
}
