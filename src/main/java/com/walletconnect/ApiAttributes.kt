package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as dk
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as h46
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as jt0
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as w36

interface ApiAttributes {
    /**
     * Target and owner default to null, so callers can pass only the provider.
     */
    fun toAttributes(provider: dk, target: h46? = null, owner: jt0? = null): w36
}
