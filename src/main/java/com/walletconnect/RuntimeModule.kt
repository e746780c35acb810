/*
 * Builds Kotlin reflection deserialization components for one class loader and keeps them with a
 * package part scope cache. The private constructor makes create the only way in. create looks up
 * the caller's classes through finders over the given loader and the standard library through the
 * loader of Unit.
 */
package com.walletconnect

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.PackagePartScopeCache
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinder
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializationComponentsForJava
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents

class RuntimeModule private constructor(
    val moduleData: DeserializationComponents,
    val components: PackagePartScopeCache
) {
    companion object {
        fun create(classLoader: ClassLoader): RuntimeModule {
            // This finder is given both to createModuleData and to PackagePartScopeCache, so both
            // look classes up through the same loader.
            val builtinsModuleDescriptor = ReflectKotlinClassFinder(classLoader)
            val result = DeserializationComponentsForJava.Companion.createModuleData(
                builtinsModuleDescriptor,
                ReflectKotlinClassFinder(Unit::class.java.classLoader),
                ReflectJavaClassFinder(classLoader),
                "runtime module for $classLoader",
                RuntimeErrorReporter.INSTANCE,
                RuntimeSourceElementFactory.INSTANCE
            )
            val moduleData = result.deserializationComponentsForJava.components
            val sourceModule = result.deserializedDescriptorResolver
            // The cache pairs the descriptor resolver from createModuleData with the finder over
            // the given loader.
            val components = PackagePartScopeCache(sourceModule, builtinsModuleDescriptor)
            return RuntimeModule(
                moduleData = moduleData,
                components = components
            )
        }
    }

    /**
     * This is read from moduleData on every access instead of being stored.
     */
    val packageFragments: ModuleDescriptor get() = moduleData.moduleDescriptor
}
