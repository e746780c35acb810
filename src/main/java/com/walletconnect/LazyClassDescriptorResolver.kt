/*
 * Forwards to resolver, which must be set before first use, or access throws.
 */
package com.walletconnect

class LazyClassDescriptorResolver : ClassDescriptorResolver {
    lateinit var resolver: ClassResolver

    override fun resolveClassDescriptor(javaClass: JavaClass): ClassDescriptor? {
        return resolver.resolveClass(javaClass)
    }
}
