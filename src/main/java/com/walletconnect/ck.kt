package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as rj
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as lh0
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as mf3
import kotlin.reflect.jvm.internal.impl.types.KotlinType as wt2

class ck(value: rj) : lh0<rj>(value) {
    /**
     * Returns the type of the wrapped value; module is unused.
     */
    override fun getType(module: mf3): wt2 {
        return value.type
    }

}
