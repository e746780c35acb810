/*
 * Caches one RuntimeModule per class loader through weak references held in a shared concurrent
 * map, so an unused module can be collected and is rebuilt on the next lookup.
 */
package com.walletconnect

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

@JvmField
val cache: ConcurrentMap<ClassLoaderKey, WeakReference<RuntimeModule>> = ConcurrentHashMap()

val Class<*>.moduleData: RuntimeModule
    get() {
        val classLoader = ClassLoaderUtil.safeClassLoader(this)
        val key = ClassLoaderKey(classLoader)
        cache[key]?.let { existingReference ->
            existingReference.get()?.let { return it }
            cache.remove(key, existingReference)
        }
        val newModuleData = RuntimeModule.Companion.create(classLoader)
        try {
            // Loops because another thread may insert first; if that module was already collected,
            // its stale entry is removed and the insert retried.
            while (true) {
                val oldReference = cache.putIfAbsent(key, WeakReference(newModuleData))
                if (oldReference == null) {
                    return newModuleData
                }
                oldReference.get()?.let { return it }
                cache.remove(key, oldReference)
            }
        } finally {
            // Drops the key's temporary strong reference to the class loader.
            key.dispose(null)
        }
    }
