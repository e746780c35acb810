package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as mf3
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.PackagePartScopeCache as n24
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinder as rn4
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder as mo4
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter as hw4
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory as lw4
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializationComponentsForJava as cy0
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents as by0

class RuntimeModule private constructor(
    val moduleData: by0,
    val components: n24
) {
    companion object {
        fun create(classLoader: ClassLoader): RuntimeModule {
            // The same descriptor is passed to the builder and kept for the components, so both
            // share one builtins module.
            val builtinsModuleDescriptor = mo4(classLoader)
            val result = cy0.Companion.createModuleData(
                builtinsModuleDescriptor,
                mo4(Unit::class.java.classLoader),
                rn4(classLoader),
                "runtime module for $classLoader",
                hw4.INSTANCE,
                lw4.INSTANCE
            )
            // Only the data from the first result part is kept; the second part feeds the
            // components.
            val moduleData = result.deserializationComponentsForJava.components
            val sourceModule = result.deserializedDescriptorResolver
            val components = n24(sourceModule, builtinsModuleDescriptor)
            return RuntimeModule(
                moduleData = moduleData,
                components = components
            )
        }
    }

    /**
     * Read from moduleData on every access, not cached.
     */
    val packageFragments: mf3 get() = moduleData.moduleDescriptor
}
