/*
 * Wraps an annotation descriptor as a reflection constant value whose type, for any module, is the
 * wrapped annotation's own type.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as rj
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ck(value: rj) : ConstantValue<rj>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return value.type
    }

}
