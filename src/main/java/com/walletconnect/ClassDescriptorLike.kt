/*
 * Declares a class-like element that exposes its qualified name, its subclasses and its
 * contributed Java classes filtered by direction.
 */
package com.walletconnect

interface ClassDescriptorLike : Element, Provider {
    /** Fully qualified name. */
    val fqName: FqName

    val subclasses: Collection<ClassDescriptorLike>

    fun getContributedDescriptors(filter: (Direction) -> Boolean): Collection<JavaClass>
}
